/*
 * Schedules and answers a daily alarm: setStartAlarmManager registers a repeating broadcast aimed
 * at this receiver, and each firing posts the same notification, which opens SplashScreen. The
 * receiver has to be declared in the manifest for the alarm's explicit intent to reach it.
 */
package receivers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.prirenix.youtubeandroidapiintegrationtutorial.SplashScreen;

import java.util.Calendar;

import pk.drasanix.pknews.R;

/**
 * The daily newspaper alert: the alarm wakes this receiver, which posts a notification that opens
 * the app.
 */
public class AlaramManager extends BroadcastReceiver {

    /**
     * Ties each notification to the channel created in onReceive; a different id would create a
     * separate channel.
     */
    private static final String CHANNEL_ID = "newspaper_alert";
    /**
     * With a fixed id, a new alert replaces one that is still showing instead of stacking.
     */
    private static final int NOTIFICATION_ID = 50;

    /**
     * Repeats every day from the calendar's time; setting it again replaces the earlier alarm.
     */
    public static void setStartAlarmManager(Activity activity, Calendar calendar, AlarmManager alarmManager) {
        Intent intent = new Intent(activity, AlaramManager.class);
        // The same request code 0 and the same target give the same PendingIntent each time, so
        // setRepeating replaces the earlier alarm rather than adding another. FLAG_IMMUTABLE is
        // required from Android 12 on.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP uses wall-clock time and wakes the device; a start time already past fires at
        // once, and repeats may be delivered inexactly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating one again with an existing id
        // leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.newspaper_alert_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, SplashScreen.class);
        // NEW_TASK is needed to start an activity from a receiver's context.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_stat_pak_news)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.newspaper_alert_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
