/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.inapp.kidspaint;

import android.app.Activity;

public class KidsPaintActivity extends Activity {}
