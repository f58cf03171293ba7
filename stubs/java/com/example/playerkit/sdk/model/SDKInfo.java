// Stand-in for the video player SDK's version information (not served).
package com.example.playerkit.sdk.model;

public class SDKInfo {
    public String version;
    public String deviceId;
}
