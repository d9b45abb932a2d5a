/*
 * The two ad slot kinds, NONE and BANNER, used by the SDK.
 */
package com.calrefen.android.sdk;

public enum YuMeAdSlotType {
	NONE, BANNER
}
