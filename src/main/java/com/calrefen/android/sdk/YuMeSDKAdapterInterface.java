package com.calrefen.android.sdk;

import android.content.Context;

/**
 * Following interface provides APIs to be implemented by the application.
 */

// This interface should be implemented by the application.
public interface YuMeSDKAdapterInterface
{

	/**
	 * YuMeSDKAdapter_EventListener() notifies the application about a specific
	 * event of interest. This API should be implemented by the application to
	 * get notification about a specific event.
	 * <B>Return values:</B> <I> - void</I>
	 * 
	 * @param adBlockType
	 *            Holds the ad block type: irrespective of the adPod play mode,
	 *            preroll, midroll and post roll are different ad blocks.
	 * @param adEvent
	 *            Holds the ad event.
	 * @param eventMsg
	 *            Holds the event message.
	 * 
	 * @see YuMeAdapterHandlerInterface#YuMeAdapterHandler_Init(YuMeAdapterConfig, YuMeSDKAdapterInterface)
	 */
	public void YuMeSDKAdapter_EventListener(YuMeAdBlockType adBlockType, YuMeAdEvent adEvent, String eventMsg);

	/**
	 * YuMeSDKAdapter_RefreshBanner() refreshes the banner. This API should be
	 * implemented by the application only if banner is used. Once the banner is
	 * refreshed, the ad adapter will auto play the banner.<br>
	 * Note:It should be called only when ad slot type is configured to
	 * YuMeAdSlotType.BANNER.
	 * <B>Return values:</B> <I> - void</I>
	 *
	 * @see YuMeAdapterHandlerInterface#YuMeAdapterHandler_Init(YuMeAdapterConfig, YuMeSDKAdapterInterface)
	 */
	public void YuMeSDKAdapter_RefreshBanner();

	/**
	 * YuMeSDKAdapter_GetParentViewInfo() provides the application parent view
	 * information. This API should be implemented by the application to provide
	 * parent view information.
	 * <B>Return values:</B> <I> - YuMeParentViewInfo :====> Returns the
	 * YuMeParentViewInfo instance of the current application.</I>
	 *
	 * @see YuMeAdapterHandlerInterface#YuMeAdapterHandler_Init(YuMeAdapterConfig, YuMeSDKAdapterInterface)
	 */
	public YuMeParentViewInfo YuMeSDKAdapter_GetParentViewInfo();

	/**
	 * YuMeSDKAdapter_GetApplicationContext() provides the <code>Application
	 * Context</code> instance. This API should not be implemented returning
	 * <code>null</code>. This API should be implemented by the application to
	 * provide the <code>Application Context</code> instance.
	 * <B>Return values:</B> <I> - Context :====> Returns the <code>Application
	 * Context</code> instance.</I>
	 *
	 * @see YuMeAdapterHandlerInterface#YuMeAdapterHandler_Init(YuMeAdapterConfig, YuMeSDKAdapterInterface)
	 */
	public Context YuMeSDKAdapter_GetApplicationContext();

	/**
	 * YuMeSDKAdapter_GetActivityContext() provides the current application
	 * <code>Activity Context</code> object. This API should be implemented by
	 * the application to provide the <code>Activity Context</code> instance.
	 * <B>Return values:</B> <I> - Context :====> Returns the <code>Activity
	 * Context</code> instance.</I>
	 *
	 * @see YuMeAdapterHandlerInterface#YuMeAdapterHandler_Init(YuMeAdapterConfig, YuMeSDKAdapterInterface)
	 */
	public Context YuMeSDKAdapter_GetActivityContext();
}
