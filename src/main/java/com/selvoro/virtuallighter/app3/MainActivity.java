/*
 * Runs a virtual lighter screen: a cocos2d scene holds a lighter image, a wheel, a push button and
 * a flame particle system, and a full-screen touch handler drives them. Dragging while the button
 * is OPEN moves the wheel and button, a PUSHED button lights the flame and blocks the wheel, and
 * lifting the finger resets everything to UNUSED. setStatus is the single switch that keeps flame
 * visibility, the looping flame sound and Voice listening in step. onStart builds the scene each
 * time because onStop removes all children and ends the director. The orientation listener then
 * tilts the visible flame with the device.
 */
package com.selvoro.virtuallighter.app3;

import android.app.Activity;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvoro.marketing.Ad;
import com.selvoro.particle.engine.Density;
import com.selvoro.particle.engine.Layer;
import com.selvoro.particle.engine.Particles;
import com.selvoro.particle.engine.Voice;
import com.selvoro.widget.clock.a100clockswidgetextras.R;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class MainActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	private enum Status {
		UNUSED, FLAME;
	}

	/**
	 * Unscaled height of the lighter image, set in onStart and reused to place the flame, wheel
	 * and button.
	 */
	public static float heightObject;
	
	private Status status;
	private CCScene scene = CCScene.node();
	private CCGLSurfaceView gLSurfaceView;
	private FlameParticleSystem flameParticleSystem;
	private LayerWheel layerWheel;
	private LayerButton layerButton;
	private Layer layerLighter;
	/**
	 * Raw screen Y of the last ACTION_DOWN; moves are measured from here.
	 */
	private float yStart;
	private Ad ad;
	private OrientationEventListener orientationEventListener;
	private ImageView imageViewSound;
	private Voice voice;
	/**
	 * Sound toggle from the navigation button; when false, Voice is never asked to listen.
	 */
	private boolean sound = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_virtuallighter_portrait);
		Density.detectDensity(this);
		Particles.detectParticles();
		
		imageViewSound = (ImageView) findViewById(R.id.ImageViewNavigationSound);
		imageViewSound.setOnClickListener(this);

		gLSurfaceView = new CCGLSurfaceView(this);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.FrameLayoutMain);
		frameLayout.setOnTouchListener(this);
		frameLayout.addView(gLSurfaceView, 0);

		SoundEngine.sharedEngine().preloadSound(this, R.raw.virtuallighter_app3_flame);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.virtuallighter_app3_click);

		ad = new Ad(this, (LinearLayout) findViewById(R.id.LinearLayoutMainAd));

		orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_FASTEST) {
			@Override
			public void onOrientationChanged(int sensorOrientation) {
				// The listener is only enabled at the end of onStart, after flameParticleSystem
				// exists.
				if (sensorOrientation != ORIENTATION_UNKNOWN) {
					// compensate for display rotation
					switch (getWindowManager().getDefaultDisplay().getRotation()) {
					case Surface.ROTATION_90:
						sensorOrientation += 90;
						break;
					case Surface.ROTATION_180:
						sensorOrientation += 180;
						break;
					case Surface.ROTATION_270:
						sensorOrientation += 270;
						break;
					}
					
					// adjust angle
					if (sensorOrientation >= 360) {
						sensorOrientation -= 360;
					}
					
					// tilt the flame
					if (flameParticleSystem.getVisible() == true && (sensorOrientation < 70 || sensorOrientation > 290)) {
						flameParticleSystem.setAngle(sensorOrientation + 90.0f);
					}
				}
			}
		};

		voice = new Voice();
		voice.setLimit(20000);
		voice.setOnVoiceListener(new Voice.OnVoiceListener() {
			@Override
			public void OnLimitReached() {
				// Reaching the Voice limit puts out a burning flame; it does nothing in UNUSED.
				if (status == Status.FLAME) {
					setStatus(Status.UNUSED);
				}
			}
		});

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onStart() {
		super.onStart();

		CCDirector.sharedDirector().attachInView(gLSurfaceView);
		// portrait
		CCDirector.sharedDirector().setDeviceOrientation(1);
		CCDirector.sharedDirector().setDisplayFPS(false);
		CCDirector.sharedDirector().setAnimationInterval(1 / 60f);
		CCDirector.sharedDirector().runWithScene(scene);

		layerLighter = new Layer(ccColor4B.ccc4(0, 0, 0, 0), "virtuallighter/app3/lighter.png");
		heightObject = layerLighter.getFullHeight();
		flameParticleSystem = FlameParticleSystem.node();
		flameParticleSystem.setHeight(heightObject - 5);
		scene.addChild(flameParticleSystem);

		layerWheel = new LayerWheel(ccColor4B.ccc4(0, 0, 0, 0), "virtuallighter/app3/wheel.png");
		// X is screen centre plus half the lighter width in pixels, less 33 dp; Y is the lighter
		// top less 15 dp, both scaled by Density.density.
		layerWheel.setPosition(CGPoint.ccp(CCDirector.sharedDirector().displaySize().getWidth() / 2f + (layerLighter.getFullWidth() / 2f) * Density.density - (33 * Density.density), heightObject * Density.density - (15 * Density.density)));
		layerWheel.setOnWheelListener(new LayerWheel.OnWheelListener() {
			@Override
			public void OnWheelTurnedStep(int steps) {
				// One click effect per step reported, so a fast turn of 3 steps plays 3 clicks.
				for (int i = 0; i < steps; i++) {
					SoundEngine.sharedEngine().playEffect(MainActivity.this, R.raw.virtuallighter_app3_click);
				}
			}
		});
		scene.addChild(layerWheel);

		layerButton = new LayerButton(ccColor4B.ccc4(0, 0, 0, 0), "virtuallighter/app3/button.png");
		// Same anchoring as the wheel but offset 28 dp left and 60 dp down, truncated to int.
		layerButton.setPosition((int) (CCDirector.sharedDirector().displaySize().getWidth() / 2f + (layerLighter.getFullWidth() / 2f) * Density.density - (28 * Density.density)), (int) (heightObject * Density.density - (60 * Density.density)));
		layerButton.setOnButtonListener(new LayerButton.OnButtonListener() {
			@Override
			public void OnStatusChanged(LayerButton.Status buttonStatus) {
				switch (buttonStatus) {
				case PUSHED:
					setStatus(Status.FLAME);
					// Blocking the wheel once lit stops further turning until onTouch calls reset
					// on ACTION_UP.
					layerWheel.setStatus(LayerWheel.Status.BLOCKED);
					break;
				}
			}
		});
		scene.addChild(layerButton);
		scene.addChild(layerLighter);

		// Starts every scene unlit, which also hides the newly added flame.
		setStatus(Status.UNUSED);

		ad.start(0);

		if (orientationEventListener.canDetectOrientation()) {
			orientationEventListener.enable();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		ad.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
		ad.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		voice.stop();
		scene.removeAllChildren(true);
		SoundEngine.sharedEngine().pauseSound();
		orientationEventListener.disable();
		CCDirector.sharedDirector().end();
		ad.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		voice.release();
		ad.destroy(false);
	}

	/**
	 * Store first: setParticle and setSound both read this.status.
	 */
	private void setStatus(Status status) {
		this.status = status;
		setParticle();
		setSound();
	}

	private void setSound() {
		switch (status) {
		case UNUSED:
			SoundEngine.sharedEngine().pauseSound();
			voice.stop();
			break;
		case FLAME:
			SoundEngine.sharedEngine().playSound(this, R.raw.virtuallighter_app3_flame, true);
			// The looping flame sound plays regardless; only Voice listening depends on the
			// toggle.
			if (sound == true) {
				voice.listen();
			}
			break;
		}
	}

	private void setParticle() {
		// Always hide and stop first, so re-entering FLAME restarts emission from scratch.
		flameParticleSystem.setVisible(false);
		flameParticleSystem.stopSystem();

		switch (status) {
		case FLAME:
			flameParticleSystem.resetSystem();
			flameParticleSystem.setVisible(true);
			break;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Later moves are measured against this, so the drag distance is cumulative since the
			// finger went down.
			yStart = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			layerWheel.reset();
			layerButton.reset();
			// Releasing the finger anywhere extinguishes the flame and returns the wheel and
			// button.
			setStatus(Status.UNUSED);
			break;
		case MotionEvent.ACTION_MOVE:
			// Drag only moves the parts while the button is OPEN; after PUSHED they stay put.
			if (layerButton.getStatus() == LayerButton.Status.OPEN) {
				layerWheel.setMoving((int) (event.getRawY() - yStart));
				layerButton.setMoving((int) (event.getRawY() - yStart));
			}
			break;
		}

		// Returning true keeps this view receiving the MOVE and UP events that follow ACTION_DOWN.
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ImageViewNavigationSound:
			sound = !sound;

			if (sound == true) {
				imageViewSound.setImageResource(R.drawable.virtuallighter_button_sound_on);
				// Turning sound back on resumes listening only if a flame is currently lit.
				if (status != Status.UNUSED) {
					voice.listen();
				}
			} else {
				imageViewSound.setImageResource(R.drawable.virtuallighter_button_sound_off);
				voice.stop();
			}
			break;
		}
	}
}
