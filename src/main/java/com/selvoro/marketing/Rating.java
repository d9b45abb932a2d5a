/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.marketing;

import android.app.Activity;

public class Rating extends Activity {}
