package com.selvoro.inapp.scanner.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays drawable sequences named by id prefix on an ImageView, decoding one frame every 100 ms on
 * the main thread.
 */
public class FrameAnimation {
	
	
	// needed for setup
	private Activity activity;
	private ImageView imageView;
	private String[] ids;
	private Context context;
	private BitmapFactory.Options bitmapFactoryOptions;

	// Animation types
	public static final int ONE_TIME = 1;
	public static final int LOOP = -1;
	public static final int PINGPONG = -2;
	public static final int REVERSE = -3;

	// General variables
	public static final int FRAME_BASE = 30;

	// Image variables
	private ArrayList<ArrayList<Integer>> imagePool = new ArrayList<ArrayList<Integer>>();
	private Timer timer;
	private final Handler handler = new Handler();

	// Status variables
	private int animationPlaying = 0;
	private int currentFrame;
    
    // Listener
    private FrameAnimation.OnFrameAnimationListener mOnFrameAnimationListener;
  

    public FrameAnimation(Activity activity, ImageView imageView, String[] ids){

        this.activity = activity;
        this.imageView = imageView;
        this.ids = ids;
		context = imageView.getContext();
		
		bitmapFactoryOptions = new BitmapFactory.Options();
		// RGB_565 at original size halves memory per decoded frame compared with ARGB_8888.
		bitmapFactoryOptions.inScaled = false; // no density scaling
		bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
	
        loadResource();
    }

    /**
     * For id "scanner" it loads scanner0_*, scanner1_*, ... as separate animations until one has
     * no frames; an id ending in a digit loads only itself.
     */
    public void loadResource(){

        for (String id : this.ids){
			
			// Ids ending in a digit are a single animation, others get numbered animations appended
			int maxI = 999;
			if(id.matches(".*\\d$")) {
				maxI = 1;
			}
			
			for (int i=0; i < maxI; i++) {
			
				ArrayList<Integer> at = new ArrayList<Integer>();
				
				int digit = 0;
				for (int j = 0; j < 999; j++)
				{
					String name = id;
					if(maxI == 999) name += i;
					
					// Find the zero padding width of the frame numbers
					if(digit == 0) {
						// Probes padding widths 1 to 5 for the current frame number, e.g. "_000"
						// gives width 3; if none match, digit ends at 6 and the next lookup fails,
						// ending the sequence.
						for (digit = 1; digit < 6; digit++)
						{
							if (context.getResources().getIdentifier(name + "_" + String.format("%0"+digit+"d", j), "drawable", context.getPackageName()) > 0)
							{
								break;
							}
							
						}
					}
					
					int v = context.getResources().getIdentifier(name + "_" + String.format("%0"+digit+"d", j), "drawable", context.getPackageName());
					
					// Frames must be numbered without gaps; the first missing number ends the
					// animation.
					if (v == 0) break;
					at.add(v);
				}
				
					
				if(at.size() != 0 ){
					imagePool.add(at);
				}else{
					break;
				}
			}
          
        }

    }

    /**
     * animation picks the animation index, repeats is the number of passes or LOOP, PINGPONG or
     * REVERSE; out of range, zero or empty input does nothing.
     */
    public void play(final int animation, final int repeats){
		
        if (animation >= imagePool.size() || repeats == 0) return;
        final int sizeAnimation = imagePool.get(animation).size();
        if ( sizeAnimation == 0 ) return;
        
        final ArrayList<ArrayList<Integer>> animationPool = new ArrayList<ArrayList<Integer>>();
        ArrayList<Integer> at1 = new ArrayList<Integer>(sizeAnimation);
        ArrayList<Integer> at2 = new ArrayList<Integer>(sizeAnimation);
        Iterator<Integer> iterator = imagePool.get(animation).iterator();
        while (iterator.hasNext()){
          int v = iterator.next();
          at1.add(v);
          at2.add(v);
        }
        animationPool.add(at1);
		// Second copy plays frames backwards for REVERSE and the way back of PINGPONG.
		Collections.reverse(at2);
        animationPool.add(at2);
        
        // Stops any running timer before a new one is created; this also resets animationPlaying,
        // so it is set after.
        this.stop();
		
        animationPlaying = animation;
		
		final Runnable runnable = new Runnable(){
			private int sort = 0;
			private int framePosition = 0;
			private int counter = 1;

			@Override
			public void run() {
                if(framePosition > -1 && timer != null){ // a frame posted as stop() ran is dropped
					
					if(repeats == REVERSE) sort = 1;
					
					imageView.setImageBitmap(
							BitmapFactory.decodeResource(context.getResources(), 
                                    animationPool.get(sort).get(framePosition),
									bitmapFactoryOptions)
							);
				
                    // set current frame
                    currentFrame = framePosition;
                    
					// onSlide
					if(!activity.isFinishing()){
						if(mOnFrameAnimationListener != null)
							mOnFrameAnimationListener.onSlide(framePosition);
					}
                    
					framePosition++;
					
                    if(framePosition >= sizeAnimation){
						
						// With repeats = 3 the frames play three times; the counter starts at 1 because
						// the first pass is already running.
						if(repeats == LOOP || counter < repeats ){
                        
							framePosition = 0;
							if(repeats != LOOP)
								counter++;
							
                        }else{
							
                            if(repeats == PINGPONG) {
								
								sort = (sort == 0) ? 1 : 0;
								// Starts at 1 so the turning frame is not shown twice in a row.
								framePosition = 1;
								
							} else {
								
								// Animation is done playing
								framePosition = -1;
								
								// onAnimationFinish
								if(!activity.isFinishing()){
									if(mOnFrameAnimationListener != null){
										mOnFrameAnimationListener.onAnimationFinish(animation);
									}
								}
								
                            }
							
						}
                        
					}
				}
            }
		};

        timer = new Timer();
        timer.schedule(new TimerTask() {
			
            @Override
            public void run() {
                handler.post(runnable);
            }
			
        }, 0, 100);

    }

    public void stop(){
        // stop update images
        if ( timer != null ) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null); // frames the timer posted before it was cancelled
        animationPlaying = 0;
		// Asks the VM to free decoded frame bitmaps that are no longer shown.
		System.gc();
    }

    public int getLength(){
        return this.imagePool.size();
    }

    public int currentAnimation(){
        return animationPlaying;
    }

    public int currentFrame(){
        return currentFrame;
    }
	
	public void setVisibility(int visibility) {
		imageView.setVisibility(visibility);
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		imageView.setScaleType(scaleType);
	}
	
	
	
	// Define callbacks as part of the listener interface
	public interface OnFrameAnimationListener {
		void onSlide(int frameIndex);
		void onAnimationFinish(int animationIndex);
	}
	
	// Add method to register callback functions
	public void setOnFrameAnimationListener(OnFrameAnimationListener callback) {
		mOnFrameAnimationListener = callback;
	}
	
	
}
