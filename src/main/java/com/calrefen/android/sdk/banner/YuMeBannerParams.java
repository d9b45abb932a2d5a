package com.calrefen.android.sdk.banner;

/**
 * A banner's settings, taken from its view.
 */
public class YuMeBannerParams {
	public String serverUrl;
	public String domainId;
	public String qsParams;
	public YuMeBannerType eBannerType;
	public int timeoutInterval;
	public int refreshInterval;
	public int maxWidth;
	public int maxHeight;
	/**
	 * Not a field of the view; every other field mirrors one there.
	 */
	public int bvUniqueId;
}
