// Stand-in for the video player SDK's surface render view (not served): a plain SurfaceView.
package com.example.playerkit.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;

public class AdvanceSurfaceView extends SurfaceView {
    public AdvanceSurfaceView(Context context) {
        super(context);
    }

    public AdvanceSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the surface the player drew into. */
    public void releaseSurface() {
        Surface surface = getHolder().getSurface();
        if (surface != null) {
            surface.release();
        }
    }
}
