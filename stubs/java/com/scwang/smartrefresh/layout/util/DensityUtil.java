// Stand-in for the pull-to-refresh layout 1.x's density helper (not served).
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    /** Device-independent pixels to whole pixels at the screen's density, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
