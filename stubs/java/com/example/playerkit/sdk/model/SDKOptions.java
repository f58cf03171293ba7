// Stand-in for the video player SDK's global options (not served).
package com.example.playerkit.sdk.model;

import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.neliveplayer.sdk.NELivePlayer;

public class SDKOptions {
    public NELivePlayer.OnDataUploadListener dataUploadListener;
    public NELivePlayer.OnSupportDecodeListener supportDecodeListener;
    public NEPlayerConfig privateConfig;
}
