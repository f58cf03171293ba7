// Stand-in for the video player SDK's entry point (not served): decoder support and stand-in players.
package com.example.playerkit.sdk;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.example.playerkit.sdk.model.SDKInfo;
import com.example.playerkit.sdk.model.SDKOptions;
import com.example.playerkit.sdk.model.VideoOptions;

public class PlayerManager {
    private PlayerManager() {
    }

    /** Tells the options' decode listener, on the main looper, whether an H.265 decoder exists. */
    public static void init(Context context, SDKOptions options) {
        if (options != null && options.supportDecodeListener != null) {
            boolean hevc = hasDecoder("video/hevc");
            new Handler(Looper.getMainLooper()).post(() -> options.supportDecodeListener.onSupportDecode(hevc));
        }
    }

    public static SDKInfo getSDKInfo(Context context) {
        SDKInfo info = new SDKInfo();
        // The version is a fixed string in this stub, not the version the real SDK reports about
        // itself.
        info.version = "stand-in-1.0";
        info.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return info;
    }

    public static VodPlayer buildVodPlayer(Context context, String path, VideoOptions options) {
        return new VodPlayer(context, path, options == null ? new VideoOptions() : options);
    }

    private static boolean hasDecoder(String mimeType) {
        for (MediaCodecInfo codec : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!codec.isEncoder()) {
                for (String type : codec.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
