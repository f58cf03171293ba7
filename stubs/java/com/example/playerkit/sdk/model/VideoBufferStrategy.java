// Stand-in for the video player SDK's buffering strategies (not served).
package com.example.playerkit.sdk.model;

public enum VideoBufferStrategy {
    LOW_LATENCY
}
