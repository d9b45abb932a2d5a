package com.calrefen.android.sdk;

import com.calrefen.android.sdk.banner.YuMeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The ad SDK package's example: drives a banner view through YuMeSDKBannerHandler and a
 * ResponseHandler and prints what the SDK logged. Not part of the test run; the README runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerExample {
	@Test
	public void run() throws Exception {
		// Sends Robolectric's captured logs to standard output so the run shows them.
		ShadowLog.stream = System.out;
		YuMeAdView bannerView = new YuMeAdView(RuntimeEnvironment.getApplication());
		bannerView.refreshInterval = 10;
		// 1 is the banner view's id, shown in the SDK's log lines.
		YuMeSDKBannerHandler bannerHandler = new YuMeSDKBannerHandler(bannerView, 1);
		bannerHandler.initBanner();
		bannerHandler.showBanner();
		bannerHandler.refreshBanner();
		bannerHandler.startAdRefreshTimer(true);
		bannerHandler.onAdRefreshTimerEnded(); // as the timer does after 30 s
		bannerHandler.removeBanner();

		ResponseHandler responseHandler = new ResponseHandler(new YuMeSdkCore());
		// Success comes first, so the error that follows reports BANNER rather than NONE.
		responseHandler.handleStreamingPlaylistSuccessResponse("<playlist/>", YuMeAdBlockType.BANNER);
		responseHandler.handleStreamingPlaylistErrorResponse();
	}
}
