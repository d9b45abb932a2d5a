/*
 * Stand-in for the analytics service, which is not rebuilt: it sends nothing.
 */
package com.selvoro.api;

import android.app.Activity;

public class GoogleAnalytics {
	public static void activityStart(Activity activity) {}

	public static void activityStop(Activity activity) {}
}
