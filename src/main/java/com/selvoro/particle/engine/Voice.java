/*
 * Samples the microphone as 16-bit mono PCM at 8000 Hz on a worker thread. For each buffer read
 * that holds a sample whose magnitude exceeds limit, it posts one OnLimitReached call to the main
 * thread. listen creates the recorder only once, then starts recording and the worker. stop clears
 * the volatile flag, joins the worker and then stops recording. release also frees the recorder,
 * so a later listen builds a new one.
 */
package com.selvoro.particle.engine;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the microphone's level on a thread and tells the listener, on the main thread, when a
 * sample passes the limit.
 */
public class Voice {
	private static final int SAMPLE_RATE = 8000;
	private int limit;
	private OnVoiceListener onVoiceListener;
	private AudioRecord audioRecord;
	private Thread thread;
	private volatile boolean listening;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface OnVoiceListener {
		void OnLimitReached();
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setOnVoiceListener(OnVoiceListener onVoiceListener) {
		this.onVoiceListener = onVoiceListener;
	}

	public void listen() {
		if (listening) return;
		final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		if (audioRecord == null) {
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		}
		// A recorder that failed to initialize is kept and listening stays false, so stop does
		// nothing and every later listen returns here until release drops it.
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) return; // no microphone or no permission
		audioRecord.startRecording();
		listening = true;
		thread = new Thread(new Runnable() {
			public void run() {
				// The minimum size is in bytes and each short holds two, so 640 bytes would give
				// 320 samples per read.
				short[] buffer = new short[bufferSize / 2];
				while (listening) {
					int read = audioRecord.read(buffer, 0, buffer.length);
					for (int i = 0; i < read; i++) {
						if (Math.abs(buffer[i]) > limit) {
							handler.post(new Runnable() {
								public void run() {
									if (onVoiceListener != null) onVoiceListener.OnLimitReached();
								}
							});
							break;
						}
					}
				}
			}
		});
		thread.start();
	}

	public void stop() {
		if (!listening) return;
		listening = false;
		try {
			// Joining first means the worker is no longer inside read when the recorder is
			// stopped.
			thread.join();
		} catch (InterruptedException e) {}
		audioRecord.stop();
	}

	public void release() {
		stop();
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}
}
