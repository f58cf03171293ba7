/* Stand-in for the IM SDK: audio/video chat channel. */
package com.netease.nimlib.sdk.avchat.model;

/** A multi-party audio/video channel. */
public interface AVChatChannelInfo {
    /** The room name the channel was created for. */
    String getChannelName();
}
