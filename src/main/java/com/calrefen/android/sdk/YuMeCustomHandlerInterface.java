package com.calrefen.android.sdk;

import org.json.JSONObject;

/**
 * Following interface provides YuMe custom handler interface APIs.
 */

public interface YuMeCustomHandlerInterface
{

	/**
	 * YuMeCustomHandler_InitAd() - start prefetching of the fresh ad.
	 * Prefetch with auto play will happen automatically if the 'Auto Pre-Fetch'
	 * is enabled in YuMe Central Dashboard(Publisher UI).
	 * Note: This method is valid for the eAdBlockType for following YuMeAdSlotType
	 * - FULLSCREEN
	 * - INTERSTITIAL
	 *
	 * @param eAdBlockType holds Ad Block type. 
	 * @throws YuMeCustomHandlerException in case there is any error while prefecthing the Ad
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_InitAd(YuMeAdBlockType eAdBlockType) throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_PlayAd() - start playing the prefetched Ad.
	 * Note: This method is valid for the eAdBlockType for following YuMeAdSlotType
	 * - FULLSCREEN
	 * - INTERSTITIAL
	 *
	 * @param eAdBlockType Ad Block Type. 
	 * @throws YuMeCustomHandlerException in case there is any error while playing the Ad
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_PlayAd(YuMeAdBlockType eAdBlockType) throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_AbortDownload() - aborts the mid download for the ad. 
	 *
	 * @throws YuMeCustomHandlerException in case there is any error while Aborting the download
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_AbortDownload() throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_GetDownloadStatus() - provides the current download status (started/paused/completed/not started). 
	 * 
	 * @throws YuMeCustomHandlerException in case there is any error while getting the download status
	 *
	 * <B>Return values:</B><BR>
	 * YuMeDownloadStatus
	 */
	public YuMeDownloadStatus YuMeCustomHandler_GetDownloadStatus() throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_PauseDownload() - pauses the mid download for the ad. 
	 * 
	 * @throws YuMeCustomHandlerException in case there is any error while pauising the download
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_PauseDownload() throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_ResumeDownload() - resumes the mid download for the ad. 
	 * 
	 * @throws YuMeCustomHandlerException in case there is any error while resuming the download
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_ResumeDownload() throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_GetDownloadedPercentage() - provides the downloaded percentage of the ad. 
	 * 
	 * @throws YuMeCustomHandlerException in case there is any error while getting the downloaded percentage
	 * 
	 * <B>Return values:</B><BR>
	 * float
	 */
	public float YuMeCustomHandler_GetDownloadedPercentage() throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_ShowAd()- Shows the AdView. 
	 * 
	 * @param eAdBlockType Ad Block Type.
	 * @throws YuMeCustomHandlerException in case there is any error while showing the AdView
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_ShowAd(YuMeAdBlockType eAdBlockType) throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_CanRefreshBannerAd()- Can the current AdView be refreshed 
	 * 
	 * @throws YuMeCustomHandlerException in case there is any error while checking if banner can be refreshed
	 * 
	 * <B>Return values:</B><BR>
	 * false - during mid-download of external Ad , when the ad is not delivering ( no ad / error) .
	 * true  - all other conditions
	 */
	public boolean YuMeCustomHandler_CanRefreshBannerAd() throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_IsSurveySupported()- Tells whether Survey is supported. 
	 * @throws YuMeCustomHandlerException in case there is any error while checking Survey support
	 * 
	 * <B>Return values:</B><BR>
	 * true if Survey is supported default is false.
	 */
	public  boolean YuMeCustomHandler_IsSurveySupported() throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_GetVersion()- Returns SDK version.
	 *  
	 * @throws YuMeCustomHandlerException in case there is any error while getting current version
	 *  
	 * <B>Return values:</B><BR>
	 * SDK version.
	 */
	public String YuMeCustomHandler_GetVersion() throws YuMeCustomHandlerException;
	
	/**
	 * YuMeCustomHandler_SetAutoPrefetch method set the autoPrefetchStatus flag.
	 * @param autoPrefetchStatus holds autoPrefetch flag.
	 * @throws YuMeCustomHandlerException in case there is any error while Setting autoPrefetch Status
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_SetAutoPrefetch(boolean autoPrefetchStatus) throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_IsAutoPrefetchEnabled returns set autoPrefetch status.
	 *  
	 * @throws YuMeCustomHandlerException in case there is any error while Getting AutoPrefetch Status
	 * @return true if SDK is set to prefetch ads automatically. 
	 */
	public boolean YuMeCustomHandler_IsAutoPrefetchEnabled() throws YuMeCustomHandlerException;
	
	/**
	 *  YuMeCustomHandler_SetCacheEnabled set the customer set cache status
	 *  
	 * @param cacheEnabledFlag holds the cache enabled flag.
	 * @throws YuMeCustomHandlerException in case there is any error while Setting Cache Status
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_SetCacheEnabled(boolean cacheEnabledFlag) throws YuMeCustomHandlerException;

	/**
	 *  YuMeCustomHandler_IsCacheEnabled returns customer set cache enabled status.
	 *  
	 * @throws YuMeCustomHandlerException in case there is any error while Getting Cache enabled status
	 * @return true if cache is enabled.
	 */
	public boolean YuMeCustomHandler_IsCacheEnabled() throws YuMeCustomHandlerException;


	/**
	 *  YuMeCustomHandler_SetControlBarToggle toggles the Control Bar visibility.
	 * @param ctrlBarToggle holds flag to toggle contol bar
	 *  
	 * @throws YuMeCustomHandlerException in case there is any error while Toggling control bar
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_SetControlBarToggle(boolean ctrlBarToggle) throws YuMeCustomHandlerException;


	/**
	 * YuMeCustomHandler_GetAdParams return the adParams reference.
	 * @throws YuMeCustomHandlerException in case there is any error while getting the ad params 
	 * 
	 * <B>Return values:</B><BR>
	 * YuMeAdParams - ad parameters reference
	 */
	public YuMeAdParams YuMeCustomHandler_GetAdParams() throws YuMeCustomHandlerException;
	
	/**
	 * YuMeCustomHandler_ModifyAdParams applies the passed adParams on the main adParams object.
	 * @param adParams the object whose values are to be applied on the main adParams field.
	 * @throws YuMeCustomHandlerException in case there is any error while modifying the ad params 
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_ModifyAdParams(YuMeAdParams adParams) throws YuMeCustomHandlerException;

	/**
	 * YuMeCustomHandler_ClearCookies - clears cookie info.
	 * @throws YuMeCustomHandlerException in case there is any error while clearing cookies 
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_ClearCookies() throws YuMeCustomHandlerException;
	
	/**
	 * YuMeCustomHandler_ClearCache
	 * @throws YuMeCustomHandlerException in case there is any error while clearing cache 
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_ClearCache() throws YuMeCustomHandlerException;
	
	/**
	 * YuMeCustomHandler_GetClientDataJSONObj
	 * @throws YuMeCustomHandlerException in case there is any error while getting the client data 
	 * 
	 * <B>Return values:</B><BR>
	 * JSONObject
	 */
	public JSONObject YuMeCustomHandler_GetClientDataJSONObj() throws YuMeCustomHandlerException;
	
	/**
	 * YuMeCustomHandler_HandleEvent
	 * @param eventType events triggered by framework (ex. Fullscreen,Collapse)
	 * @throws YuMeAdapterHandlerException in case there is any error while handling the event 
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_HandleEvent(YuMeEventType eventType)throws YuMeAdapterHandlerException;
	
	/**
	 * YuMeCustomHandler_SetVideoPlayerHandle
	 * @param videoPlayerInterface video player instance
	 * @throws YuMeAdapterHandlerException in case there is any error while setting the video player 
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_SetVideoPlayerHandle(YuMeVideoPlayerInterface videoPlayerInterface)throws YuMeAdapterHandlerException;
	
	/**
	 * YuMeCustomHandler_BackKeyPressed - user pressed back key
	 * @throws YuMeCustomHandlerException in case there is any error while handling the back key 
	 * 
	 * <B>Return values:</B><BR>
	 * void
	 */
	public void YuMeCustomHandler_BackKeyPressed()throws YuMeCustomHandlerException;
}

/*
 * END OF YuMeCustomHandlerInterface
 */
