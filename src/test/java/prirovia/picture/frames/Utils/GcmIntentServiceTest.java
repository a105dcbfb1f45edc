package prirovia.picture.frames.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;

import love.picture.frames.prirovia.EditPhotoActivityTNT;
import love.picture.frames.prirovia.R;
import love.picture.frames.prirovia.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Broadcasts a message as the push service does and runs the service it reaches. */
	private List<Notification> push(String message) {
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static Intent tapOf(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void spamOpensTheEditor() {
		List<Notification> posted = push("{\"type\":\"SPAM\",\"message\":\"New frames\",\"app_id\":\"111\",\"title\":\"Hi\"}");
		assertEquals(1, posted.size());
		assertEquals("Hi", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals(EditPhotoActivityTNT.class.getName(), tapOf(posted.get(0)).getComponent().getClassName());
	}

	@Test
	public void linkOpensTheLink() {
		List<Notification> posted = push("{\"type\":\"LINK\",\"message\":\"See\",\"app_id\":\"111\",\"title\":\"Hi\","
				+ "\"link\":\"http://example.org/frames\"}");
		assertEquals(Intent.ACTION_VIEW, tapOf(posted.get(0)).getAction());
		assertEquals("http://example.org/frames", tapOf(posted.get(0)).getData().toString());
	}

	@Test
	public void viewPicOpensTheEditorWithThatPictureAsItsFrame() throws Exception {
		TestBackend.start();
		List<Notification> posted = push("{\"type\":\"VIEW_PIC\",\"message\":\"A frame\",\"app_id\":\"111\",\"title\":\"Hi\","
				+ "\"data\":{\"pic_id\":\"5\",\"pic_name\":\"Frame 5\",\"pic_link\":\"http://anh.photo-api.example/frames/online5.png\","
				+ "\"menu_name\":\"Love\",\"menu_id\":\"1\",\"menu_filter\":\"new\"}}");
		assertEquals(1, posted.size());
		Intent tap = tapOf(posted.get(0));
		assertEquals(EditPhotoActivityTNT.class.getName(), tap.getComponent().getClassName());
		EditPhotoActivityTNT editor = Robolectric.buildActivity(EditPhotoActivityTNT.class, tap).setup().get();
		ImageView frame = (ImageView) editor.findViewById(R.id.frame_view);
		TestBackend.waitFor(() -> frame.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void otherAppsMessagesAndBadJsonPostNothing() {
		assertTrue(push("{\"type\":\"SPAM\",\"message\":\"x\",\"app_id\":\"999\",\"title\":\"x\"}").isEmpty());
		assertTrue(push("{\"type\":\"SPAM\",").isEmpty());
		assertTrue(push("{\"type\":\"VIEW_PIC\",\"message\":\"x\",\"app_id\":\"111\",\"title\":\"x\"}").isEmpty());
	}
}
