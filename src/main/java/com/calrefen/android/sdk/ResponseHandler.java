package com.calrefen.android.sdk;

/**
 * Handler class to handle the response from the mediation server
 */
public class ResponseHandler {
	private YuMeLogger logger = YuMeLogger.getInstance();
	private YuMeSdkCore sdkCore = null;
	/**
	 * Remembers the block type of the last successful response so a later error callback reports
	 * the same block.
	 */
	private YuMeAdBlockType adBlockType = YuMeAdBlockType.NONE; // Holds the
																// external
																// mediation
																// ad break type
	/**
	 * Constructor for ResponseHandler class
	 * 
	 * @param core
	 *            The SDK core instance.
	 */
	public ResponseHandler(YuMeSdkCore core) {
		sdkCore = core;
	}

	/**
     * Handles the success reponse from the mediation server.
     * 
	 * @param data
	 *            The data received from the mediation server.
	 * @param adBlockType
	 *            The ad block type of the request.
	 */
	public void handleStreamingPlaylistSuccessResponse(String data, YuMeAdBlockType adBlockType) {
		logger.logDebug("Mediation : handleStreamingMediationPlaylistSuccessResponse adBlockType " + adBlockType);

		// Must be stored before an error can arrive, since the error handler has no block type
		// argument of its own.
		this.adBlockType = adBlockType;

		// parse the mediation playlist
		MediationPlaylistParser parser = new MediationPlaylistParser(this.adBlockType, sdkCore.getMediationListener());
		parser.parseMediationPlaylist(data);
	}

	/**
	 * Handles the error reponse from the mediation server.
	 */
	public void handleStreamingPlaylistErrorResponse() {
		logger.logDebug("Mediation : handleStreamingMediationPlaylistErrorResponse");
		// Before any success response this reports YuMeAdBlockType.NONE.
		sdkCore.getMediationListener().handleStreamingMediationPlaylistErrorResponse(this.adBlockType);
	}
}
