/*
 * Checks the clock app under Robolectric: the launcher screen, its widget and quit dialogs, the
 * Quit step against a local HTTP server, the ConfigureActivity preview grid, and home screen
 * widgets of each size. Tests seed and read the default shared preferences that the app stores
 * choices in. Dialogs are found through ShadowDialog.getLatestDialog after the activity opens
 * them. Clicks are followed by idling the main looper so that posted work runs before any
 * assertion.
 */
package com.selvoro.widget.clock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvoro.inapp.textviewer.TextViewerMenuActivity;
import com.selvoro.marketing.Postad;
import com.selvoro.marketing.Rating;
import com.selvoro.marketing.UserInfos;
import com.selvoro.marketing.VideoAd;
import com.selvoro.widget.clock.a100clockswidgetextras.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Package name + "_preferences" is the file Android uses for default shared preferences,
		// so values written here are the ones the activity reads.
		prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	/** The host's widget manager, which lacks the update by provider that WidgetService makes. */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private LinearLayout row(Activity activity, int row) {
		return (LinearLayout) ((ViewGroup) activity.findViewById(R.id.LinearLayoutClockActivityInApps)).getChildAt(row);
	}

	/**
	 * Assumes a ColorDrawable background; any other drawable throws ClassCastException.
	 */
	private static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void launcherShowsChosenFaceDateAndAddOnRows() {
		// Face 1 is stored before start. The expected colour comes from the widget_clock001
		// layout, and the launcher has 3 add-on rows of 6.
		prefs.edit().putInt(ConfigureActivity.PREFERENCE_WIDGET_BACKGROUND, 1).commit();
		MainActivity activity = start();
		View clock = activity.findViewById(R.id.AnalogClock);
		assertTrue(clock instanceof AnalogClock);
		assertEquals(background(LayoutInflater.from(app).inflate(R.layout.widget_clock001, null).findViewById(R.id.AnalogClock)), background(clock));
		assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()), ((TextView) activity.findViewById(R.id.TextViewClock)).getText().toString());
		ViewGroup inApps = activity.findViewById(R.id.LinearLayoutClockActivityInApps);
		assertEquals(3, inApps.getChildCount());
		for (int i = 0; i < 3; i++) assertEquals(6, row(activity, i).getChildCount());
	}

	@Test
	public void addOnTapGoesThroughVideoAdWithCategory() {
		MainActivity activity = start();
		// Child 3 of row 0 goes through VideoAd with the target class as an extra. VideoAd then
		// forwards to that class with the category and finishes.
		row(activity, 0).getChildAt(3).performClick(); // jokes
		Intent toVideoAd = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoAd.class.getName(), toVideoAd.getComponent().getClassName());
		assertEquals(TextViewerMenuActivity.class.getName(), toVideoAd.getStringExtra("ExtraActivityTarget"));

		VideoAd videoAd = Robolectric.buildActivity(VideoAd.class, toVideoAd).setup().get();
		Intent toAddOn = shadowOf(videoAd).getNextStartedActivity();
		assertEquals(TextViewerMenuActivity.class.getName(), toAddOn.getComponent().getClassName());
		assertEquals("jokes", toAddOn.getStringExtra("ExtraCategory"));
		assertTrue(videoAd.isFinishing());

		// Child 4 of row 2 opens a VIEW intent whose query is the user params. Child 5 of the same
		// row starts nothing.
		row(activity, 2).getChildAt(4).performClick(); // facebook
		Intent facebook = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertTrue(facebook.getDataString().endsWith("?" + UserInfos.UserParams(activity)));
		row(activity, 2).getChildAt(5).performClick(); // appspot
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void widgetDialogButtons() {
		start();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Positive only closes the dialog. The preference is read with a default of true, so an
		// unset value counts as still showing.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertTrue(prefs.getBoolean(MainActivity.PREFERENCE_SHOW_WIDGET_INFO, true));

		MainActivity activity = start();
		click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertEquals(app.getString(R.string.widget_dialog_installed_text2), ShadowToast.getTextOfLatestToast());

		start();
		click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(prefs.getBoolean(MainActivity.PREFERENCE_SHOW_WIDGET_INFO, true));
		// Without this reset, getLatestDialog would still return the earlier dialog.
		ShadowDialog.reset();
		start();
		assertNull(ShadowDialog.getLatestDialog());
	}

	private AlertDialog quitDialog(MainActivity activity) {
		activity.onBackPressed();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void quitDialogRatesFirstThenPostad() {
		MainActivity activity = start();
		AlertDialog dialog = quitDialog(activity);
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		click(quitDialog(activity), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Rating.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(prefs.getBoolean("ShowRating", true));
		assertTrue(activity.isFinishing());

		activity = start();
		click(quitDialog(activity), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Postad.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/** Runs Quit against a server on 127.0.0.1 that answers with the given body, or on a closed port. */
	private Intent quit(MainActivity activity, String answer, AtomicReference<String> posted) throws Exception {
		// Port 0 takes any free port. The handler keeps the request body in posted and answers 200
		// with the given body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			posted.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/quit";
		// With no answer the server is stopped, so the connection fails.
		if (answer != null) server.start();
		else server.stop(0); // nothing answers on that port
		try {
			// get() waits for the background work. The idle that follows runs what it posts back
			// to the main thread.
			new Quit(activity, true).execute(address, "pl=y&" + UserInfos.UserParams(activity)).get();
		} finally {
			server.stop(0);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void quitPostsUserParamsAndOpensTheAnswer() throws Exception {
		// Registers Postad for https VIEW intents so that the answered address has an activity to
		// open it.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(app, Postad.class), filter);
		AtomicReference<String> posted = new AtomicReference<>();
		Intent opened = quit(start(), "https://apps.example/more", posted);
		assertEquals("https://apps.example/more", opened.getDataString());
		assertTrue(posted.get().contains("pl=y&package=" + app.getPackageName()));
	}

	@Test
	public void quitWithoutAnswerOrViewerOpensNothing() throws Exception {
		assertNull(quit(start(), null, new AtomicReference<>()));
		// No activity handles the nothing scheme, so in both cases nothing is started.
		assertNull(quit(start(), "nothing://shows/this", new AtomicReference<>()));
	}

	/** The preview grid, once the rows that ConfigureActivity builds off the main thread are in. */
	private static LinearLayout previews(ConfigureActivity activity) throws InterruptedException {
		// The grid is the first child of the ScrollView that is LinearLayoutConfigure's first
		// child. It fills off the main thread, so this polls up to 100 × 20 ms.
		LinearLayout grid = (LinearLayout) ((ScrollView) ((ViewGroup) activity.findViewById(R.id.LinearLayoutConfigure)).getChildAt(0)).getChildAt(0);
		for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return grid;
	}

	@Test
	public void configureStoresFaceAndReturnsWidget() throws Exception {
		// With widget id 42, the grid has one row of four cells. Clicking cell 1 stores face 1,
		// returns RESULT_OK with id 42, starts WidgetService and finishes.
		Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42);
		ConfigureActivity activity = Robolectric.buildActivity(ConfigureActivity.class, intent).setup().get();
		LinearLayout grid = previews(activity);
		assertEquals(1, grid.getChildCount());
		LinearLayout row = (LinearLayout) grid.getChildAt(0);
		assertEquals(4, row.getChildCount()); // two faces, filled out to four
		row.getChildAt(1).performClick();

		assertEquals(1, prefs.getInt(ConfigureActivity.PREFERENCE_WIDGET_BACKGROUND, 0));
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(42, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void configureOnTabletFillsRowsOfSix() throws Exception {
		ConfigureActivity activity = Robolectric.buildActivity(ConfigureActivity.class).setup().get();
		LinearLayout grid = previews(activity);
		assertEquals(6, ((LinearLayout) grid.getChildAt(0)).getChildCount());
	}

	@Test
	@Config(shadows = WidgetHost.class)
	public void widgetsOfEverySizeShowChosenFaceAndOpenTheApp() {
		prefs.edit().putInt(ConfigureActivity.PREFERENCE_WIDGET_BACKGROUND, 1).commit();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int face = background(LayoutInflater.from(app).inflate(R.layout.widget_clock001, null).findViewById(R.id.AnalogClock));
		Class<?>[] sizes = {WidgetSmall.class, WidgetLarge.class, WidgetXL.class, WidgetXXL.class};
		int[] ids = new int[sizes.length];
		for (int i = 0; i < sizes.length; i++) {
			ids[i] = widgets.createWidget(sizes[i].asSubclass(android.appwidget.AppWidgetProvider.class), R.layout.widget_clock000);
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(WidgetService.class.getName(), started.getComponent().getClassName());
			Robolectric.buildService(WidgetService.class, started).create().startCommand(0, 1);
		}
		for (int id : ids) {
			View clock = widgets.getViewFor(id).findViewById(R.id.AnalogClock);
			assertEquals(face, background(clock));
			clock.performClick();
			assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
