package com.selvoro.particle.engine;

import android.app.Activity;

public class Density {
	/** Pixels per density unit of the screen. */
	public static float density = 1;

	/**
	 * Call this before any Layer is built; until then density stays 1.
	 */
	public static void detectDensity(Activity activity) {
		density = activity.getResources().getDisplayMetrics().density;
	}
}
