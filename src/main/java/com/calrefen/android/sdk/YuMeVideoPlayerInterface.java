package com.calrefen.android.sdk;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Video player interface to be implemented by video player.
 * <b>Note:</b> this APIs must be implemented by the video player to play YuMe
 * ad units on Mediated processor mode.
 * 
 */
public interface YuMeVideoPlayerInterface
{
	/**
	 * YuMeVideoPlayer_Start() requests to the external video player to play the
	 * content: main or ad. This method has to be implemented by the custom app.
	 * 
	 * @param assestUrl
	 *            Holds the URL of the asset to be played:ad or main.
	 * @param isLinear
	 *            Holds the the flag: is linear ad or not.
	 * @param adBreakType
	 *            Holds the type of the ad break.
	 * @param eventListener
	 *            Holds the instance of the video player event listener
	 *            interface [YuMeSDKVideoPlayerInterface].
	 * 
	 * @return Returns the current object of the layout wherein the SDK ad
	 *         content is added.
	 * @throws YuMePlayerException
	 *             if the interface can't provide layout associated with
	 *             external video player
	 *
	 */
	public RelativeLayout YuMeVideoPlayer_Start(String assestUrl, boolean isLinear, int adBreakType,
	                                            YuMeSDKVideoPlayerInterface eventListener) throws YuMePlayerException;

	/**
	 * YuMeVideoPlayer_Stop() instructs the video player to stop playing current
	 * content: main or ad.
	 * 
	 * @return Returns the stop status.
	 * @throws YuMePlayerException
	 *             if unable to stop the video player.
	 * 
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_Stop() throws YuMePlayerException;

	/**
	 * YuMeVideoPlayer_Pause() instructs the video player to pause playing
	 * current content: main or ad.
	 * 
	 * @return Returns the pause status
	 * @throws YuMePlayerException
	 *             if unable to pause the video player.
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_Pause() throws YuMePlayerException;

	/**
	 * YuMeVideoPlayer_Resume() instructs the video player to resume playing
	 * content: main or ad.
	 * 
	 * @return Returns the resume status
	 * @throws YuMePlayerException
	 *             if unable to resume the video player.
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_Resume() throws YuMePlayerException;

	/**
	 * YuMeVideoPlayer_Replay() instructs the video player to play main asset URL, typically after completion of ad break.
	 * @return Returns the replay status
     *
     * @throws YuMePlayerException if unable to replay the video
     *
     */
    public YuMeCallbackStatus YuMeVideoPlayer_Replay()  throws YuMePlayerException;

    /**
	 * YuMeVideoPlayer_GetDuration() provides the duration of the current
	 * content: main or ad.
	 * 
	 * @return Returns the current content duration with respect to the current
	 *         time in milliseconds.
	 * @throws YuMePlayerException
	 *             if unable to get the duration of the content.
	 * 
	 */
	public int YuMeVideoPlayer_GetDuration() throws YuMePlayerException;

	/**
	 * YuMeVideoPlayer_GetCurrentPosition() provides the current time of the
	 * current content: main or ad.
	 * 
	 * @return Returns the current time of the current content: main or ad with
	 *         respect to start time in milliseconds.
	 * @throws YuMePlayerException
	 *             if unable to get the current time or position of the content.
	 * 
	 */
	public int YuMeVideoPlayer_GetCurrentPosition() throws YuMePlayerException;

	/**
	 * YuMeVideoPlayer_GetSupportedMimeTypes() provides the list of supported
	 * mime types.
	 * 
	 * @return Returns the list of supported mime types.
	 * @throws YuMePlayerException
	 *             if unable to get mime type list.
	 * 
	 */
	public List<String> YuMeVideoPlayer_GetSupportedMimeTypes() throws YuMePlayerException;

	/**
	 * YuMeVideoPlayer_SetParentView() sets the parent view to player.
	 * 
	 * @param layout
	 *            Holds the object of FLayout: Frame Layout to set.
	 * 
	 * @return Returns the status of setting the parent view.
	 * @throws YuMePlayerException
	 *             if unable to set the parent view to the external player.
	 * 
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_SetParentView(FrameLayout layout) throws YuMePlayerException;

	/**
	 * YuMeVideoPlayer_GetVideoResolution() provides the resolution of the video
	 * being played, cropped with the width of the player's view container.
	 * 
	 * @param targetResWidth
	 *            Holds the resolution values.
	 * 
	 * @return Returns the status of getting the resolution.
	 * @throws YuMePlayerException
	 *             if unable to get the video resolution.
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_GetVideoResolution(int[] targetResWidth) throws YuMePlayerException;

	/**
	 * YuMeVideoPlayer_HandleEvent
	 * 
	 * @param eventType
	 *            events triggered by framework (ex. Fullscreen,Collapse)
	 * 
	 * @return Returns the status of handling the event.
	 * @throws YuMePlayerException
	 *             in case there is any error while handling the event
	 * 
	 */
	public YuMeCallbackStatus YuMeVideoPlayer_HandleEvent(YuMeEventType eventType) throws YuMePlayerException;

    /**
     * YuMeVideoPlayer_SetCreativesInfo
     *
     * @param customerCreativesList lists of creative info
     * @throws YuMePlayerException in case there is any error while setting the creatives info
     *
     * <B>Return values:</B><BR>
     * void
     */
    public void YuMeVideoPlayer_SetCreativesInfo(ArrayList<ArrayList<YuMeCreativeInfo>> customerCreativesList)
			throws YuMePlayerException;

}
