/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.particle.virtualmatch;

import android.app.Activity;

public class MainActivity extends Activity {}
