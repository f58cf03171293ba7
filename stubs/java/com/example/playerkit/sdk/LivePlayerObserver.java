// Stand-in for the video player SDK's player callbacks (not served); every call arrives on the main looper.
package com.example.playerkit.sdk;

import com.example.playerkit.sdk.model.MediaInfo;
import com.example.playerkit.sdk.model.StateInfo;

public interface LivePlayerObserver {
    void onPreparing();

    void onPrepared(MediaInfo mediaInfo);

    void onFirstVideoRendered();

    void onFirstAudioRendered();

    void onVideoDecoderOpen(int costTime);

    void onError(int error, int msgCode);

    void onBufferingStart();

    void onBufferingEnd();

    void onBuffering(int percent);

    void onStateChanged(StateInfo info);

    void onHttpResponseInfo(int code, String info);
}
