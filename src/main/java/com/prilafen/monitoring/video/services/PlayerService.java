package com.prilafen.monitoring.video.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.example.playerkit.sdk.VodPlayer;

/**
 * Background play: while started it holds the player the activity hands over when it goes to the
 * background, so playback goes on; the player is stopped when the service is destroyed.
 */
public class PlayerService extends Service {
    private static VodPlayer sMediaPlayer;

    public static void intentToStart(Context context) {
        context.startService(new Intent(context, PlayerService.class));
    }

    public static void intentToStop(Context context) {
        context.stopService(new Intent(context, PlayerService.class));
    }

    /** The player to keep playing, or null when the activity takes it back. */
    public static void setMediaPlayer(VodPlayer player) {
        sMediaPlayer = player;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sMediaPlayer != null) {
            sMediaPlayer.stop();
            sMediaPlayer = null;
        }
    }
}
