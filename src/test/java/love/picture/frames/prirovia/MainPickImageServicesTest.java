package love.picture.frames.prirovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import prirovia.picture.frames.Objects.ItemAdStartApp;
import prirovia.picture.frames.Objects.ItemAdmob;
import prirovia.picture.frames.Utils.MethodTNT;

@RunWith(RobolectricTestRunner.class)
public class MainPickImageServicesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences push = context.getSharedPreferences(
			EditPhotoActivityTNT.class.getSimpleName(), Context.MODE_PRIVATE);

	private static boolean logged(String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
	}

	@Test
	public void withNoStoredIdOneIsRegisteredSentAndStoredForThisVersion() throws Exception {
		Path regids = TestBackend.start().resolve("regids/111.txt");
		Files.deleteIfExists(regids);
		Robolectric.setupActivity(MainPickImage.class);
		String expected = context.getString(R.string.project_number) + ":" + context.getPackageName();
		TestBackend.waitFor(() -> Files.exists(regids) && Files.readString(regids).contains(expected)
				&& push.contains(MainPickImage.PROPERTY_REG_ID));
		assertEquals(expected, push.getString(MainPickImage.PROPERTY_REG_ID, ""));
		assertEquals(1, push.getInt("appVersion", 0));
	}

	@Test
	public void aStoredIdForThisVersionIsReusedAndAnOlderOneReplaced() throws Exception {
		Path regids = TestBackend.start().resolve("regids/111.txt");
		Files.deleteIfExists(regids);
		push.edit().putString(MainPickImage.PROPERTY_REG_ID, "stored-id").putInt("appVersion", 1).commit();
		Robolectric.setupActivity(MainPickImage.class);
		TestBackend.waitFor(() -> Files.exists(regids) && Files.readString(regids).equals("stored-id\n"));
		Thread.sleep(300);
		TestBackend.waitFor(() -> true);
		assertEquals("stored-id\n", Files.readString(regids));
		assertEquals("stored-id", push.getString(MainPickImage.PROPERTY_REG_ID, ""));

		push.edit().putInt("appVersion", 0).commit();
		Robolectric.setupActivity(MainPickImage.class);
		TestBackend.waitFor(() -> !push.getString(MainPickImage.PROPERTY_REG_ID, "").equals("stored-id"));
		assertEquals(1, push.getInt("appVersion", 0));
	}

	@Test
	public void theAdmobInterstitialComesEveryFourthOpen() throws Exception {
		MethodTNT.setAdmobConfig(context, new ItemAdmob("banner", "full", true, true, true));
		for (int open = 1; open <= 4; open++) {
			Robolectric.setupActivity(MainPickImage.class);
			TestBackend.waitFor(() -> true);
			assertEquals(open == 4, logged("InterstitialAd", "show full"));
		}
		assertFalse(logged("StartApp", "show ad"));
	}

	@Test
	public void withoutAdmobTheStartAppInterstitialAndSliderCome() throws Exception {
		ItemAdStartApp startApp = new ItemAdStartApp("app", "dev");
		startApp.setAdUse(true);
		startApp.setAdInterstitial(true);
		startApp.setAdSlider(true);
		MethodTNT.setStartAppConfig(context, startApp);
		MethodTNT.setAdFullHomeCount(context, 3);
		Robolectric.setupActivity(MainPickImage.class);
		TestBackend.waitFor(() -> logged("StartApp", "show ad"));
		assertTrue(logged("StartApp", "slider on MainPickImage"));
		assertFalse(logged("InterstitialAd", "show"));
	}
}
