/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.inapp.slideshowviewer;

import android.app.Activity;

public class SlideShowViewerActivity extends Activity {}
