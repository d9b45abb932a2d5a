package com.calrefen.android.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a banner is shown in; the banner handler reads its settings.
 */
public class YuMeAdView extends FrameLayout {
	public String serverUrl;
	public String domainId;
	public String qsParams;
	/**
	 * Stays INLINE unless the app sets it before the handler reads it.
	 */
	public YuMeBannerType eBannerType = YuMeBannerType.INLINE;
	public int timeoutInterval; // seconds
	/**
	 * The refresh timer raises values under 30 to 30, so 10 gives 30000 ms.
	 */
	public int refreshInterval; // seconds, 0 for none
	public int maxWidth;
	public int maxHeight;

	public YuMeAdView(Context context) {
		super(context);
	}
}
