// Stand-in for the video player SDK's texture render view (not served): a plain TextureView.
package com.example.playerkit.sdk.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class AdvanceTextureView extends TextureView {
    public AdvanceTextureView(Context context) {
        super(context);
    }

    public AdvanceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the texture the player drew into; the view shows nothing afterwards. */
    public void releaseSurface() {
        SurfaceTexture texture = getSurfaceTexture();
        if (texture != null) {
            texture.release();
        }
    }
}
