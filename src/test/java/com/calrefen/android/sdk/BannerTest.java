/*
 * Robolectric tests of the banner handler, the plugin list and the playlist response handler.
 * Hidden state is read through private fields by reflection, and behaviour is checked through what
 * was logged under the YuMeSDK tag. The helper banner wraps a fresh YuMeAdView with the given
 * refresh interval and gives it the unique id 7, which appears in the expected log messages.
 */
package com.calrefen.android.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.calrefen.android.sdk.banner.YuMeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	/**
	 * True when any entry logged so far under the SDK's tag has the given level and contains part.
	 * Entries build up until ShadowLog.clear is called.
	 */
	private static boolean logged(int level, String part) {
		return ShadowLog.getLogsForTag("YuMeSDK").stream().anyMatch(log -> log.type == level && log.msg.contains(part));
	}

	private static YuMeSDKBannerHandler banner(int refreshInterval) {
		YuMeAdView view = new YuMeAdView(RuntimeEnvironment.getApplication());
		view.refreshInterval = refreshInterval;
		return new YuMeSDKBannerHandler(view, 7);
	}

	@Test
	public void bannerInitShowRefreshRemove() throws Exception {
		YuMeSDKBannerHandler banner = banner(0);
		assertTrue(banner.initBanner());
		assertTrue(banner.isSdkInitialized());
		assertTrue(logged(Log.DEBUG, "config xml file content <?xml")); // the plugin list, read from the banner view's context
		// Kept so the check below can show that a second initBanner reuses the existing core
		// instead of building a new one.
		Object core = getField(banner, "sdkCore");
		assertTrue(banner.initBanner());
		assertTrue(logged(Log.INFO, "BANNER SDK Already Initialized.{{{BannerViewUniqueId :7}}}"));
		assertEquals(core, getField(banner, "sdkCore"));
		banner.showBanner();
		assertTrue(banner.refreshBanner());
		// Because every message contains the empty string, this asserts that no error at all was
		// logged.
		assertFalse(logged(Log.ERROR, ""));

		banner.startAdRefreshTimer(false);
		// removeBanner lets go of the refresh timer and uninitializes the SDK, after which
		// refreshBanner returns false.
		banner.removeBanner();
		assertFalse(banner.isSdkInitialized());
		assertNull(getField(banner, "refreshTimer"));
		assertFalse(banner.refreshBanner());
	}

	@Test
	public void requestThatCannotBeMadeIsLogged() throws Exception {
		YuMeSDKBannerHandler banner = banner(0);
		banner.initBanner();
		((YuMeSdkCore) getField(banner, "sdkCore")).destroy();
		// The core was destroyed without the handler's knowledge, so each later call finds it
		// present but not initialized and logs an error carrying the view's id 7.
		banner.showBanner();
		assertTrue(logged(Log.ERROR, "YuMeSDK_ShowBanner(): SDK not initialized{{{BannerViewUniqueId :7}}}"));
		assertFalse(banner.refreshBanner());
		assertTrue(logged(Log.ERROR, "YuMeSDK_RefreshBanner(): SDK not initialized"));
		assertFalse(banner.initBanner()); // the core is there but not initialized
		assertTrue(logged(Log.ERROR, "BANNER SDK Initialization Failed{{{BannerViewUniqueId :7}}}"));
	}

	@Test
	public void refreshTimerIsAtLeast30Seconds() throws Exception {
		// Pairs of refresh interval in seconds and expected timer length in ms. With 0 no timer is
		// scheduled, 10 is raised to the 30000 floor, and 45 passes through as 45000.
		int[][] intervals = {{0, 0}, {10, 30000}, {45, 45000}};
		for (int[] interval : intervals) {
			// Cleared each round, or a duration line logged in an earlier round could satisfy a
			// later check.
			ShadowLog.clear();
			YuMeSDKBannerHandler banner = banner(interval[0]);
			banner.startAdRefreshTimer(false);
			assertEquals(interval[1] > 0, getField(banner, "refreshTimer") != null);
			assertEquals(interval[1] > 0, logged(Log.DEBUG, "duration in ms : " + interval[1]));
			banner.releaseRefreshTimer();
		}
	}

	@Test
	public void refreshWhenTheTimerEndsIsGatedOnTheCore() throws Exception {
		YuMeSDKBannerHandler banner = banner(10);
		// The timer is started with true and ends before any initBanner. No refresh happens
		// without a core, but the ended timer is still dropped, so a new one can be started.
		banner.startAdRefreshTimer(true);
		banner.onAdRefreshTimerEnded();
		assertFalse(logged(Log.DEBUG, "refreshBanner called")); // no core yet
		assertNull(getField(banner, "refreshTimer")); // the ended timer is let go
		banner.startAdRefreshTimer(true);
		assertNotNull(getField(banner, "refreshTimer"));

		// Once initBanner has built a core, the same timer end does call refreshBanner.
		banner.initBanner();
		banner.onAdRefreshTimerEnded();
		assertTrue(logged(Log.DEBUG, "refreshBanner called"));
		assertNull(getField(banner, "refreshTimer"));

		ShadowLog.clear();
		// A fresh handler started with false refreshes on timer end without any initBanner, so the
		// core gate applies only to timers started with true.
		banner = banner(10);
		banner.startAdRefreshTimer(false);
		banner.onAdRefreshTimerEnded();
		assertTrue(logged(Log.DEBUG, "refreshBanner called"));
		assertNull(getField(banner, "refreshTimer"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pluginListKeepsIdentifiedEntriesAndFindsTheirClasses() throws Exception {
		// The wrapper is a separate object from the application, so the appContext log line proves
		// the handler used the context from this supplier.
		Context context = new ContextWrapper(RuntimeEnvironment.getApplication());
		PluginConfigHandler plugins = new PluginConfigHandler(() -> context, null);
		plugins.handlePluginConfig();
		assertTrue(logged(Log.DEBUG, "appContext : " + context));
		assertNull(plugins.pluginInfoMap); // the shipped list names no plugin

		// parseConfigXml is private, so it is called by reflection, on the shipped file with three
		// extra entries spliced in before its closing tag.
		Method parse = PluginConfigHandler.class.getDeclaredMethod("parseConfigXml", String.class);
		parse.setAccessible(true);
		String shipped = new String(context.getAssets().open("yumeconfig.xml").readAllBytes(), StandardCharsets.UTF_8);
		parse.invoke(plugins, shipped.replace("</plugins>", ""
				+ "<plugin identifier=\"here\" name=\"Here\" version=\"2.1\">com.calrefen.android.sdk.YuMeSdkCore</plugin>"
				+ "<plugin identifier=\"gone\">com.calrefen.android.sdk.Missing</plugin>"
				+ "<plugin name=\"nameless\">com.calrefen.android.sdk.YuMeSdkCore</plugin>"
				+ "</plugins>"));
		// The entry without an identifier is dropped, leaving two keyed by identifier. The here
		// entry takes its name and version from its attributes and its class is found, while the
		// gone entry's class is not.
		assertEquals(2, plugins.pluginInfoMap.size());
		PluginConfigInfo here = plugins.pluginInfoMap.get("here");
		assertEquals("Here", here.name);
		assertEquals("2.1", here.version);
		assertTrue(here.found);
		assertFalse(plugins.pluginInfoMap.get("gone").found);
	}

	@Test
	public void mediationErrorCarriesTheLastSuccessfulBlockType() {
		ResponseHandler response = new ResponseHandler(new YuMeSdkCore());
		// Before any success the error reports NONE; after a BANNER success it reports BANNER, so
		// the handler remembers the block type of the last successful playlist.
		response.handleStreamingPlaylistErrorResponse();
		assertTrue(logged(Log.ERROR, "playlist error for NONE"));
		response.handleStreamingPlaylistSuccessResponse("<playlist/>", YuMeAdBlockType.BANNER);
		assertTrue(logged(Log.DEBUG, "playlist for BANNER: <playlist/>"));
		response.handleStreamingPlaylistErrorResponse();
		assertTrue(logged(Log.ERROR, "playlist error for BANNER"));
	}
}
