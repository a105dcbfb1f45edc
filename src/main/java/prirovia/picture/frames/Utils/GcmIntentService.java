/*
 * Handles Google Cloud Messaging intents on a worker thread and turns app messages into
 * notifications. onHandleIntent reads a JSON payload from the message extra and keeps it only when
 * its app_id matches the tnt_app_id string resource. It then branches on type: SPAM and VIEW_PIC
 * notifications open EditPhotoActivityTNT, with VIEW_PIC also passing its picture link as the
 * frame URL, while LINK opens the link in a viewer. Every notification is posted under one shared
 * id, so a newer one replaces the older one.
 */
package prirovia.picture.frames.Utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import love.picture.frames.prirovia.EditPhotoActivityTNT;
import love.picture.frames.prirovia.R;

import org.json.JSONException;
import org.json.JSONObject;

import prirovia.picture.frames.Objects.ItemImage;

public class GcmIntentService extends IntentService {
    /**
     * These values are matched exactly, case included, against the payload's type field; any other
     * type posts nothing.
     */
    public static String TYPE_SPAM = "SPAM";
    public static String TYPE_VIEW_PIC = "VIEW_PIC";
    public static String TYPE_LINK = "LINK";
    /**
     * Both notification methods post with this id, so at most one of these notifications shows at
     * a time.
     */
    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;
    String TAG = "GCM";
    private NotificationManager mNotificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you receive
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);
        // An empty bundle skips all handling but still reaches the wake-lock release below.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            // Send-error and deleted-message events are recognised and left without any action.
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                String messageIntent = extras.getString("message");
                try {
                    JSONObject json = new JSONObject(messageIntent);
                    // All four keys are required. A missing key throws JSONException, which is
                    // caught below, so no notification appears.
                    String type = json.getString("type");
                    String message = json.getString("message");
                    String appId = json.getString("app_id");
                    String title = json.getString("title");
                    String appIdResource = getResources().getString(
                            R.string.tnt_app_id);
                    // Messages whose app_id differs from the resource value are dropped without a
                    // notification.
                    if (appIdResource.equals(appId)) {
                        if (TYPE_SPAM.equals(type)) {
                            sendNotification(message, title, null);
                        } else if (TYPE_VIEW_PIC.equals(type)) {
                            // All six data keys must be present even though only pic_link reaches
                            // the notification; for example, a payload lacking menu_filter posts
                            // nothing.
                            JSONObject jItem = json.getJSONObject("data");
                            String id = jItem.getString("pic_id");
                            String name = jItem.getString("pic_name");
                            String link = jItem.getString("pic_link");
                            String menuName = jItem.getString("menu_name");
                            String menuId = jItem.getString("menu_id");
                            String filter = jItem.getString("menu_filter");
                            ItemImage item = new ItemImage("", "", "");
                            item.setId(id);
                            item.setName(name);
                            item.setLink(link);
                            sendNotificationClip(message, item, title, menuId,
                                    menuName, filter);

                        } else if (TYPE_LINK.equals(type)) {
                            String link = json.getString("link");
                            sendNotificationLink(message, link, title);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This log call sits after the try block, so it also runs when parsing failed.
                Log.d(TAG, "Received: " + extras.toString());
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Posts a notification that opens the editor with the message's picture as its frame.
    private void sendNotificationClip(String msg, ItemImage itemClip,
                                      String title, String menuId, String menuName, String filter) {
        // Only the picture link is forwarded; the message text and title are shown as in a SPAM
        // notification.
        sendNotification(msg, title, itemClip.getLink());
    }

    /**
     * Posts a text notification that opens EditPhotoActivityTNT, with frameUrl as its frame when
     * one is given.
     */
    private void sendNotification(String msg, String title, String frameUrl) {
        // The manager is fetched again on every call and stored in the field.
        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound falls back from the default alarm tone to the ringtone and then to the
        // notification tone; if all three are null, setSound receives null.
        Uri alarmSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (alarmSound == null) {
            alarmSound = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            if (alarmSound == null) {
                alarmSound = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        Intent intent = new Intent(GcmIntentService.this,
                EditPhotoActivityTNT.class);
        // NEW_TASK together with CLEAR_TASK starts the editor in a fresh task, replacing any
        // activities already in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // For SPAM messages frameUrl is null, so the extra is present but holds null.
        intent.putExtra(EditPhotoActivityTNT.EXTRA_FRAME_URL, frameUrl);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(msg))
                .setContentText(msg).setContentIntent(contentIntent)
                .setSound(alarmSound);
        Notification notification = mBuilder.build();
        // Tapping dismisses the notification, and vibration is added to the notification's
        // defaults.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        mNotificationManager.notify(NOTIFICATION_ID, notification);

    }

    /**
     * Uses the same sound fallback and flags as sendNotification but targets the link instead of
     * the editor. It shares NOTIFICATION_ID, so it replaces any editor notification.
     */
    private void sendNotificationLink(String message, String link, String title) {
        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Uri alarmSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (alarmSound == null) {
            alarmSound = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            if (alarmSound == null) {
                alarmSound = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        // ACTION_VIEW on the parsed link opens whichever installed app handles that URI, such as a
        // browser for an http link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(message))
                .setContentText(message).setContentIntent(contentIntent)
                .setSound(alarmSound);
        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }
}
