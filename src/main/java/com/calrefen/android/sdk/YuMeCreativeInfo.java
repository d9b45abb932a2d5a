package com.calrefen.android.sdk;

/**
 * Class to store YuMe customer creative info
 *
 */
public class YuMeCreativeInfo
{

	public String url=null;
	public int duration=0;
	/**
	 * Boxed Boolean, so it can be set to null even though it defaults to true.
	 */
	public Boolean bIsPlayConditional=true;

}
