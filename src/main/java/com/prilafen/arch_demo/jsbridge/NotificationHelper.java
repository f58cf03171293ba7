/*
 * Posts or removes one calling notification for the app. activeCallingNotification either builds a
 * fresh notification through buildCallingNotification and makeNotification and then posts it, or
 * cancels it. The notification field carries the built object from the build step to the notify
 * call, so it must be built before it is posted.
 */
package com.prilafen.arch_demo.jsbridge;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.fragments.ChatFragment;

public class NotificationHelper {

    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;

    /**
     * Computed once per process and used as the notify id, the cancel id and the PendingIntent
     * request code, so each post replaces the same single entry.
     */
    private static final int NOTIFY_ID = NotificationHelper.class.hashCode();

    public NotificationHelper(Context context){
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void activeCallingNotification(boolean active, String info){
        // If the system service lookup returned null, both posting and cancelling are silently
        // skipped.
        if(notificationManager != null) {
            if (active) {
                buildCallingNotification(info);
                notificationManager.notify(NOTIFY_ID,notification);
            } else {
                notificationManager.cancel(NOTIFY_ID);
            }
        }

    }

    private void buildCallingNotification(String info){
        // Built on every call, so the notification carries the latest info.
        Intent intent = new Intent();
        intent.setClass(context,ChatFragment.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT with the fixed request code reuses one PendingIntent and updates it
        // in place rather than creating a new one per call.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification = makeNotification(pendingIntent, context.getString(R.string.app_name), info, info, R.mipmap.ic_applogo, false, false);
    }

    private Notification makeNotification(PendingIntent intent, String title,
                                          String message,  String msgTip,
                                          int icon, boolean sound, boolean vibrate){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channelId");

        // The DEFAULT_ALL set here is replaced by the later setDefaults call, so only the computed
        // flags take effect.
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setFullScreenIntent(intent,false)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setTicker(msgTip)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(icon)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        // Lights are always on; sound and vibration only when requested
        int defaults = NotificationCompat.DEFAULT_LIGHTS;
        // For example, vibrate true and sound false give DEFAULT_LIGHTS | DEFAULT_VIBRATE, while
        // the calling notification passes false for both and gets lights only.
        if (vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (sound){
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        builder.setDefaults(defaults);

        return  builder.build();
    }
}
