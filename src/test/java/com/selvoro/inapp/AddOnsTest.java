/*
 * Robolectric tests, run with native graphics so that bitmaps hold real pixels. They drive the
 * add-on activities: the love detector, the fingerprint scanner with its frame animation, and the
 * mirror camera. Touches are pushed through dispatchTouchEvent. The paused main looper is run by
 * hand after real sleeps, so that timer threads have time to post. Private fields are read by
 * reflection to check state.
 */
package com.selvoro.inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvoro.inapp.lovedetector.Detector;
import com.selvoro.inapp.lovedetector.Info;
import com.selvoro.inapp.mirror.CameraPreview;
import com.selvoro.inapp.mirror.MirrorActivity;
import com.selvoro.inapp.mirror.SelectCamera;
import com.selvoro.inapp.scanner.fingerprint.FrameAnimation;
import com.selvoro.inapp.scanner.fingerprint.ScannerInfoActivity;
import com.selvoro.inapp.scanner.fingerprint.ScannerMainActivity;
import com.selvoro.widget.clock.a100clockswidgetextras.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddOnsTest {
	/**
	 * The real sleep lets background timers post their messages, and idle then runs every message
	 * now due on the main looper.
	 */
	private static void idle(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sends one single-pointer event at x, with y fixed at 10, whose down time and event time are
	 * both the current uptime. Returns whether the view or one of its children consumed it.
	 */
	private static boolean touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
	}

	/**
	 * The resource id that the image view's current drawable was created from, as recorded by its
	 * shadow.
	 */
	private static int resource(ImageView imageView) {
		return shadowOf(imageView.getDrawable()).getCreatedFromResId();
	}

	/**
	 * The index of the first visible child, or -1 when none is visible.
	 */
	private static int visible(FrameLayout frameLayout) {
		for (int i = 0; i < frameLayout.getChildCount(); i++)
			if (frameLayout.getChildAt(i).getVisibility() == View.VISIBLE) return i;
		return -1;
	}

	@Test
	public void loveDetectorCyclesFasterFurtherRight() throws Exception {
		Info info = Robolectric.buildActivity(Info.class).setup().get();
		assertEquals(R.drawable.lovedetector_info, resource(info.findViewById(R.id.ImageViewInfo)));
		assertEquals(R.drawable.lovedetector_1, resource(info.findViewById(R.id.ImageViewInfoBackground)));
		info.findViewById(R.id.TextViewInfo).performClick();
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals(Detector.class.getName(), intent.getComponent().getClassName());
		assertTrue(info.isFinishing());

		// The detector is built from the very intent that Info started.
		ActivityController<Detector> controller = Robolectric.buildActivity(Detector.class, intent).setup();
		Detector detector = controller.get();
		FrameLayout images = detector.findViewById(R.id.FrameLayoutDetectorContainer);
		assertEquals(3, images.getChildCount()); // lovedetector_1 to _3
		// idle(0) runs the image change posted during setup. 250 ms later, a different one of the
		// three images is visible.
		idle(0);
		int first = visible(images);
		idle(250);
		assertNotEquals(first, visible(images));

		// Six cycle periods indexed by levelCurrent. At rest, with no touch, the level is 5, the
		// longest period.
		int[] intervals = getField(detector, "TIMER_TASK_INTERVAL");
		assertEquals(Arrays.toString(new int[] {30, 60, 90, 120, 150, 180}), Arrays.toString(intervals));
		assertEquals(5, (int) getField(detector, "levelCurrent"));
		View screen = detector.findViewById(R.id.FrameLayoutDetectorScreen);
		int width = detector.getResources().getDisplayMetrics().widthPixels;
		// Moves map x across the screen width to a level, and further right gives a lower index.
		// Just past the middle gives 2, x of 1 gives 5, and the right edge gives 0.
		touch(screen, MotionEvent.ACTION_DOWN, 0);
		touch(screen, MotionEvent.ACTION_MOVE, width / 2 + 1);
		assertEquals(2, (int) getField(detector, "levelCurrent"));
		touch(screen, MotionEvent.ACTION_MOVE, 1);
		assertEquals(5, (int) getField(detector, "levelCurrent"));
		touch(screen, MotionEvent.ACTION_MOVE, width - 1);
		assertEquals(0, (int) getField(detector, "levelCurrent"));
		// The scan sound's latest playback, at the far-right level 0, uses rate 2.0.
		List<ShadowSoundPool.Playback> playbacks = shadowOf((SoundPool) getField(detector, "soundPool")).getResourcePlaybacks(R.raw.lovedetector_scan);
		assertEquals(2.0f, playbacks.get(playbacks.size() - 1).rate, 0.001f);
		// Lifting the finger returns the level to 5, even at the right edge.
		touch(screen, MotionEvent.ACTION_UP, width - 1);
		assertEquals(5, (int) getField(detector, "levelCurrent"));
		touch(screen, MotionEvent.ACTION_DOWN, 0);
		touch(screen, MotionEvent.ACTION_MOVE, width - 1);
		touch(screen, MotionEvent.ACTION_CANCEL, width - 1); // the system takes the gesture: ends as a lift
		assertEquals(5, (int) getField(detector, "levelCurrent"));
		// Runs the detector through pause, stop and destroy to end its lifecycle.
		controller.pause().stop().destroy();
	}

	@Test
	public void scannerScansWhileHeldAndShowsTheAreaLiftedOn() throws Exception {
		ScannerInfoActivity info = Robolectric.buildActivity(ScannerInfoActivity.class).setup().get();
		info.findViewById(R.id.ButtonScannerInfo).performClick();
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals(ScannerMainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(info.isFinishing());

		// Each media player reports a one-second clip with no preparation delay, and every player
		// created is collected, so the test can check the one the scanner made last.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ScannerMainActivity scanner = Robolectric.buildActivity(ScannerMainActivity.class, intent).setup().get();
		View top = scanner.findViewById(R.id.ViewScannerTop);
		ImageView image = scanner.findViewById(R.id.ImageViewScannerMain);
		assertFalse(touch(scanner.findViewById(R.id.ViewScannerTrue), MotionEvent.ACTION_DOWN, 1)); // not scanning

		// Holding the top view starts a scan. Within 150 ms a scanner0 frame replaces the
		// background, and the newest player is playing and looping.
		touch(top, MotionEvent.ACTION_DOWN, 1);
		idle(150);
		assertNotEquals(R.drawable.scanner_background, resource(image)); // a scanner0 frame
		MediaPlayer player = players.get(players.size() - 1);
		assertTrue(player.isPlaying() && player.isLooping());
		// Lifting stops the sound and restores the background at once.
		touch(top, MotionEvent.ACTION_UP, 1);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.scanner_background, resource(image));
		touch(top, MotionEvent.ACTION_DOWN, 1);
		touch(top, MotionEvent.ACTION_CANCEL, 1); // the system takes the gesture: ends as a lift
		idle(150);
		assertFalse(players.get(players.size() - 1).isPlaying());
		assertEquals(R.drawable.scanner_background, resource(image));
		// After a cancelled scan, the result areas again refuse touches.
		assertFalse(touch(scanner.findViewById(R.id.ViewScannerTrue), MotionEvent.ACTION_DOWN, 1));

		// Each result area, touched while a scan runs, ends the scan with its own image: 100 for
		// true, 50 for uncertain and 0 for false.
		int[] areas = {R.id.ViewScannerTrue, R.id.ViewScannerUncertain, R.id.ViewScannerFalse};
		int[] results = {R.drawable.scanner_end_100, R.drawable.scanner_end_50, R.drawable.scanner_end_0};
		for (int i = 0; i < areas.length; i++) {
			touch(top, MotionEvent.ACTION_DOWN, 1);
			Thread.sleep(50); // the scan's timer posts its first frame
			View area = scanner.findViewById(areas[i]);
			// A result area consumes the down only while a scan is running.
			assertTrue(touch(area, MotionEvent.ACTION_DOWN, 1));
			touch(area, MotionEvent.ACTION_UP, 1);
			idle(250);
			assertEquals(results[i], resource(image)); // the scan has stopped
			assertFalse(players.get(players.size() - 1).isPlaying());
		}

		// Lifted while the scan's timer is posting a frame: that frame is not shown over the result
		touch(top, MotionEvent.ACTION_DOWN, 1);
		View area = scanner.findViewById(R.id.ViewScannerTrue);
		assertTrue(touch(area, MotionEvent.ACTION_DOWN, 1));
		// Holding the lock that the main MessageQueue takes when it enqueues stalls the scan
		// timer's post until the lift below has been handled.
		synchronized (Looper.getMainLooper().getQueue()) {
			Thread.sleep(150); // the timer thread now waits inside its post
			touch(area, MotionEvent.ACTION_UP, 1);
		}
		idle(100);
		// The result set on lift is still shown, so the late frame did not overwrite it.
		assertEquals(R.drawable.scanner_end_100, resource(image));
	}

	/** Plays the scanner frames in the given mode and returns the indexes of the frames shown. */
	private static List<Integer> play(Context context, String id, int mode, int frames) throws Exception {
		// FrameAnimation is given a set-up ScannerInfoActivity.
		Activity activity = Robolectric.buildActivity(ScannerInfoActivity.class).setup().get();
		List<Bitmap> shown = new ArrayList<>();
		// Records each bitmap instead of showing it, so the order of the frames can be checked.
		ImageView imageView = new ImageView(context) {
			@Override
			public void setImageBitmap(Bitmap bitmap) {
				shown.add(bitmap);
			}
		};
		FrameAnimation animation = new FrameAnimation(activity, imageView, new String[] {id});
		assertEquals(1, animation.getLength());
		animation.play(0, mode);
		// Waits up to 100 rounds of 20 ms for the expected number of frames, then 250 ms more so
		// that any surplus frames would arrive.
		for (int i = 0; i < 100 && shown.size() < frames; i++) idle(20);
		idle(250);
		animation.stop();
		// The reference frames scanner0_0 to scanner0_3 are decoded unscaled as RGB_565. sameAs is
		// true only for the same size, config and pixels.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		List<Bitmap> scannerFrames = new ArrayList<>();
		for (int i = 0; i < 4; i++)
			scannerFrames.add(BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier("scanner0_" + i, "drawable", activity.getPackageName()), options));
		List<Integer> order = new ArrayList<>();
		for (Bitmap bitmap : shown.subList(0, Math.min(frames, shown.size()))) {
			// -1 marks a shown bitmap that matches none of the reference frames.
			int frame = -1;
			for (int i = 0; i < scannerFrames.size(); i++) if (scannerFrames.get(i).sameAs(bitmap)) frame = i;
			order.add(frame);
		}
		// For modes above zero and for REVERSE, no frame may arrive after the expected count, even
		// across the extra wait. Other modes are only cut to frames.
		if (mode > 0 || mode == FrameAnimation.REVERSE) assertEquals(frames, shown.size()); // and no more
		return order;
	}

	@Test
	public void frameAnimationOrders() throws Exception {
		Context context = Robolectric.buildActivity(ScannerInfoActivity.class).get();
		// The four frames in each mode: once forward; looping back to 0; bouncing at each end
		// without repeating 3 or 0; and once backwards.
		assertEquals(Arrays.asList(0, 1, 2, 3), play(context, "scanner", FrameAnimation.ONE_TIME, 4));
		assertEquals(Arrays.asList(0, 1, 2, 3, 0, 1), play(context, "scanner", FrameAnimation.LOOP, 6));
		assertEquals(Arrays.asList(0, 1, 2, 3, 2, 1, 0, 1), play(context, "scanner", FrameAnimation.PINGPONG, 8));
		assertEquals(Arrays.asList(3, 2, 1, 0), play(context, "scanner", FrameAnimation.REVERSE, 4));
	}

	@Test
	public void frameAnimationFindsZeroPaddedFrameNames() throws Exception {
		Context app = Robolectric.buildActivity(ScannerInfoActivity.class).get();
		Resources real = app.getResources();
		// Knows only the names frame0_000 to frame0_003, mapping each one to the scanner0 frame
		// with the same last digit, and returns 0 for any other name.
		Resources padded = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
			@Override
			public int getIdentifier(String name, String type, String defPackage) {
				return name.matches("frame0_00[0-3]") ? real.getIdentifier("scanner0_" + name.charAt(9), type, defPackage) : 0;
			}
		};
		Context context = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return padded;
			}
		};
		// None of the unpadded frame0 names exists here, so all four frames can only be found
		// through their three-digit padded names.
		assertEquals(Arrays.asList(0, 1, 2, 3), play(context, "frame0", FrameAnimation.ONE_TIME, 4));
	}

	@Test
	public void mirrorShowsFrontCameraAndReleasesItOnPause() throws Exception {
		// Camera 0 faces back and camera 1 faces front, so an open of id 1 shows that the front
		// camera was chosen.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(1, front);
		ActivityController<MirrorActivity> controller = Robolectric.buildActivity(MirrorActivity.class).setup();
		MirrorActivity mirror = controller.get();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		FrameLayout frameLayout = mirror.findViewById(R.id.FrameLayoutMirror);
		CameraPreview preview = (CameraPreview) frameLayout.getChildAt(0);
		// The surface callback is called directly, so the preview is started on this holder.
		preview.surfaceCreated(preview.getHolder());
		Camera camera = getField(mirror, "camera");
		assertTrue(shadowOf(camera).isPreviewing());

		// Pausing releases the camera. Resuming opens a new one and swaps in a new preview,
		// leaving exactly one child.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		controller.resume();
		assertNotSame(camera, getField(mirror, "camera"));
		assertEquals(1, frameLayout.getChildCount());
		assertNotSame(preview, frameLayout.getChildAt(0));
	}

	@Test
	public void mirrorWithoutFrontCameraShowsDialogAndOkCloses() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		MirrorActivity mirror = Robolectric.buildActivity(MirrorActivity.class).setup().get();
		// With only a back camera, getFrontCamera finds no front one and returns null.
		assertNull(SelectCamera.getFrontCamera(mirror));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// After the neutral button's click and a run of the main looper, the activity is
		// finishing.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mirror.isFinishing());
	}
}
