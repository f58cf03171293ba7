/* Stand-in for the AV chat kit: call notifications. */
package com.netease.nim.avchatkit.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;

/** Posts and cancels the "in a call" and "missed call" notifications. */
public class AVChatNotification {
    private static final String CHANNEL_ID = "avchat";
    private static final int CALLING_NOTIFY_ID = 0xAC01;
    private static final int MISS_CALL_NOTIFY_ID = 0xAC02;

    private final Context context;
    private final NotificationManager notificationManager;

    public AVChatNotification(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "音视频通话", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** Posts ({@code active}) or cancels the ongoing call notification, which opens the call screen. */
    public void activeCallingNotification(boolean active) {
        if (!active) {
            notificationManager.cancel(CALLING_NOTIFY_ID);
            return;
        }
        Intent intent = new Intent(context, AVChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationManager.notify(CALLING_NOTIFY_ID, build("通话中", "点击返回通话",
                android.R.drawable.sym_call_outgoing, intent, true));
    }

    /** Posts ({@code active}) or cancels the missed call notification, which opens the app. */
    public void activeMissCallNotification(boolean active) {
        if (!active) {
            notificationManager.cancel(MISS_CALL_NOTIFY_ID);
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationManager.notify(MISS_CALL_NOTIFY_ID, build("未接来电", "你有一个未接的多人通话",
                android.R.drawable.sym_call_missed, intent, false));
    }

    private android.app.Notification build(String title, String text, int icon, Intent intent, boolean ongoing) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .build();
    }
}
