/*
 * Masks the screen size bits out of the configuration and counts large, or anything above it such
 * as xlarge, as a tablet.
 */
package com.selvoro.util;

import android.content.Context;
import android.content.res.Configuration;

public class Device {
	/**
	 * True on large and xlarge screens.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
