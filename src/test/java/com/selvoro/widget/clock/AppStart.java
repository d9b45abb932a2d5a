package com.selvoro.widget.clock;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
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
		ShadowLog.stream = System.out;
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Class<? extends Activity> activityClass = Class.forName(System.getProperty("activity", MainActivity.class.getName())).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(activityClass).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500); // work that the activity posts from its own threads
		shadowOf(Looper.getMainLooper()).idle();
		write(activity.getWindow().getDecorView(), "screen");
		Dialog dialog = ShadowDialog.getLatestDialog();
		new File("target/start-dialog.png").delete();
		if (dialog != null && dialog.isShowing()) write(dialog.getWindow().getDecorView(), "dialog");
	}

	private static void write(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/start-" + name + ".png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
