/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.inapp.imagefaker;

import android.app.Activity;

public class StartActivity extends Activity {}
