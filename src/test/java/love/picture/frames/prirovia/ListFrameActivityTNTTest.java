/*
 * Follows a frame choice from the editor through the built-in picker and back. The editor starts
 * on frame1, and its frames button must open ListFrameActivityTNT. The grid must hold 12 frames,
 * and tapping the third frame's picture must finish the picker and make the editor show frame3
 * after it resumes.
 */
package love.picture.frames.prirovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListFrameActivityTNTTest {
	@Test
	public void aTappedFrameShowsInTheEditorWhenItComesBack() throws Exception {
		// The editor keeps its choice for the app's lifetime: start from the first frame.
		EditPhotoActivityTNT.SetFramePhotoOnApp(R.drawable.frame1);
		ActivityController<EditPhotoActivityTNT> editor = Robolectric.buildActivity(EditPhotoActivityTNT.class).setup();
		ImageView frame = (ImageView) editor.get().findViewById(R.id.frame_view);
		assertEquals(R.drawable.frame1, shadowOf(frame.getDrawable()).getCreatedFromResId());

		editor.get().findViewById(R.id.btn_frames).performClick();
		Intent open = shadowOf(editor.get()).getNextStartedActivity();
		assertEquals(ListFrameActivityTNT.class.getName(), open.getComponent().getClassName());
		ListFrameActivityTNT frames = Robolectric.buildActivity(ListFrameActivityTNT.class, open).setup().get();
		GridView grid = (GridView) frames.findViewById(R.id.gv_frame);
		// At least three children must exist, because child 2 is tapped.
		TestBackend.waitFor(() -> grid.getChildCount() > 2);
		assertEquals(12, grid.getAdapter().getCount());

		grid.getChildAt(2).findViewById(R.id.picture).performClick();
		assertTrue(frames.isFinishing());
		// Pausing and resuming re-runs onResume, which reads the static frame that the tap set.
		editor.pause().resume();
		assertEquals(R.drawable.frame3, shadowOf(frame.getDrawable()).getCreatedFromResId());
	}
}
