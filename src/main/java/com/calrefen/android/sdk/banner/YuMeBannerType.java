/*
 * The two banner kinds; a new YuMeAdView starts as INLINE.
 */
package com.calrefen.android.sdk.banner;

public enum YuMeBannerType {
	INLINE, INTERSTITIAL
}
