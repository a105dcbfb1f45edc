/*
 * Calls MainPickImage's button handlers directly and checks the intents they start. Gallery and
 * camera results must open EditPhotoActivityTNT with the picture's URI, and a cancelled pick must
 * open nothing. The edit button must open the editor without a photo, and more apps must open a
 * store search. JUnit makes a new instance for each test, so each test gets a freshly set-up
 * activity and its own queue of started activities.
 */
package love.picture.frames.prirovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import prirovia.picture.frames.View.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class MainPickImageTest {
	private final MainPickImage main = Robolectric.setupActivity(MainPickImage.class);
	private final ShadowActivity shadow = shadowOf(main);
	/**
	 * This view is passed to each handler as the clicked view.
	 */
	private final View button = new View(main);

	/** A picture the user might pick: a copy of a 60 x 84 frame. */
	static Uri pictureFile() throws Exception {
		// A fresh temp file is made on each call, so every result carries a new URI.
		File picture = File.createTempFile("picked", ".png");
		Files.copy(Paths.get("src/main/res/drawable/frame2.png"), picture.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return Uri.fromFile(picture);
	}

	private Intent editorOpenedFor(Intent request) throws Exception {
		Uri picked = pictureFile();
		// Delivers a successful result carrying the picked URI back to the request that started
		// the picker.
		shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
		TestBackend.waitFor(() -> shadow.peekNextStartedActivity() != null);
		Intent editor = shadow.getNextStartedActivity();
		assertEquals(EditPhotoActivityTNT.class.getName(), editor.getComponent().getClassName());
		assertEquals(picked, editor.getData());
		return editor;
	}

	@Test
	public void aPickedPictureOpensTheEditorWhichShowsIt() throws Exception {
		main.buttonGalleryOpen(button);
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		Intent editor = editorOpenedFor(pick);
		EditPhotoActivityTNT edit = Robolectric.buildActivity(EditPhotoActivityTNT.class, editor).setup().get();
		BitmapDrawable shown = (BitmapDrawable) ((PhotoView) edit.findViewById(R.id.photo_view)).getDrawable();
		// The editor shows the full 60 x 84 picture, with no scaling on the way.
		assertEquals(60, shown.getBitmap().getWidth());
		assertEquals(84, shown.getBitmap().getHeight());
	}

	@Test
	public void aCameraPictureOpensTheEditor() throws Exception {
		main.buttonCamara(button);
		Intent capture = shadow.getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
		editorOpenedFor(capture);

		// Most cameras return no intent, having saved the photo where EXTRA_OUTPUT asked.
		main.buttonCamara(button);
		capture = shadow.getNextStartedActivity();
		Uri saved = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// With a null result intent, the editor must get the URI that was put in EXTRA_OUTPUT.
		shadow.receiveResult(capture, Activity.RESULT_OK, null);
		TestBackend.waitFor(() -> shadow.peekNextStartedActivity() != null);
		assertEquals(saved, shadow.getNextStartedActivity().getData());
	}

	@Test
	public void aCancelledPickOpensNothing() throws Exception {
		main.buttonGalleryOpen(button);
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// The pause gives a wrongly started editor time to appear before the queue is checked.
		Thread.sleep(200);
		TestBackend.waitFor(() -> true);
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void goEditOpensTheEditorWithoutAPhoto() {
		main.buttonGoEdit(button);
		Intent editor = shadow.getNextStartedActivity();
		assertEquals(EditPhotoActivityTNT.class.getName(), editor.getComponent().getClassName());
		assertNull(editor.getData());
		EditPhotoActivityTNT edit = Robolectric.buildActivity(EditPhotoActivityTNT.class, editor).setup().get();
		// With no intent data the editor skips decoding, so the photo view has no drawable.
		assertNull(((PhotoView) edit.findViewById(R.id.photo_view)).getDrawable());
	}

	@Test
	public void moreAppsSearchesTheStoreForTheDeveloper() {
		main.buttonMoreApp(button);
		Intent store = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The query is pub: followed by the developer name string resource.
		assertEquals("http://play.google.com/store/search?q=pub:"
				+ main.getString(R.string.name_dev_play_store), store.getData().toString());
	}
}
