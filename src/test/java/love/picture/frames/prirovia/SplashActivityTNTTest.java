/*
 * Checks that the splash screen fetches the ad configuration, stores it through MethodTNT, then
 * opens MainPickImage and finishes. Depending on the answer, the stored Admob and StartApp
 * settings must become the served values. They must instead fall back to defaults built from
 * string resources, with both ad networks off, or stay as they were when the request fails or
 * there is no network. The last test checks that back during the wait before the main screen
 * cancels the move.
 */
package love.picture.frames.prirovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import prirovia.picture.frames.Objects.ItemAdStartApp;
import prirovia.picture.frames.Objects.ItemAdmob;
import prirovia.picture.frames.Utils.ConstantTNT;
import prirovia.picture.frames.Utils.MethodTNT;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTNTTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Runs the splash until it has opened the main screen and finished. */
	private void splashGoesToMain() throws Exception {
		SplashActivityTNT splash = Robolectric.setupActivity(SplashActivityTNT.class);
		TestBackend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent main = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainPickImage.class.getName(), main.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	private void assertDefaults() {
		ItemAdmob admob = MethodTNT.getAdmobConfig(context);
		// The defaults use the banner id string for both Admob ids and leave both networks off.
		assertEquals(context.getString(R.string.admob_app_banner_id), admob.getAdId());
		assertEquals(context.getString(R.string.admob_app_banner_id), admob.getAdIdInterstitial());
		assertFalse(admob.getAdUse());
		ItemAdStartApp startApp = MethodTNT.getStartAppConfig(context);
		assertEquals(context.getString(R.string.start_app_app_id), startApp.getAdId());
		assertFalse(startApp.getAdUse());
	}

	@Test
	public void theServedAdConfigurationIsStoredThenTheMainScreenOpens() throws Exception {
		TestBackend.start();
		splashGoesToMain();
		ItemAdmob admob = MethodTNT.getAdmobConfig(context);
		assertEquals("ca-app-pub-1111111111111111/1111111111", admob.getAdId());
		assertEquals("ca-app-pub-1111111111111111/2222222222", admob.getAdIdInterstitial());
		assertTrue(admob.getAdUse() && admob.getAdBanner() && admob.getAdInterstitial());
		ItemAdStartApp startApp = MethodTNT.getStartAppConfig(context);
		assertEquals("201111111", startApp.getAdId());
		assertEquals("101111111", startApp.getAdDevId());
		assertTrue(startApp.getAdUse() && startApp.getAdSplash() && startApp.getAdExitModeHome());
		assertTrue(startApp.getAdInterstitial() && startApp.getAdBanner());
		assertFalse(startApp.getAdExitModeBack() || startApp.getAdNative() || startApp.getAdSlider());
		// The splash ad of the enabled StartApp, and the analytics start.
		TestBackend.waitFor(() -> ShadowLog.getLogsForTag("StartApp").stream().anyMatch(l -> l.msg.equals("show ad")));
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").stream().anyMatch(l -> l.msg.equals("start SplashActivityTNT")));
	}

	@Test
	public void aConfigurationWithoutSectionsOrBadJsonStoresTheDefaults() throws Exception {
		Path data = TestBackend.start();
		// One answer is valid JSON without the expected sections; the other is not JSON at all.
		for (String served : new String[] {"{\"other\":{}}", "empty"}) {
			// Settings are switched on before each round, so any defaults seen afterwards can only
			// come from this splash run.
			MethodTNT.setAdmobConfig(context, new ItemAdmob("x", "y", true, true, true));
			ItemAdStartApp on = new ItemAdStartApp("x", "y");
			on.setAdUse(true);
			MethodTNT.setStartAppConfig(context, on);
			Files.writeString(data.resolve("ads/111.json"), served);
			splashGoesToMain();
			assertDefaults();
		}
	}

	private void assertKept() {
		ItemAdmob admob = MethodTNT.getAdmobConfig(context);
		assertEquals("kept", admob.getAdId());
		assertTrue(admob.getAdUse() && admob.getAdInterstitial());
	}

	@Test
	public void aFailedRequestKeepsTheStoredSettings() throws Exception {
		TestBackend.start();
		MethodTNT.setAdmobConfig(context, new ItemAdmob("kept", "kept2", true, false, true));
		String url = ConstantTNT.URL_GET_AD_CONFIG;
		// The URL is a static field, so the finally block restores it for the tests that follow.
		ConstantTNT.URL_GET_AD_CONFIG = "http://frames.backend.example/no-such-service.php";
		try {
			splashGoesToMain();
		} finally {
			ConstantTNT.URL_GET_AD_CONFIG = url;
		}
		assertKept();
	}

	@Test
	public void offlineItGoesStraightOnWithTheStoredSettings() throws Exception {
		TestBackend.start();
		MethodTNT.setAdmobConfig(context, new ItemAdmob("kept", "kept2", true, false, true));
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline, and the test expects the main
		// screen to open with the stored settings untouched.
		shadowOf(cm).setActiveNetworkInfo(null);
		splashGoesToMain();
		assertKept();
	}

	@Test
	public void backDuringTheDelayOpensNothing() throws Exception {
		// The device is offline, as in the previous test, so only the delay stands between the
		// splash and the main screen.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityController<SplashActivityTNT> splash = Robolectric.buildActivity(SplashActivityTNT.class).setup();
		splash.get().onBackPressed();
		assertTrue(splash.get().isFinishing());
		splash.pause().stop().destroy();
		// The test relies on the 2.5 s sleep covering the delay, so an empty queue afterwards
		// shows that back cancelled the move.
		Thread.sleep(2500);
		TestBackend.waitFor(() -> true);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
