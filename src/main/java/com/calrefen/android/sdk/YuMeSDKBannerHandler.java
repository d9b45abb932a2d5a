package com.calrefen.android.sdk;

import com.calrefen.android.sdk.banner.YuMeAdView;
import com.calrefen.android.sdk.banner.YuMeBannerError;
import com.calrefen.android.sdk.banner.YuMeBannerParams;
import com.calrefen.android.sdk.banner.YuMeBannerType;

import java.util.Timer;

/**
 * The class implement banner specific API logic
 * 
 * 
 */
public class YuMeSDKBannerHandler
{

	public YuMeSDKBannerHandler(YuMeAdView view, int bvUniqueId)
	{
		bannerView = view;
		// Params are copied from the view before the id is set; with a null view bannerParams
		// stays null and this line throws NullPointerException.
		setBannerParams();
		bannerParams.bvUniqueId = bvUniqueId;

	}

	public boolean isSdkInitialized()
	{
		return sdkCore != null && sdkCore.isInitialized();
	}

	/**
	 * Currently assumes one banner view in an activity
	 * 
	 * @return always true
	 */
	public boolean removeBanner()
	{
		// Not null means initialization has happened before:
		// maybe need to destroy this instance.
		try
		{
			// The timer is stopped before the core is reset so no refresh fires against a core
			// being torn down.
			if (sdkCore != null)
			{
				stopAdRefreshTimer();
				sdkCore.reset();
				sdkCore.destroy();
			}
		} catch (YuMeException e)
		{
			e.printStackTrace();
		}
		// Cleared even when destroy throws, so the next initBanner creates a fresh core.
		sdkCore = null;
		return true;
	}

	/**
	 * Currently assumes one banner view in an activity
	 * 
	 * @return true if the banner SDK is initialized else return false
	 */
	public boolean initBanner() throws YuMeException
	{

		setBannerParams();

		if (!isSdkInitialized())
		{
			if (sdkCore == null)
			{
				logger.logInfo(getMsgAppendedWithBannerHandle("Initializing BANNER SDK", bannerParams.bvUniqueId));
				sdkCore = new YuMeSdkCore();
				// The banner core is started with no app interface or player, passing this handler
				// as the banner source.
				sdkCore.initialize(null, null, null, YuMeAdSlotType.BANNER, this);
			}
			boolean success = false;
			// A core whose initialize failed, now or on an earlier call, is not initialized.
			if (!isSdkInitialized())
			{
				logger.logError(getMsgAppendedWithBannerHandle("BANNER SDK Initialization Failed",
				                                               bannerParams.bvUniqueId));
			} else
			{
				success = true;
				logger.logInfo(getMsgAppendedWithBannerHandle("BANNER SDK Initialization Successful",
				                                              bannerParams.bvUniqueId));
			}
			if (!success)
				return false;
		} else
		{
			logger.logInfo(getMsgAppendedWithBannerHandle("BANNER SDK Already Initialized.", bannerParams.bvUniqueId));
		}
		return true;
	}

	public void showBanner()
	{
		validateAdRequest("YuMeSDK_ShowBanner(): ");
	}

	private boolean validateAdRequest(String fnName)
	{
		// Requires a core; calling this before initBanner throws NullPointerException.
		String errorMsg = sdkCore.getAdRequestHandler().getErrorMessage(YuMeAdBlockType.BANNER);
		if (errorMsg != null)
		{
			String errorMessage = getMsgAppendedWithBannerHandle(fnName + errorMsg, bannerParams.bvUniqueId);
			loadBannerError(errorMessage, YuMeBannerError.AD_REQUEST_FAILED);
			return false;
		} else
		{
			return true;
		}
	}

	public boolean refreshBanner()
	{
		logger.logDebug("refreshBanner called");
		if (sdkCore == null)
		{
			return false;
		}
		// The core is reset before the request is checked so the refresh starts from a clean
		// state.
		sdkCore.reset();
		return validateAdRequest("YuMeSDK_RefreshBanner(): ");
	}

	public static String getMsgAppendedWithBannerHandle(String msg, int bannerViewUniqueId)
	{
		return "########## " + msg + "{{{BannerViewUniqueId :" + bannerViewUniqueId + "}}} ##########";
	}

	public static void loadBannerError(String errorMessage, YuMeBannerError error)
	{
		// The error type is not used; the message is only logged.
		logger.logError(errorMessage);
	}

	public static String getBannerTypeStr(YuMeBannerType type)
	{
		String strType = "UNKNOWN";
		switch (type)
		{
		case INLINE:
			strType = "INLINE";
			break;
		case INTERSTITIAL:
			strType = "INTERSTITIAL";
			break;
		default:
			break;
		}
		return strType;
	}

	public void setBannerParams()
	{
		if (bannerView != null)
		{
			if (bannerParams == null)
			{
				bannerParams = new YuMeBannerParams();
			}
			// Re-copies every view setting each call, so changes on the view take effect on the
			// next initBanner.
			bannerParams.serverUrl = bannerView.serverUrl;
			bannerParams.domainId = bannerView.domainId;
			bannerParams.qsParams = bannerView.qsParams;
			bannerParams.eBannerType = bannerView.eBannerType;
			bannerParams.timeoutInterval = bannerView.timeoutInterval;
			bannerParams.refreshInterval = bannerView.refreshInterval;
			bannerParams.maxWidth = bannerView.maxWidth;
			bannerParams.maxHeight = bannerView.maxHeight;
		}

		// Runs even with a null view, and throws if bannerParams was never created.
		logger.logDebug("Banner Refresh bannerParams.refreshInterval " + bannerParams.refreshInterval);

	}

	// A positive refresh interval is raised to at least 30 seconds
	public synchronized void startAdRefreshTimer(boolean refreshOnlyIfReady)
	{
		int refreshTimeout = 0;
		logger.logDebug("Banner Refresh startAdRefreshTimer Invoked  bannerParams.refreshInterval "
		        + bannerParams.refreshInterval);
		// Store the value passed in the member variable()
		this.refreshOnlyIfReady = refreshOnlyIfReady;
		// A timer already pending is kept; a new one is scheduled only after the previous one is
		// stopped.
		if (this.refreshTimer == null)
		{
			if (bannerView != null)
			{
				int timeoutInSec = -1;
				// Reads the interval copied into the params; e.g. 10 becomes 30 seconds and 45 stays 45.
				if (bannerParams.refreshInterval > 0 && bannerParams.refreshInterval <= 30)
				{
					timeoutInSec = 30;
				} else if (bannerParams.refreshInterval > 30)
				{
					timeoutInSec = bannerParams.refreshInterval;
				}
				logger.logDebug("Banner Refresh  : ad refresh timer started : duration in seconds : " + timeoutInSec);

				// A zero or negative interval gives -1000 here, so no timer is scheduled.
				refreshTimeout = (timeoutInSec * 1000);
			}
			if (refreshTimeout > 0)
			{
				logger.logDebug("Banner Refresh  : ad refresh timer started : duration in ms : " + refreshTimeout);

				this.refreshTimer = new Timer();
				// One-shot timer; it fires once and must be restarted for the next refresh.
				this.refreshTimer.schedule(new RefreshTimerTask(this), refreshTimeout);
			}
		}
	}

	final void onAdRefreshTimerEnded()
	{
		logger.logDebug("Banner Refresh : onAdRefreshTimerEnded invoked");

		logger.logDebug("Banner Refresh : refreshAd() called");
		// When refresh is not gated the banner refreshes regardless of the core's state.
		if (!this.refreshOnlyIfReady)
		{
			stopAdRefreshTimer();
			refreshBanner();
		} else
		// Call this only if the sdk is initialized and refresh is allowed
		{
			// When gated and refresh is not allowed the ended timer is let go and no refresh is made,
			// so a later start schedules a new timer.
			if ((sdkCore != null) && sdkCore.isRefreshAllowed())
			{
				stopAdRefreshTimer();
				refreshBanner();
			} else
				stopAdRefreshTimer();
		}
	}

	final void releaseRefreshTimer()
	{
		stopAdRefreshTimer();
	}

	private synchronized void stopAdRefreshTimer()
	{
		logger.logDebug("Banner Refresh : stopAdRefreshTimer Invoked ");

		if (this.refreshTimer != null)
		{
			this.refreshTimer.cancel();
			this.refreshTimer = null;
		}
	}

	/** Resets data member for a new ad */
	public void resetLocalInfo()
	{
		stopAdRefreshTimer();

		// removeBanner stops the timer again, which is harmless because stopping is idempotent.
		this.removeBanner();

	}

	public YuMeParentViewInfo parentViewInfo;
	public YuMeBannerParams bannerParams;
	public YuMeAdView bannerView;

	private static YuMeLogger logger = YuMeLogger.getInstance();
	private YuMeSdkCore sdkCore = null;
	private Timer refreshTimer = null;
	private boolean refreshOnlyIfReady = false;
}
