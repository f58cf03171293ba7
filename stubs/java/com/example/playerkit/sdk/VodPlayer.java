// Stand-in for the video player SDK's on-demand player (not served): no decoding, a content path and a play clock.
package com.example.playerkit.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.example.playerkit.sdk.model.MediaInfo;
import com.example.playerkit.sdk.model.StateInfo;
import com.example.playerkit.sdk.model.VideoOptions;
import com.example.playerkit.sdk.model.VideoScaleMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Decodes and renders nothing, but keeps the content path and a play clock, so that position, duration, state
 * and callbacks behave as a player's do.
 */
public class VodPlayer {
    /** Every clip lasts two hours, as the recorder cuts them. */
    public static final long CLIP_DURATION = 2 * 60 * 60 * 1000L;
    /** Reported through onError when the content path is not a URL. */
    public static final int ERROR_PARSE = -10001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<LivePlayerObserver> observers = new CopyOnWriteArrayList<>();
    private final VideoOptions options;
    private String path;
    private View renderView;
    private boolean prepared;
    private boolean playing;
    private boolean mute;
    private boolean pausedByStop;
    /** Position when the clock was last set, and the elapsed realtime it was set at while playing. */
    private long basePosition;
    private long startedAt;

    VodPlayer(Context context, String path, VideoOptions options) {
        this.path = path;
        this.options = options;
    }

    public void registerPlayerObserver(LivePlayerObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /** The view frames would be drawn into; null unbinds it. */
    public void setupRenderView(View view, VideoScaleMode scaleMode) {
        renderView = view;
    }

    /** Replaces the media; a playing player prepares the new one and goes on playing from its start. */
    public void switchContentPath(String path) {
        boolean wasPlaying = playing;
        this.path = path;
        prepared = false;
        playing = false;
        basePosition = 0;
        if (wasPlaying) {
            start();
        }
    }

    /**
     * Plays the content path, preparing it first (onPreparing, then onPrepared or onError). Without a
     * path there is nothing to play and nothing happens.
     */
    public void start() {
        if (playing || TextUtils.isEmpty(path)) {
            return;
        }
        if (!prepared && !prepare()) {
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        playing = true;
        pausedByStop = false;
        notifyState("playing", 0);
    }

    private boolean prepare() {
        post(LivePlayerObserver::onPreparing);
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null || (uri.getHost() == null && !"file".equals(uri.getScheme()))) {
            post(o -> o.onError(ERROR_PARSE, 0));
            notifyState("error", ERROR_PARSE);
            return false;
        }
        prepared = true;
        MediaInfo info = new MediaInfo(CLIP_DURATION, options.hardwareDecode ? "MediaCodec" : "software");
        post(o -> o.onPrepared(info));
        notifyState("prepared", 0);
        return true;
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            notifyState("paused", 0);
        }
    }

    /** Stops and forgets the prepared media; start() prepares it again from the beginning. */
    public void stop() {
        playing = false;
        prepared = false;
        basePosition = 0;
        notifyState("stopped", 0);
    }

    public void seekTo(long position) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, Math.min(position, CLIP_DURATION));
        startedAt = SystemClock.elapsedRealtime();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Milliseconds played; it runs on with the clock while playing and stops at the end of the clip. */
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        return Math.min(getDuration(), basePosition + SystemClock.elapsedRealtime() - startedAt);
    }

    /** The clip length once prepared, 0 before. */
    public long getDuration() {
        return prepared ? CLIP_DURATION : 0;
    }

    /** The current frame: black, at the render view's size (320x180 without one). */
    public Bitmap getSnapshot() {
        int width = renderView != null && renderView.getWidth() > 0 ? renderView.getWidth() : 320;
        int height = renderView != null && renderView.getHeight() > 0 ? renderView.getHeight() : 180;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        return frame;
    }

    /** With autoPause, a stopped activity pauses playback unless the options ask to play on in the background. */
    public void onActivityStop(boolean autoPause) {
        if (autoPause && playing && !options.isPlayLongTimeBackground) {
            pause();
            pausedByStop = true;
        }
    }

    /** With autoResume, playback paused by onActivityStop goes on. */
    public void onActivityResume(boolean autoResume) {
        if (autoResume && pausedByStop) {
            start();
        }
    }

    private void notifyState(String state, int causeCode) {
        StateInfo info = new StateInfo(state, causeCode);
        post(o -> o.onStateChanged(info));
    }

    /** Delivers on the main looper to the observers registered at delivery time. */
    private void post(Callback callback) {
        mainHandler.post(() -> {
            for (LivePlayerObserver observer : observers) {
                callback.on(observer);
            }
        });
    }

    private interface Callback {
        void on(LivePlayerObserver observer);
    }
}
