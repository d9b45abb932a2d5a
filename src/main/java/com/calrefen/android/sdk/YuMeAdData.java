package com.calrefen.android.sdk;

import android.widget.FrameLayout;

import com.calrefen.android.sdk.banner.YuMeAdView;

import org.json.JSONObject;

/* This class represents video ad data */

public class YuMeAdData {

	/**
	 * Plain data holder filled by the caller; fields have no validation here.
	 */
	public YuMeAdSlotType eAdSlotType; // Holds the ad slot type of the ad
	public YuMeAdBlockType adBlockType;
	public String reqUrl; // Holds the request url to request an ad or media asset
	public String reqBody; // Holds the request data to request an ad or media asset
	/**
	 * These two mediation fields are used only for mediation requests, as noted.
	 */
	public String mednReqUrlQSParams; //Mediation only
	public JSONObject mednReqBody; //Mediation only

	public String respData;

	public FrameLayout fLayout; // holds the parent layout of the ad view
	public YuMeAdView yumeBannerAdView; // holds the banner ad view

	public int adType; // Holds the type of the ad like VAST, VPAID, PNG, Vast URI string etc.

	public boolean bIsAddCustomHeaders; // Holds the flag to check whether custome header is to be added to the ad manager ad params
	public String[] customHeader; // Holds the custom headers to be passed to the ad manager

	public String requestMethod; //Holds HTTP request method
	public String pluginSdkPlParams;
	public JSONObject postJSONBody; //Holds custom assets

	//Additional filter tools
	public int gender;
	public int age;
	public int anualIncome;
	public int education;
	public int device;
	public int language;
	public int country;
	public int zipCode;
	public double latitude;
	public double logitude;
	/**
	 * -1 is the default for both limits when the caller sets none.
	 */
	public int maxTrackerCount = -1;
	public int maxWrapperCount = -1;

}
