package com.calrefen.android.sdk;

import com.calrefen.android.sdk.banner.YuMeAdView;
import com.calrefen.android.sdk.banner.YuMeBannerParams;

/**
 * Holds the YuMe adapter configuration information.
 * <B>Members:</B> <I> - eAdSlotType :====> Holds YuMe ad slot type.<br> -
 * videoPlayerInterface :====> Holds YuMe video player interface.<br> - adParams
 * :===========> Holds YuMe ad parameters.<br> </I>
 */
public class YuMeAdapterConfig
{

	/**
	 * Constructor for this class.
	 */
	public YuMeAdapterConfig()
	{
		// Fields are initialised by their own declarations; eAdSlotType starts as NONE and the
		// rest as null.
		super();
	}

	/**
	 * Holds the ad slot type.
	 */
	public YuMeAdSlotType eAdSlotType = YuMeAdSlotType.NONE;

	/**
	 * Holds the video player interface.
	 */
	public YuMeVideoPlayerInterface videoPlayerInterface;

	/**
	 * Holds the YuMe Ad parameters.
	 */
	public YuMeAdParams adParams;

	/**
	 * The view wherein the banner will be shown
	 */
	public YuMeAdView bannerView;

	/**
	 * Object of YuMeBannerParams type holds the banner display related
	 * parameters
	 */
	public YuMeBannerParams bannerParams;
}
