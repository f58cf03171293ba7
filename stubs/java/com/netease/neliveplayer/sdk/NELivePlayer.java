// Stand-in for the video player SDK's player listener interfaces (not served).
package com.netease.neliveplayer.sdk;

import java.util.Map;

public abstract class NELivePlayer {
    /** Statistics the SDK would upload; returning true means the app sends them itself. */
    public interface OnDataUploadListener {
        boolean onDataUpload(String url, String data);

        boolean onDocumentUpload(String url, Map<String, String> keyValueMap, Map<String, String> fileNameToPath);
    }

    /** Told once after init whether the device decodes H.265 in hardware. */
    public interface OnSupportDecodeListener {
        void onSupportDecode(boolean isSupportHevc);
    }
}
