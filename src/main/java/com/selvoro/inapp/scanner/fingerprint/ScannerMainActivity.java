/*
 * Plays a fingerprint scan effect. Pressing the top area sets scanning, loops the scanner frame
 * animation and a looping sound; lifting there stops both and shows the background image. The
 * three result views share onTouch, and an ACTION_UP reaching one of them while scanning stops the
 * scan and shows that view's result image. The scanning flag is the only state the two touch
 * handlers share, and onStart resets the screen to idle.
 */
package com.selvoro.inapp.scanner.fingerprint;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvoro.marketing.Ad;
import com.selvoro.widget.clock.a100clockswidgetextras.R;

public class ScannerMainActivity extends Activity implements View.OnTouchListener {
	private Ad ad;
	private FrameAnimation frameAnimation;
	private MediaPlayer mediaPlayer;
	private ImageView imageView;
	/**
	 * Set by a press on the top view and cleared by a lift, a result or onStart; the result views
	 * react only while it is true.
	 */
	private boolean scanning;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.scanner_main);
		
		imageView = (ImageView) findViewById(R.id.ImageViewScannerMain);
    	
    	findViewById(R.id.ViewScannerTrue).setOnTouchListener(this);
    	findViewById(R.id.ViewScannerUncertain).setOnTouchListener(this);
    	findViewById(R.id.ViewScannerFalse).setOnTouchListener(this);

		findViewById(R.id.ViewScannerTop).setOnTouchListener(new View.OnTouchListener() { @Override public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					scanning = true;
					// LOOP replays animation 0, the first one loaded from the scanner drawables,
					// until stop() is called.
					frameAnimation.play(0, FrameAnimation.LOOP);
					if (mediaPlayer != null) mediaPlayer.release(); // Free the player of the previous scan
					// MediaPlayer.create returns an already prepared player, so start can follow
					// without a prepare call.
					mediaPlayer = MediaPlayer.create(ScannerMainActivity.this, R.raw.scanner_sound);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: // Gesture taken by the system: ends as a lift
					scanning = false;
					frameAnimation.stop();

					// The player is only stopped here, not released; the next press or onDestroy
					// releases it.
					if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
					imageView.setImageResource(R.drawable.scanner_background);
					break;
			}
			return true;
		}});
    	
    	// Preload images
    	frameAnimation = new FrameAnimation(this, (ImageView) findViewById(R.id.ImageViewScannerMain), new String[]{"scanner"});

    	ad = new Ad(this, (LinearLayout) findViewById(R.id.LinearLayoutScannerMainAd));
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Keep screen on
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
    @Override
    protected void onStart()
    {
        super.onStart();
		// Coming back to the screen always starts idle with the background image, whatever state
		// it was left in.
		scanning = false;
		imageView.setImageResource(R.drawable.scanner_background); // Set default image
        ad.start(0L);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        ad.resume();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
        ad.pause();
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        // Cancels the frame timer so no frames keep being posted while the screen is hidden.
        frameAnimation.stop();
        ad.stop();
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	if (mediaPlayer != null) { mediaPlayer.release(); mediaPlayer = null; }
    	ad.destroy(false);
    }
    
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Returning false when not scanning leaves the event unhandled, and after a refused
		// ACTION_DOWN the view gets no further events of that gesture.
		if (scanning) {
			// Finger released on a result area shows the matching result image
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Stops the animation before setting the result image, so no frame posted later
				// covers the result.
				frameAnimation.stop();
				
				if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
				scanning = false;
				
				switch (view.getId())
				{
    	    		case R.id.ViewScannerTrue:
    	    			imageView.setImageResource(R.drawable.scanner_end_100);
    	    			break;

    	    		case R.id.ViewScannerUncertain:
    	    			imageView.setImageResource(R.drawable.scanner_end_50);
    	    			break;

    	    		case R.id.ViewScannerFalse:
    	    			imageView.setImageResource(R.drawable.scanner_end_0);
    	    			break;
    	    	}
			}
		} else return false;
		return true;
	}
}
