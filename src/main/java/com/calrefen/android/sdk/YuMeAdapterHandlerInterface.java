package com.calrefen.android.sdk;

import android.widget.FrameLayout;

/**
 * Following interface provides Interface for playing YuMe ad units.
 * 
 */
public interface YuMeAdapterHandlerInterface
{

	/**
	 * YuMeAdapterHandler_Init() initializes the YuMe adapter handler instance.
	 * This API must be invoked by application prior to performing any other
	 * operations using a handle to YuMeAdapterHandler.
	 * <B>Return values:</B> <I> - void</I>
	 * 
	 * @param adapterConf
	 *            Holds the YuMe adapter configuration.
	 * @param sdkInterface
	 *            Holds the implementation of YuMeSDKAdapterInterface.
	 * @throws YuMeAdapterHandlerException
	 *             if the initialization fails.
	 * 
	 * @see YuMeSDKAdapterInterface#YuMeSDKAdapter_RefreshBanner()
	 * @see YuMeSDKAdapterInterface#YuMeSDKAdapter_GetActivityContext()
	 * @see YuMeSDKAdapterInterface#YuMeSDKAdapter_GetApplicationContext()
	 * @see YuMeSDKAdapterInterface#YuMeSDKAdapter_GetParentViewInfo()
	 * @see #YuMeAdapterHandler_StartAd(YuMeAdData)
	 * @see YuMeSDKAdapterInterface#YuMeSDKAdapter_EventListener(YuMeAdBlockType, YuMeAdEvent, String)
	 * 
	 */
	public void YuMeAdapterHandler_Init(YuMeAdapterConfig adapterConf, YuMeSDKAdapterInterface sdkInterface)
	    throws YuMeAdapterHandlerException;

	/**
	 * YuMeAdapterHandler_DeInit() unloads the YuMe handler instance. This API
	 * must be invoked by application before terminating.
	 * <B>Return values:</B> <I> - void</I>
	 * 
	 * @throws YuMeAdapterHandlerException
	 *             if the application tries to de-initialize YuMe SDK multiple
	 *             times.
	 *
	 * @see #YuMeAdapterHandler_Init(YuMeAdapterConfig, YuMeSDKAdapterInterface)
	 * 
	 */
	public void YuMeAdapterHandler_DeInit() throws YuMeAdapterHandlerException;

	/**
	 * YuMeAdapterHandler_GetCustomHandlerInterface() fetches the YuMe custom
	 * handler instance.
	 * <B>Return values:</B> <I> - YuMeCustomHandlerInterface :====> Returns YuMe
	 * custom handler interface object.</I>
	 * 
	 * @throws YuMeAdapterHandlerException
	 *             if the method returns null custom handler.
	 *
	 * @see #YuMeAdapterHandler_Init(YuMeAdapterConfig, YuMeSDKAdapterInterface)
	 * 
	 */
	public YuMeCustomHandlerInterface YuMeAdapterHandler_GetCustomHandlerInterface() throws YuMeAdapterHandlerException;

	/**
	 * YuMeAdapterHandler_SetParentView() sets the parent view to SDK.<br>
	 * Note: a) The API must be called only after device screen orientation
	 * receives ORIENTATION_LANDSCAPE, in case the application is running in
	 * landscape mode only.<br>
	 * b) For lower applications(targetSdkVersion less that 11[API Level]), the
	 * API must be called after onResume() event is received.
	 * <B>Return values:</B> <I> - void</I>
	 * 
	 * @param layout
	 *            Holds the object of FLayout: Frame Layout to set. This will be
	 *            applicable only if the ad slot type is set to FULLSCREEN.
	 * @throws YuMeAdapterHandlerException
	 *             if the parent view is not set for Interstitial ad.
	 *
	 * @see #YuMeAdapterHandler_Init(YuMeAdapterConfig, YuMeSDKAdapterInterface)
	 * 
	 */
	public void YuMeAdapterHandler_SetParentView(FrameLayout layout) throws YuMeAdapterHandlerException;

	/**
	 * YuMeAdapterHandler_StartAd() starts the process to receive and display
	 * ads from server based on the ad related information received through the
	 * first parameter. This API must be invoked by application only after it
	 * has executed YuMeAdapterHandler_Init() and YuMeAdapterHandler_SetParentView()
	 * APIs. The application must also register the listeners before calling
	 * this API.
	 * <B>Return values:</B> <I> - void</I>
	 * 
	 * @param adData
	 *            Holds the object of YuMeAdData type to receive and display an
	 *            ad from the YuMe server.
	 * @throws YuMeAdapterHandlerException
	 *             if the ad adapter is not initialized.
	 *
	 * @see YuMeSDKAdapterInterface#YuMeSDKAdapter_RefreshBanner()
	 * @see YuMeSDKAdapterInterface#YuMeSDKAdapter_GetActivityContext()
	 * @see YuMeSDKAdapterInterface#YuMeSDKAdapter_GetApplicationContext()
	 * @see YuMeSDKAdapterInterface#YuMeSDKAdapter_GetParentViewInfo()
	 * @see #YuMeAdapterHandler_Init(YuMeAdapterConfig, YuMeSDKAdapterInterface)
	 * @see #YuMeAdapterHandler_StopAd()
	 * 
	 */
	public void YuMeAdapterHandler_StartAd(YuMeAdData adData) throws YuMeAdapterHandlerException;

	/**
	 * YuMeAdapterHandler_StopAd() stops the ad playback. The ad event listener
	 * will not get any further notification after this API is called.
	 * <B>Return values:</B> <I> - void</I>
	 * 
	 * @throws YuMeAdapterHandlerException
	 *             if the ad adapter is not initialized.
	 *
	 * @see #YuMeAdapterHandler_StartAd(YuMeAdData)
	 * 
	 */
	public void YuMeAdapterHandler_StopAd() throws YuMeAdapterHandlerException;
}
