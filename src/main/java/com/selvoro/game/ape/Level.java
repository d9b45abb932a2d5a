/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.game.ape;

import android.app.Activity;

public class Level extends Activity {}
