/*
 * Stand-in for the maker's app promotion service, which is not rebuilt: the image view keeps its
 * own image and nothing is fetched or sent.
 */
package com.selvoro.marketing;

import android.app.Activity;
import android.widget.ImageView;

public class AppSpot {
	public AppSpot(Activity activity, ImageView imageView, String spot) {}

	public void start(int delay) {}

	public void stop() {}
}
