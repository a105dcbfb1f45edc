package prirovia.picture.frames.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import love.picture.frames.prirovia.EditPhotoActivityTNT;
import love.picture.frames.prirovia.R;
import love.picture.frames.prirovia.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {
	private static void touch(PhotoView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static float photoLeft(PhotoView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MTRANS_X];
	}

	@Test
	public void aDragPastTheEdgeStopsThereWithAGlowThatEndsOnLift() throws Exception {
		File picture = File.createTempFile("photo", ".png");
		Files.copy(Paths.get("src/main/res/drawable/frame4.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		EditPhotoActivityTNT editor = Robolectric.buildActivity(EditPhotoActivityTNT.class,
				new Intent().setData(Uri.fromFile(picture))).setup().get();
		PhotoView view = (PhotoView) editor.findViewById(R.id.photo_view);
		TestBackend.waitFor(() -> view.getWidth() > 0);
		float width = view.getWidth(), height = view.getHeight();
		float photoWidth = 60 * Math.min(width / 60, height / 84);
		float centred = (width - photoWidth) / 2;
		assertEquals(centred, photoLeft(view), 0.5f);

		touch(view, MotionEvent.ACTION_DOWN, width / 2, height / 2);
		touch(view, MotionEvent.ACTION_MOVE, width / 2 + width, height / 2);
		assertEquals(width - photoWidth, photoLeft(view), 0.5f);
		assertTrue(view.overFlipper.getTotalOverFlip() > 0);

		touch(view, MotionEvent.ACTION_UP, width / 2 + width, height / 2);
		assertEquals(0, view.overFlipper.getTotalOverFlip(), 0);
		assertEquals(width - photoWidth, photoLeft(view), 0.5f);
	}

	@Test
	public void theRubberBandGivesWayLessTheFurtherPastTheEdge() {
		OverFlipper rubber = OverFlipperFactory.create(null, OverFlipMode.RUBBER_BAND);
		assertEquals(10, rubber.calculate(10, 0, 0.5f), 0);
		assertEquals(5, rubber.calculate(10, 0.5f, 0.5f), 0);
		assertEquals(0, rubber.calculate(10, 1.5f, 0.5f), 0);
		assertEquals(15, rubber.getTotalOverFlip(), 0);
		rubber.overFlipEnded();
		assertEquals(0, rubber.getTotalOverFlip(), 0);
	}
}
