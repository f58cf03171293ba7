// Stand-in for the video player SDK's render scale modes (not served).
package com.example.playerkit.sdk.model;

public enum VideoScaleMode {
    NONE, FIT
}
