/*
 * Shows the live camera image as a mirror, with an ad banner below. onResume acquires the camera
 * through getCamera, turns the picture to portrait and puts a new CameraPreview into the frame
 * layout, and onPause releases the camera again so other apps can open it. If no camera can be
 * opened, a dialog is shown instead, and closing it in any way ends the activity. The ad follows
 * the same lifecycle calls as the activity.
 */
package com.selvoro.inapp.mirror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selvoro.marketing.Ad;
import com.selvoro.widget.clock.a100clockswidgetextras.R;

public class MirrorActivity extends Activity
{
    /**
     * Null whenever no camera is held: before the first onResume, after onPause, or when opening
     * it failed.
     */
    private Camera camera = null;
    private CameraPreview cameraPreview;
    private FrameLayout frameLayout; 
    private AlertDialog alertDialog;
    private Ad ad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.mirror);
        this.frameLayout = (FrameLayout) findViewById(R.id.FrameLayoutMirror);
		
		// Alert dialog -- Start
		AlertDialog.Builder builder = new AlertDialog.Builder(this); // dialog builder
		builder.setMessage(R.string.mirror_alertdialog_text); // message
		builder.setNeutralButton(R.string.all_ok, new DialogInterface.OnClickListener()
		{
			@Override
            public void onClick(DialogInterface dialog, int which)
            {
				// cancel() rather than dismiss() makes the cancel listener run, so the OK button
				// also finishes the activity.
				dialog.cancel();
            }
        });
		
		// Dialog denied
		builder.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
            @Override
            public void onCancel(DialogInterface dialog)
            {
            	finish();
            }
        });
		
		alertDialog = builder.create();
		// Alert dialog -- End

        ad = new Ad(this, (LinearLayout) findViewById(R.id.LinearLayoutMirrorAd));
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
    @Override
	protected void onStart()
    {
        super.onStart();
        ad.start(0L);
    }
    
    @Override
	protected void onResume()
    {
        super.onResume();
        getCamera(); // Camera is released in onPause, so it is acquired again here

        // A null camera here means getCamera could not open one, so the dialog takes the place of
        // the preview.
        if (this.camera != null)
        {
        	// Mirror image in right position - 90 = Portrait mode - 0 = Landscape mode
        	this.camera.setDisplayOrientation(90);
        	 
        	// Removes the preview added by an earlier resume, so the layout holds only the preview
        	// bound to the new camera.
        	this.frameLayout.removeAllViews();
        	this.cameraPreview = new CameraPreview(this, this.camera);
        	this.frameLayout.addView(this.cameraPreview);
        } else alertDialog.show();
        
    	ad.resume();
    }
    
    @Override
	protected void onPause()
    {
        super.onPause();
    	
        if (this.camera != null)
        {
        	this.cameraPreview = null;
        	// The camera is reopened on each onResume, so every pause must give it up for the pair
        	// to stay balanced.
        	this.camera.release(); // enables access to and from other applications (e.g. camera app)
        	this.camera = null;
        }
        
        ad.pause();
    }
    
    @Override
	protected void onStop()
    {
        super.onStop();
        ad.stop();
    }

    @Override
	protected void onDestroy()
    {
        super.onDestroy();
        ad.destroy(false);
    }
    
    /**
     * Gets the camera instance: the default camera on Android 2.2, otherwise the front camera.
     */
    void getCamera()
    {
    	// On API 8 Camera.open() opens the first back-facing camera; an exception leaves camera
    	// null, which onResume turns into the dialog.
    	if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) { // Android 2.2
    		try { this.camera = Camera.open(); } catch (Exception e) {}
    	} else this.camera = SelectCamera.getFrontCamera(this); // if not 2.2 get front camera
   }
}
