package com.selvoro.inapp.mirror;

import android.app.Activity;
import android.hardware.Camera;

public class SelectCamera {
	/**
	 * Opens the first front-facing camera; null when there is none or it cannot be opened.
	 */
	public static Camera getFrontCamera(Activity activity) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				try {
					// Camera.open throws when the camera is busy or refused. That yields null, and
					// later cameras are not tried.
					return Camera.open(i);
				} catch (RuntimeException e) {
					return null;
				}
			}
		}
		return null;
	}
}
