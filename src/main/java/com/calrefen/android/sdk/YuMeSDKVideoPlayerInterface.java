/*
 * An interface for the SDK's video player that declares no methods.
 */
package com.calrefen.android.sdk;

public interface YuMeSDKVideoPlayerInterface {}
