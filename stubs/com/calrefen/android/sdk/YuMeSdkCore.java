/*
 * Stand-in for the ad SDK's core, which talks to ad and mediation servers and is not rebuilt: it
 * keeps whether it is initialized, reads the plugin list and requests and shows no ad.
 */
package com.calrefen.android.sdk;

public class YuMeSdkCore {
	private final YuMeLogger logger = YuMeLogger.getInstance();
	private boolean initialized;
	private final AdRequestHandler adRequestHandler = new AdRequestHandler();
	private final MediationListener mediationListener = new MediationListener();

	public void initialize(YuMeAppInterface appInterface, YuMeAdParams adParams, YuMeVideoPlayerInterface videoPlayer,
			YuMeAdSlotType adSlotType, YuMeSDKBannerHandler bannerHandler) {
		initialized = true;
		new PluginConfigHandler(appInterface, bannerHandler).handlePluginConfig();
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void reset() {}

	public void destroy() throws YuMeException {
		if (!initialized) throw new YuMeException("SDK not initialized");
		initialized = false;
	}

	public boolean isRefreshAllowed() {
		return initialized;
	}

	public AdRequestHandler getAdRequestHandler() {
		return adRequestHandler;
	}

	public MediationListener getMediationListener() {
		return mediationListener;
	}

	public class AdRequestHandler {
		/** Why no ad request can be made, or null when one can. */
		public String getErrorMessage(YuMeAdBlockType adBlockType) {
			return initialized ? null : "SDK not initialized";
		}
	}

	public class MediationListener {
		public void handleStreamingMediationPlaylistErrorResponse(YuMeAdBlockType adBlockType) {
			logger.logError("Mediation : playlist error for " + adBlockType);
		}
	}
}
