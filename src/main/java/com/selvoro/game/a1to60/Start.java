/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.game.a1to60;

import android.app.Activity;

public class Start extends Activity {}
