/*
 * The single banner error kind, a failed ad request.
 */
package com.calrefen.android.sdk.banner;

public enum YuMeBannerError {
	AD_REQUEST_FAILED
}
