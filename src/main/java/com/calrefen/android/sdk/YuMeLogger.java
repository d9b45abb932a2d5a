/*
 * One shared instance writes each message to Android's log under the tag YuMeSDK, at debug, info
 * or error level, and the tests pick out the SDK's logs by that tag.
 */
package com.calrefen.android.sdk;

import android.util.Log;

/**
 * The SDK's log, written through android.util.Log.
 */
public class YuMeLogger {
	private static final String TAG = "YuMeSDK";
	private static final YuMeLogger logger = new YuMeLogger();

	public static YuMeLogger getInstance() {
		return logger;
	}

	public void logDebug(String msg) {
		Log.d(TAG, msg);
	}

	public void logInfo(String msg) {
		Log.i(TAG, msg);
	}

	public void logError(String msg) {
		Log.e(TAG, msg);
	}
}
