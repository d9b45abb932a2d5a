/*
 * Drives the lighter activity under Robolectric and checks how it is laid out, lit, put out and
 * tilted, and how its sound button works. Every test builds a fresh MainActivity with a fake
 * microphone that fills each read with the level in microphone[0]. Touches go to the main frame
 * layout, and private fields are read by reflection. burning() and listening() give each test a
 * common state check. The last three tests work LayerWheel, LayerButton and Voice directly,
 * without the activity.
 */
package com.selvoro.virtuallighter.app3;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.widget.ImageView;

import com.selvoro.particle.engine.Density;
import com.selvoro.particle.engine.Layer;
import com.selvoro.particle.engine.Voice;
import com.selvoro.widget.clock.a100clockswidgetextras.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class LighterTest {
	/**
	 * A one-element array so that the source provider's lambda sees the level each test sets.
	 * JUnit creates a new instance per test, so each test starts at 0.
	 */
	private final short[] microphone = {0}; // the level every sample the host's microphone gives has
	private ActivityController<MainActivity> controller;
	private MainActivity lighter;
	/**
	 * At hdpi this is 1.5, so the button's full travel of 30 * d is 45 px.
	 */
	private float d;

	@Before
	public void setUp() {
		// Installed before the activity is built, so any AudioRecord it creates reads the constant
		// level. Returning size reports every read as complete.
		ShadowAudioRecord.setSourceProvider(audioRecord -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				Arrays.fill(data, offset, offset + size, microphone[0]);
				return size;
			}
		});
		// setup() runs create, start and resume, so the activity is fully running before any
		// touch.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		lighter = controller.get();
		d = Density.density;
	}

	@After
	public void tearDown() {
		// Ends each test with the activity destroyed.
		controller.pause().stop().destroy();
	}

	/**
	 * x is fixed at 100 and only y varies. Down time and event time are the same instant.
	 */
	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		lighter.findViewById(R.id.FrameLayoutMain).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	private void light() {
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 100 + 30 * d); // the button's full travel
	}

	/**
	 * Asserts that flame visibility, particle activity and the flame sound agree, so every test
	 * that calls this also checks that they stay in step.
	 */
	private boolean burning() throws Exception {
		FlameParticleSystem flame = getField(lighter, "flameParticleSystem");
		boolean sound = SoundEngine.sharedEngine().getSoundPlaying() == R.raw.virtuallighter_app3_flame;
		assertEquals(flame.getVisible(), flame.isActive());
		assertEquals(flame.getVisible(), sound);
		return sound;
	}

	private boolean listening() throws Exception {
		return getField(getField(lighter, "voice"), "listening");
	}

	@Test
	public void opensUnlitWithPartsPlacedFromTheLighter() throws Exception {
		// Worked layout at hdpi: the 120 x 200 lighter sprite is scaled by 1.5 and sits at y 100 *
		// 1.5 = 150, and the wheel sits at centre + 40.5, 277.5.
		assertEquals(1.5f, d, 0);
		float centre = CCDirector.sharedDirector().displaySize().getWidth() / 2f;
		Layer layerLighter = getField(lighter, "layerLighter");
		assertEquals(120, layerLighter.getFullWidth(), 0); // lighter.png
		assertEquals(200, layerLighter.getFullHeight(), 0);
		CCNode sprite = layerLighter.getChildren().get(0);
		assertEquals(d, sprite.getScale(), 0);
		assertEquals(centre, sprite.getPosition().x, 0);
		assertEquals(100 * d, sprite.getPosition().y, 0);

		CGPoint wheel = ((LayerWheel) getField(lighter, "layerWheel")).getPosition();
		assertEquals(centre + 60 * d - 33 * d, wheel.x, 0.01);
		assertEquals(200 * d - 15 * d, wheel.y, 0.01);
		CGPoint button = ((LayerButton) getField(lighter, "layerButton")).getPosition();
		// Unlike the wheel, the button is compared as truncated whole pixels: x = (int)(centre +
		// 48), and y = (int)(300 - 90) = 210.
		assertEquals((int) (centre + 60 * d - 28 * d), button.x, 0);
		assertEquals((int) (200 * d - 60 * d), button.y, 0);
		CGPoint flame = ((FlameParticleSystem) getField(lighter, "flameParticleSystem")).getPosition();
		assertEquals(centre, flame.x, 0);
		assertEquals(195 * d, flame.y, 0.01);
		assertFalse(burning());
		assertFalse(listening());
	}

	@Test
	public void dragClicksTheWheelAndPushingTheButtonLightsTheFlame() throws Exception {
		// A drag of 25 * d (37.5 px) plays two clicks without pushing the button. Going on to 30 *
		// d plays a third click and pushes the button.
		int clicks = SoundEngine.sharedEngine().getEffectsPlayed();
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 100 + 25 * d);
		assertEquals(clicks + 2, SoundEngine.sharedEngine().getEffectsPlayed());
		assertFalse(burning());
		touch(MotionEvent.ACTION_MOVE, 100 + 30 * d);
		assertEquals(clicks + 3, SoundEngine.sharedEngine().getEffectsPlayed());
		assertEquals(LayerButton.Status.PUSHED, ((LayerButton) getField(lighter, "layerButton")).getStatus());
		assertTrue(burning());
		assertTrue(listening());
		LayerWheel wheel = getField(lighter, "layerWheel");
		// Once the button is pushed the wheel is blocked, so further movement plays no click.
		wheel.setMoving((int) (100 * d)); // blocked
		assertEquals(clicks + 3, SoundEngine.sharedEngine().getEffectsPlayed());
	}

	@Test
	public void loudSoundOrLiftingTheFingerPutsTheFlameOut() throws Exception {
		light();
		// 20001 is past the limit, while the voice test shows that 20000 is not. The voice reads
		// on another thread and posts to the main looper, so this polls up to 50 × 20 ms and idles
		// the looper each time.
		microphone[0] = 20001;
		for (int i = 0; i < 50 && burning(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(burning());
		assertFalse(listening());

		// The level goes back to 0 so that the relit flame stays lit. ACTION_UP ends the earlier
		// gesture before a new one starts.
		microphone[0] = 0;
		touch(MotionEvent.ACTION_UP, 100);
		light();
		assertTrue(burning());
		// Lifting the finger both puts the flame out and resets the button to OPEN and the wheel
		// sprite's rotation to 0, which lets light() work again.
		touch(MotionEvent.ACTION_UP, 100);
		assertFalse(burning());
		assertEquals(LayerButton.Status.OPEN, ((LayerButton) getField(lighter, "layerButton")).getStatus());
		assertEquals(0, ((LayerWheel) getField(lighter, "layerWheel")).getChildren().get(0).getRotation(), 0);
		light(); // the wheel is open again
		assertTrue(burning());
	}

	@Test
	public void tiltWithin70DegreesTiltsABurningFlame() throws Exception {
		// While the flame is unlit the angle stays at 90. Once lit it becomes 90 + orientation: 30
		// gives 120 and 300 gives 390. 100 is ignored and the angle stays at 390.
		OrientationEventListener orientation = getField(lighter, "orientationEventListener");
		FlameParticleSystem flame = getField(lighter, "flameParticleSystem");
		orientation.onOrientationChanged(30);
		assertEquals(90, flame.getAngle(), 0); // not burning
		light();
		orientation.onOrientationChanged(30);
		assertEquals(120, flame.getAngle(), 0);
		orientation.onOrientationChanged(300);
		assertEquals(390, flame.getAngle(), 0);
		orientation.onOrientationChanged(100);
		assertEquals(390, flame.getAngle(), 0);
	}

	@Test
	public void soundButtonTogglesImageAndMicrophone() throws Exception {
		light();
		// Turning sound off stops listening but leaves the flame burning. Turning it on again
		// resumes listening.
		ImageView sound = lighter.findViewById(R.id.ImageViewNavigationSound);
		sound.performClick();
		assertEquals(R.drawable.virtuallighter_button_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertFalse(listening());
		assertTrue(burning());
		sound.performClick();
		assertEquals(R.drawable.virtuallighter_button_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertTrue(listening());
	}

	@Test
	public void wheelReportsEachStepOnceAndNoneWhileBlocked() {
		// Reported values for positions of 14, 37, 52, 7 and 22 px are expected to be [2, 1, 1].
		// Moving back to 7 px reports nothing.
		LayerWheel wheel = new LayerWheel(ccColor4B.ccc4(0, 0, 0, 0), "virtuallighter/app3/wheel.png");
		List<Integer> steps = new ArrayList<>();
		wheel.setOnWheelListener(steps::add);
		wheel.setMoving((int) (10 * d) - 1);
		wheel.setMoving((int) (25 * d));
		wheel.setMoving((int) (35 * d));
		wheel.setMoving((int) (5 * d)); // back
		wheel.setMoving((int) (15 * d));
		assertEquals(Arrays.asList(2, 1, 1), steps);
		// While blocked, setMoving neither reports a value nor turns the sprite.
		wheel.setStatus(LayerWheel.Status.BLOCKED);
		float rotation = wheel.getChildren().get(0).getRotation();
		wheel.setMoving((int) (100 * d));
		assertEquals(3, steps.size());
		assertEquals(rotation, wheel.getChildren().get(0).getRotation(), 0);
	}

	@Test
	public void buttonIsPushedAtItsThreshold() {
		// 44 px leaves the button OPEN with its sprite at y = -44. Both 45 and 60 push it, but the
		// listener hears PUSHED only once.
		LayerButton button = new LayerButton(ccColor4B.ccc4(0, 0, 0, 0), "virtuallighter/app3/button.png");
		List<LayerButton.Status> changes = new ArrayList<>();
		button.setOnButtonListener(changes::add);
		button.setMoving((int) (30 * d) - 1);
		assertEquals(LayerButton.Status.OPEN, button.getStatus());
		assertEquals(-((int) (30 * d) - 1), button.getChildren().get(0).getPosition().y, 0);
		button.setMoving((int) (30 * d));
		button.setMoving((int) (40 * d));
		assertEquals(Arrays.asList(LayerButton.Status.PUSHED), changes);
		button.reset();
		assertEquals(LayerButton.Status.OPEN, button.getStatus());
		assertEquals(0, button.getChildren().get(0).getPosition().y, 0);
	}

	/**
	 * A sample of exactly the limit does not trigger the listener. A negative sample whose size
	 * passes the limit, -20001, does.
	 */
	@Test
	public void voiceTellsOnlyASamplePastTheLimit() throws Exception {
		Voice voice = new Voice();
		voice.setLimit(20000);
		int[] reached = {0};
		voice.setOnVoiceListener(() -> reached[0]++);
		microphone[0] = 20000;
		voice.listen();
		try {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, reached[0]);
			microphone[0] = -20001;
			Thread.sleep(50);
		} finally {
			// Released in finally so the reading thread stops even when an assertion fails. The
			// idle after it still delivers callbacks posted earlier.
			voice.release();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(reached[0] > 0);
	}
}
