/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.inapp.sticker;

import android.app.Activity;

public class StickerActivity extends Activity {}
