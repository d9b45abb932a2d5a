/*
 * When run, it only hands control to the given banner handler's onAdRefreshTimerEnded, and the
 * handler decides whether to refresh.
 */
package com.calrefen.android.sdk;

import java.util.TimerTask;

/**
 * Ends a banner's refresh interval.
 */
class RefreshTimerTask extends TimerTask {
	private final YuMeSDKBannerHandler bannerHandler;

	RefreshTimerTask(YuMeSDKBannerHandler bannerHandler) {
		this.bannerHandler = bannerHandler;
	}

	@Override
	public void run() {
		bannerHandler.onAdRefreshTimerEnded();
	}
}
