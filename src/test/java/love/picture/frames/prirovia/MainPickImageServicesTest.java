/*
 * Checks what MainPickImage does with services when it opens. It covers the push registration id
 * kept in the preferences named after EditPhotoActivityTNT, and which interstitial and slider ads
 * appear for the stored ad settings. It also covers the promoted-apps dialog that back opens.
 * Results are read from backend files, the preferences and the Robolectric log, where logged
 * matches any message of a tag that starts with the given text.
 */
package love.picture.frames.prirovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
		// Deleting the file first means only a registration sent by this run can satisfy the wait.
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
		// The pause gives a second, unwanted registration time to reach the file before its
		// contents are checked to be exactly one line.
		Thread.sleep(300);
		TestBackend.waitFor(() -> true);
		assertEquals("stored-id\n", Files.readString(regids));
		assertEquals("stored-id", push.getString(MainPickImage.PROPERTY_REG_ID, ""));

		// A stored version lower than the app's forces a new registration, after which version 1
		// is stored.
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
			// Logs accumulate within the test, so the message must be absent after opens one to
			// three and present after the fourth.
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

	@Test
	public void backShowsTheLoadedPromotedApps() throws Exception {
		TestBackend.start();
		MainPickImage main = Robolectric.setupActivity(MainPickImage.class);
		TestBackend.waitFor(() -> main.isAdsListApp);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView list = (ListView) dialog.findViewById(R.id.lst_ads);
		// Child 1 is read below, so the wait is for both rows to be laid out.
		TestBackend.waitFor(() -> list.getChildCount() == 2);
		View row = list.getChildAt(1);
		assertEquals("Flower Frames", ((TextView) row.findViewById(R.id.tv_name_app)).getText().toString());
		assertEquals("Love Picture Studio", ((TextView) row.findViewById(R.id.tv_develop)).getText().toString());
		TestBackend.waitFor(() -> ((ImageView) row.findViewById(R.id.iv_thumb)).getDrawable() != null);

		row.findViewById(R.id.btn_install).performClick();
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=love.picture.flower", market.getData().toString());
		// Without a store app, the store's web page opens in the browser.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=love.picture.flower"));
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		// With activity checking on, the market intent no longer resolves, while the web intent
		// has the resolve entry added above.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		row.findViewById(R.id.btn_install).performClick();
		assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
		dialog.findViewById(R.id.btnClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anEmptyListShowsTheEmptyViewAndEmptyLetsBackExit() throws Exception {
		Path apps = TestBackend.start().resolve("quang-cao-tren-app/1.js");
		// An empty JSON array gives a loaded but empty list, so back still opens the dialog and
		// shows its empty view.
		Files.writeString(apps, "[]");
		MainPickImage main = Robolectric.setupActivity(MainPickImage.class);
		TestBackend.waitFor(() -> main.isAdsListApp);
		main.onBackPressed();
		assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.empty).getVisibility());

		// With this unparseable answer, once the list field is set, back finishes the activity
		// instead of opening the dialog.
		Files.writeString(apps, "empty");
		MainPickImage exiting = Robolectric.setupActivity(MainPickImage.class);
		TestBackend.waitFor(() -> exiting.arrListApp != null);
		exiting.onBackPressed();
		assertTrue(exiting.isFinishing());
	}
}
