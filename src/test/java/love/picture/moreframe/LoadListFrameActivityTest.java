package love.picture.moreframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;

import love.picture.frames.prirovia.EditPhotoActivityTNT;
import love.picture.frames.prirovia.R;
import love.picture.frames.prirovia.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import prirovia.picture.frames.Objects.ItemAdStartApp;
import prirovia.picture.frames.Objects.ItemAdmob;
import prirovia.picture.frames.Utils.APIUtils;
import prirovia.picture.frames.Utils.MethodTNT;

@RunWith(RobolectricTestRunner.class)
public class LoadListFrameActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ActivityController<EditPhotoActivityTNT> editor = Robolectric.buildActivity(EditPhotoActivityTNT.class).setup();

	/** Opens the online frames from the editor, as its button does. */
	private LoadListFrameActivity openFrames() {
		editor.get().findViewById(R.id.btn_more_frames).performClick();
		Intent open = shadowOf(editor.get()).getNextStartedActivity();
		assertEquals(LoadListFrameActivity.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(LoadListFrameActivity.class, open).setup().get();
	}

	private static FragmentFrameGridview page(LoadListFrameActivity frames) throws Exception {
		TestBackend.waitFor(() -> frames.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0") != null);
		return (FragmentFrameGridview) frames.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
	}

	private static int cached() {
		android.database.Cursor c = EditPhotoActivityTNT.mDB.photosList_get(APIUtils.FILTER_NEW);
		int count = c.getCount();
		c.close();
		return count;
	}

	private void offline() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void pagesLoadUntilAShortOneAndAreCachedAndATapSetsTheFrame() throws Exception {
		TestBackend.start();
		FragmentFrameGridview page = page(openFrames());
		TestBackend.waitFor(() -> page.listAlbums.size() == 7 && !page.adapterPhoto.isEmpty());
		assertEquals(7, page.gvAlbum.getAdapter().getCount());
		assertEquals("Frame 1", page.listAlbums.get(0).getName());
		assertEquals(2, page.pageIndex);
		assertTrue(page.loading);
		assertEquals(7, cached());
		FragmentFrameGridview again = page(openFrames());
		TestBackend.waitFor(() -> again.listAlbums.size() == 7);
		assertEquals(7, cached());

		String link = page.listAlbums.get(1).getLink();
		page.gvAlbum.performItemClick(page.gvAlbum.getChildAt(1), 1, 1);
		assertTrue(page.getActivity().isFinishing());
		editor.pause().resume();
		ImageView frame = (ImageView) editor.get().findViewById(R.id.frame_view);
		TestBackend.waitFor(() -> frame.getDrawable() instanceof BitmapDrawable);
		assertEquals(60, ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth());
		assertEquals("http://anh.photo-api.example/frames/online2.png", link);
	}

	@Test
	public void offlineTheCachedListShows() throws Exception {
		EditPhotoActivityTNT.mDB.photosList_addPhoto("9", "Cached", "http://anh.photo-api.example/frames/online3.png", "new");
		String url = APIUtils.REQUEST_URL;
		APIUtils.REQUEST_URL = "http://127.0.0.1:9/service.php";
		try {
			offline();
			FragmentFrameGridview page = page(openFrames());
			assertEquals(1, page.listAlbums.size());
			assertEquals("Cached", page.listAlbums.get(0).getName());
			assertNull(ShadowToast.getLatestToast());

			// A page that the system rebuilds, here on a rotation, keeps its filter.
			LoadListFrameActivity rotated = Robolectric.buildActivity(LoadListFrameActivity.class)
					.setup().recreate().get();
			assertEquals("Cached", page(rotated).listAlbums.get(0).getName());
		} finally {
			APIUtils.REQUEST_URL = url;
		}
	}

	@Test
	public void offlineWithNothingCachedTheToastShows() throws Exception {
		String url = APIUtils.REQUEST_URL;
		APIUtils.REQUEST_URL = "http://127.0.0.1:9/service.php";
		try {
			offline();
			FragmentFrameGridview page = page(openFrames());
			assertTrue(page.listAlbums.isEmpty());
			assertEquals("Check connection internet !", ShadowToast.getTextOfLatestToast());
		} finally {
			APIUtils.REQUEST_URL = url;
		}
	}

	@Test
	public void theBackButtonFinishes() {
		offline();
		LoadListFrameActivity frames = openFrames();
		frames.findViewById(R.id.btn_back).performClick();
		assertTrue(frames.isFinishing());
	}

	private static View banner(LoadListFrameActivity frames) {
		ViewGroup container = (ViewGroup) frames.findViewById(R.id.layout_container);
		return container.getChildAt(container.getChildCount() - 1);
	}

	@Test
	public void theBannerFollowsTheStoredSettings() {
		offline();
		MethodTNT.setAdmobConfig(context, new ItemAdmob("banner-id", "full-id", true, true, false));
		assertTrue(banner(openFrames()) instanceof AdView);

		MethodTNT.setAdmobConfig(context, new ItemAdmob("banner-id", "full-id", false, true, false));
		ItemAdStartApp startApp = new ItemAdStartApp("app", "dev");
		startApp.setAdUse(true);
		startApp.setAdBanner(true);
		MethodTNT.setStartAppConfig(context, startApp);
		assertTrue(banner(openFrames()) instanceof Banner);

		startApp.setAdBanner(false);
		MethodTNT.setStartAppConfig(context, startApp);
		View last = banner(openFrames());
		assertTrue(!(last instanceof Banner) && !(last instanceof AdView));
	}
}
