package com.selvoro.widget.clock;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: starts the launcher (or the activity named by
 * -Dactivity), lets it settle and writes the screen and any open dialog to PNG files under target/.
 * Not part of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		// Sends the app's Log output to the console.
		ShadowLog.stream = System.out;
		// Every media source reports a 1000 ms duration and no preparation delay. Without media
		// info, Robolectric's MediaPlayer throws on the data source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// -Dactivity takes a full class name. A class that is not an Activity fails here.
		Class<? extends Activity> activityClass = Class.forName(System.getProperty("activity", MainActivity.class.getName())).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(activityClass).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500); // work that the activity posts from its own threads
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View over = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
		write(activity.getWindow().getDecorView(), over, "screen");
		// Removes an old dialog image, so a run without a dialog leaves none behind.
		new File("target/start-dialog.png").delete();
		if (over != null) write(over, null, "dialog");
	}

	/** Writes the view, with the other view drawn over it as a dialog when there is one. */
	private static void write(View view, View over, String name) throws Exception {
		// The size is at least 1×1, because createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		if (over != null) {
			canvas.drawColor(0x99000000); // the dim behind a dialog
			// Centres the dialog over the screen.
			canvas.translate((view.getWidth() - over.getWidth()) / 2f, (view.getHeight() - over.getHeight()) / 2f);
			over.draw(canvas);
		}
		File file = new File("target/start-" + name + ".png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
