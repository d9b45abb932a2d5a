package com.calrefen.android.sdk;

import android.content.Context;

/**
 * Implemented by the application that integrates the SDK.
 */
public interface YuMeAppInterface {
	/**
	 * This is the only method, so a lambda can implement the interface.
	 */
	public Context YuMeApp_GetApplicationContext();
}
