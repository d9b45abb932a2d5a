/*
 * Stand-in for the maker's banner ad service, which is not rebuilt: it takes the banner's life
 * cycle calls, keeps nothing and shows and sends nothing.
 */
package com.selvoro.marketing;

import android.app.Activity;
import android.widget.LinearLayout;

public class Ad {
	public Ad(Activity activity, LinearLayout linearLayout) {}

	public void start(long delay) {}

	public void resume() {}

	public void pause() {}

	public void stop() {}

	public void destroy(boolean all) {}
}
