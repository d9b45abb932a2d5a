/*
 * Stand-in for the ad SDK's mediation playlist parser, part of the core that is not rebuilt: it
 * reports an empty playlist as an error and logs any other.
 */
package com.calrefen.android.sdk;

public class MediationPlaylistParser {
	private final YuMeAdBlockType adBlockType;
	private final YuMeSdkCore.MediationListener mediationListener;

	public MediationPlaylistParser(YuMeAdBlockType adBlockType, YuMeSdkCore.MediationListener mediationListener) {
		this.adBlockType = adBlockType;
		this.mediationListener = mediationListener;
	}

	public void parseMediationPlaylist(String playlist) {
		if (!YuMeStrings.isValid(playlist)) mediationListener.handleStreamingMediationPlaylistErrorResponse(adBlockType);
		else YuMeLogger.getInstance().logDebug("Mediation : playlist for " + adBlockType + ": " + playlist);
	}
}
