/*
 * An activity with no behaviour beyond what Activity itself provides.
 */
package com.selvoro.game.reaction;

import android.app.Activity;

public class Level extends Activity {}
