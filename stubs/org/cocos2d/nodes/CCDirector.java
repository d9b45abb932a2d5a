/*
 * Stand-in for the cocos2d-android engine, which no registry serves: it keeps what is set on it
 * and draws and plays nothing.
 */
package org.cocos2d.nodes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	private View view;

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(View view) {
		this.view = view;
	}

	public Context getContext() {
		return view.getContext();
	}

	public void setDeviceOrientation(int orientation) {}

	public void setDisplayFPS(boolean displayFPS) {}

	public void setAnimationInterval(double interval) {}

	/**
	 * Ignores the scene, unlike cocos2d, which runs it.
	 */
	public void runWithScene(CCScene scene) {}

	/** The screen's size in pixels. */
	public CGSize displaySize() {
		DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
		return CGSize.make(displayMetrics.widthPixels, displayMetrics.heightPixels);
	}

	public void resume() {}

	public void pause() {}

	public void end() {
		view = null;
	}
}
