package com.selvoro.inapp.mirror;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview while its surface exists.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private final Camera camera;

	/**
	 * setType and SURFACE_TYPE_PUSH_BUFFERS are deprecated; the annotation silences that warning.
	 */
	@SuppressWarnings("deprecation")
	public CameraPreview(Context context, Camera camera) {
		super(context);
		this.camera = camera;
		getHolder().addCallback(this);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); // needed before Android 3.0
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The display must be set before startPreview. An IOException leaves the preview off,
			// with nothing logged.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The activity may have released the camera already in onPause.
		try { camera.stopPreview(); } catch (RuntimeException e) {}
	}
}
