// Stand-in for the video player SDK's per-player options (not served).
package com.example.playerkit.sdk.model;

public class VideoOptions {
    public boolean hardwareDecode;
    /** Keep playing while the activity is stopped. */
    public boolean isPlayLongTimeBackground;
    public VideoBufferStrategy bufferStrategy;
}
