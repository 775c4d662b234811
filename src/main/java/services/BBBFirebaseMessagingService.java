/*
 * Turns incoming FCM data messages into system notifications that open ParentActivity. Each
 * message gets an id built from the current day and time, and its "info" entry is parsed with Gson
 * into a typed model. Only recognised types produce a notification. The model's title, message and
 * optional image URL fill the notification, and the raw JSON and the type travel to the activity
 * in a bundle. Messages without a data payload are ignored.
 */
package services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import newstructure.notification.NotificationBaseTypeModel;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class BBBFirebaseMessagingService extends FirebaseMessagingService {
    public static final String FROM_NOTIFICATION_FLAG = "from_notification";

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Keys looked up in the data map; the title found this way is used only for the expanded image
     * view and the tracker event, while the collapsed title comes from the parsed model.
     */
    String NOTIFICATION_TITLE = "title";
    String NOTIFICATION_TEXT = "message";
    String channelId = "0";
    /**
     * Rewritten at the start of every message and then read by sendNotification, both as the
     * notification id and as the PendingIntent request code.
     */
    public int NOTIFICATION_ID = 0;
    public String NOTIFICATION_TAG = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Notification", remoteMessage.getData().toString());

        Date date = new Date();
        NOTIFICATION_TAG = "TAG_";
        // Example: day 07 at 14:05:09 formats to "07140509", giving id 7140509; the largest
        // possible value, 31235959, fits in an int. Two messages in the same second share an id,
        // so the later notification replaces the earlier one.
        NOTIFICATION_ID = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(date));

        NOTIFICATION_TAG += NOTIFICATION_ID;
        // Every message goes to the one channel channelId, which the user can manage in settings.

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            if (remoteMessage.getData() != null) {
                sendNotification((remoteMessage.getData().get(NOTIFICATION_TITLE)),
                        (remoteMessage.getData().get(NOTIFICATION_TEXT)),
                        remoteMessage.getData());
            }

        }
    }

    private void sendNotification(String notificationTitle, String notificationMessage, Map<String, String> notificationData) {
        final Intent intent = new Intent(this, ParentActivity.class);
        NotificationCompat.Builder notificationBilder;
        intent.putExtra(FROM_NOTIFICATION_FLAG, true);
        Gson gson = new Gson();
        String notificationJsonStr = notificationData.get("info");
        NotificationBaseTypeModel notificationModel = gson.fromJson(notificationJsonStr, NotificationBaseTypeModel.class);
        // Only types 1 to 4 are shown; any other type, or no "info" entry, is dropped without a
        // notification.
        if (notificationModel == null || !isDeepLinkAvailable(notificationModel.getType()))
            return;
        // The bundle holds the raw JSON string and the numeric type under fixed keys and is nested
        // in the intent under "bundle".
        Bundle notificationBundle = new Bundle();
        notificationBundle.putString("notification_model", notificationJsonStr);
        notificationBundle.putInt("notification_type", notificationModel.getType());
        intent.putExtra("bundle", notificationBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the notification id as the request code gives each notification its own
        // PendingIntent; FLAG_UPDATE_CURRENT replaces the extras if the same code comes again.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager =
                (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(notificationModel.getTitle())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationModel.getMessage()))
                .setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorAccent));

        // From Lollipop on, the status-bar icon switches to the dedicated small icon, and the
        // accent color set above is overwritten with white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBilder.setSmallIcon(R.mipmap.ic_stat_pak_news);
            notificationBilder.setColor(getResources().getColor(R.color.white));

        } else {
            notificationBilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        if (notificationModel.getUrl() != null) {
            try {
                // Picasso get() blocks until the image has downloaded; any exception is swallowed,
                // and the big-text style set earlier stays in place.
                notificationBilder.setStyle(
                        new NotificationCompat.BigPictureStyle()
                                .bigPicture(Picasso
                                        .with(this)
                                        .load(notificationModel.getUrl())
                                        .get())
                                .setBigContentTitle(notificationTitle)
                                .setSummaryText(notificationModel.getMessage()));

            } catch (Exception ex) {
            }
        }
        // notification channels exist only from API 26 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not reset the user's settings
            // for it, so this runs for every message.
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(NOTIFICATION_ID, notificationBilder.build());

        CommonMethods.setTracker("Notification_received", "Notification_" + notificationTitle);


    }

    /**
     * Accepts exactly the types 1, 2, 3 and 4; zero, negative numbers and anything above 4 return
     * false.
     */
    private boolean isDeepLinkAvailable(int notificationType) {

        return notificationType == 1 ||
                notificationType == 2 ||
                notificationType == 3 ||
                notificationType == 4;
    }
}
