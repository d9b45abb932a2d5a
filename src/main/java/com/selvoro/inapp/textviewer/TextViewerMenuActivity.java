/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.inapp.textviewer;

import android.app.Activity;

public class TextViewerMenuActivity extends Activity {}
