/*
 * Walks the app's start-up chain under Robolectric. After starting BackendServer on the data
 * folder, it builds the package's launch activity, waits until it is laid out and saves a PNG of
 * its window. It then builds whatever activity that one started next. The walk ends at
 * MainPickImage or when no launch intent exists.
 */
package love.picture.frames.prirovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The start, not a test (the default test run leaves it out): starts the backend stand-in, runs
 * the app from its launcher activity through the splash to the main screen, and writes a PNG of
 * each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		BackendServer.start(Paths.get("stubs/backend/data"), 80);
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Each round uses the intent the previous activity started, so the screen number counts
		// the steps of the chain.
		for (int screen = 1; intent != null; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			// A decor view of width 0 would make Bitmap.createBitmap throw, so the snapshot waits
			// for layout.
			TestBackend.waitFor(() -> activity.getWindow().getDecorView().getWidth() > 0);
			snap(activity, screen);
			if (activity instanceof MainPickImage) {
				break;
			}
			TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
			// peek only looks at the next started intent; get takes it off the queue for the next
			// round.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void snap(Activity activity, int screen) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// For example, a second screen shown by MainPickImage is written as 2-MainPickImage.png.
		File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + file);
	}
}
