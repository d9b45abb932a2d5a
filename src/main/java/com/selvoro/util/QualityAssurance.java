package com.selvoro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class QualityAssurance {
	/**
	 * True when an activity can handle the intent.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		// Only activities that accept CATEGORY_DEFAULT count, as startActivity requires.
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}
}
