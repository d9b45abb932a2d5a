package com.selvoro.inapp.lovedetector;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvoro.marketing.Ad;
import com.selvoro.widget.clock.a100clockswidgetextras.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen that cycles preloaded images faster the further right the finger is held, with a looping
 * sound whose rate follows the same level.
 */
public class Detector extends Activity {
	private final int LEVELS = 6; // Number of levels in finger rater
	private final int[] TIMER_TASK_INTERVAL = new int[LEVELS]; // Image change timer in ms
	private final float[] SOUND_POOL_RATE = new float[LEVELS]; // Sound pool sound rate
	private int levelWidth; // Pixels for press level calculation
	private FrameLayout[] frameLayout = new FrameLayout[2]; // 0: Content, 1: Touch listener
	private Timer timer; // Image change
	private SoundPool soundPool; // Background sound
	private int streamId; // Background sound ID
	private final ArrayList<ImageView> imageView = new ArrayList<ImageView>(); // Loaded images
	private int levelCurrent; // Current level
	private int imageShow = -1; // Current image
	private Ad ad;
	private Handler handler = new Handler();

    @Override
	public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.detector_detector);
    	
    	// Calculate how many pixels are required for each of the levels
    	DisplayMetrics displayMetrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    	// Each level covers one sixth of the width, e.g. 720 px gives 120 px per level; levels are
    	// counted from the right edge.
    	levelWidth = displayMetrics.widthPixels / LEVELS;

		// Content
    	frameLayout[0] = (FrameLayout) findViewById(R.id.FrameLayoutDetectorContainer);
    	
    	// Event listener
    	frameLayout[1] = (FrameLayout) findViewById(R.id.FrameLayoutDetectorScreen);
    	
    	// Preload images - Start
    	int id = 0;
    	// Resources are numbered from 1 and the scan stops at the first gap, so at most 99 images
    	// load and a missing number hides the rest.
    	for (int i = 0; i < 99; i++) { // lovedetector_1, lovedetector_2, ... until one is missing
    		int image_id = getResources().getIdentifier("lovedetector_" + ++id, "drawable", this.getPackageName());
    		if (image_id <= 0) break;
    		
    		// Create image
    		ImageView iView = new ImageView(this);
    		iView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
    		iView.setScaleType(ImageView.ScaleType.FIT_XY); // Adjust images to the smartphone
    		iView.setImageResource(image_id);
    		iView.setVisibility(View.INVISIBLE); // Hide
    		frameLayout[0].addView(iView);
    		imageView.add(iView);
    	}
    	
    	// Create levels
		for (int i = 0, x = 0, y = 22; i < LEVELS; i++) {
			// Level 0 changes image every 30 ms and level 5 every 180 ms, so a lower level means
			// faster cycling.
			TIMER_TASK_INTERVAL[i] = x += 30; // 30, 60, ... ms
			// Integer steps keep the rates exact: 20, 18, ... 10 divided by 10 gives 2.0, 1.8, ...
			// 1.0.
			SOUND_POOL_RATE[i] = y -= 2; // 2.0, 1.8, ... after division
			SOUND_POOL_RATE[i] /= 10;
		}
		
    	// Play background sound - Start
    	soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
    	final int soundFile = soundPool.load(this, R.raw.lovedetector_scan, 1);

    	frameLayout[1].setOnTouchListener(new View.OnTouchListener()
        {
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
	    		switch (event.getAction()) {
	    			case MotionEvent.ACTION_DOWN:
	    				// Starts the looping stream paused so MOVE can resume it; streamId must be
	    				// set here before any MOVE uses it.
	    				streamId = soundPool.play(soundFile, 1, 1, 1, -1, 1.0f); // Start
	    				soundPool.pause(streamId); // Stop
	    				break;

	    			case MotionEvent.ACTION_MOVE:
		    			soundPool.resume(streamId); // Play if previously stopped
		    			
		    			// Current level where finger is pressed
		    			int x = (int) event.getRawX();
		    			// Defaults to the slowest level; the loop picks the first level whose
		    			// right-hand band holds the raw x, so the rightmost band is level 0.
		    			int levelPressed = LEVELS - 1;
		    			
		    			for (int i = 0; i < LEVELS; i++)
		    				if (x > (LEVELS - (i + 1)) * levelWidth) { levelPressed = i; break; }
		    			
		    			// Restarting the timer on every move would reset the image cycle, so it
		    			// only restarts when the level changes.
		    			if (levelCurrent != levelPressed) { // Change images only if level changes
		    				levelCurrent = levelPressed;

		    				// Change sound
		    				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
		    					soundPool.setRate(streamId, SOUND_POOL_RATE[levelCurrent]);
		    				} else {
		    					// On API 16 and later a new looping stream is started at the new
		    					// rate instead of changing the rate of the running one, and
		    					// streamId is replaced.
		    					streamId = soundPool.play(soundFile, 1, 1, 1, -1, SOUND_POOL_RATE[levelCurrent]);
		    				}

		    				playContent(levelCurrent);
		    			}
	    				break;

	    			case MotionEvent.ACTION_UP:
	    			case MotionEvent.ACTION_CANCEL: // Gesture taken by the system: ends as a lift
	    				soundPool.stop(streamId); // Stop
	    				// Lifting the finger returns to the slowest cycle rather than stopping the
	    				// animation.
	    				levelCurrent = LEVELS - 1; // Reset to default setting
	    				playContent(levelCurrent);
	    				break;
	    		}
	    		return true;
			}
        });

    	// Must be set before onStart, which starts the animation at this level.
    	levelCurrent = LEVELS - 1; // Initial finger rater level

    	// Advertisement
    	ad = new Ad(this, (LinearLayout) findViewById(R.id.LinearLayoutDetectorAd));
    	
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        ad.start(0L); // Start banner
		playContent(levelCurrent); // Play initial animation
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
        ad.pause();
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
		// The timer is recreated in onStart through playContent, so it is dropped here to stop
		// image changes while hidden.
		if (timer != null) { timer.cancel(); timer = null; } // Stop image change
        ad.stop();
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	// Unload sounds
    	soundPool.release();
    	ad.destroy(false);
    }
    
	/**
	 * Advances by mod and wraps to the first image; with no images loaded nothing is shown.
	 */
	private void showImage(int mod)
	{
		// mod = 1 => Next image
		imageShow += mod;
		if (imageShow >= imageView.size()) imageShow = 0;
		for (int i = 0; i < imageView.size(); i++) {
			imageView.get(i).setVisibility(View.INVISIBLE); // Hide all
			if (i == imageShow) imageView.get(i).setVisibility(View.VISIBLE); // Show specific
		}
	}
    
    /**
     * Replaces any running timer so only one cycle runs; the TimerTask runs on a background
     * thread, so the view change is posted to the main thread through handler.
     */
    private void playContent(final int speedLevel)
    {
		if (timer != null) timer.cancel(); // Stop previous timer
		timer = new Timer();
    	timer.schedule(new TimerTask() { 	public void run() {
    		try {
				handler.post(new Runnable() { 	public void run() {
					showImage(1);
				}});	
    		} catch (Exception e) {}
    	}}, 0, TIMER_TASK_INTERVAL[speedLevel]);
    }
}
