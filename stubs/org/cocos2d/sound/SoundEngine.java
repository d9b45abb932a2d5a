/*
 * Stand-in for the cocos2d-android engine, which no registry serves: it keeps what is set on it
 * and draws and plays nothing.
 */
package org.cocos2d.sound;

import android.content.Context;

public class SoundEngine {
	private static final SoundEngine soundEngine = new SoundEngine();
	private int soundPlaying;
	private int effectsPlayed;

	public static SoundEngine sharedEngine() {
		return soundEngine;
	}

	public void preloadSound(Context context, int resId) {}

	public void preloadEffect(Context context, int resId) {}

	public void playEffect(Context context, int resId) {
		effectsPlayed++;
	}

	public void playSound(Context context, int resId, boolean loop) {
		soundPlaying = resId;
	}

	/**
	 * Forgets the sound, where cocos2d pauses it for resuming.
	 */
	public void pauseSound() {
		soundPlaying = 0;
	}

	/** The sound that plays, 0 for none. */
	public int getSoundPlaying() {
		return soundPlaying;
	}

	public int getEffectsPlayed() {
		return effectsPlayed;
	}
}
