/*
 * The two ad block kinds that a playlist response is tagged with.
 */
package com.calrefen.android.sdk;

public enum YuMeAdBlockType {
	NONE, BANNER
}
