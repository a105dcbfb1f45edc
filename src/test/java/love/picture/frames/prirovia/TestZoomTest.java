package love.picture.frames.prirovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestZoomTest {
	@Test
	public void buttonsZoomTheImageAndATapRotatesTheOther() {
		TestZoom zoom = Robolectric.setupActivity(TestZoom.class);
		assertNull(zoom.imageview.getAnimation());

		zoom.button1.performClick();
		Animation zoomIn = zoom.imageview.getAnimation();
		assertEquals(ScaleAnimation.class, zoomIn.getClass());
		assertEquals(500, zoomIn.getDuration());

		zoom.button2.performClick();
		Animation zoomOut = zoom.imageview.getAnimation();
		assertEquals(ScaleAnimation.class, zoomOut.getClass());
		assertEquals(true, zoomOut != zoomIn);

		zoom.iv_rotato.performClick();
		assertEquals(RotateAnimation.class, zoom.iv_rotato.getAnimation().getClass());
	}
}
