// Stand-in for the video player SDK's media description (not served): what onPrepared reports.
package com.example.playerkit.sdk.model;

public class MediaInfo {
    private final long duration;
    private final String videoDecoderMode;

    public MediaInfo(long duration, String videoDecoderMode) {
        this.duration = duration;
        this.videoDecoderMode = videoDecoderMode;
    }

    /** Length of the media in milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** "MediaCodec" under hardware decoding, "software" otherwise. */
    public String getVideoDecoderMode() {
        return videoDecoderMode;
    }
}
