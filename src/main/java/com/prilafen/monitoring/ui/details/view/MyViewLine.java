/*
 * A concrete subclass of the abstract ViewLine that adds nothing, so the line can be instantiated,
 * for example from a layout.
 */
package com.prilafen.monitoring.ui.details.view;

import android.content.Context;
import android.util.AttributeSet;

public class MyViewLine extends ViewLine {


    public MyViewLine(Context context) {
        super(context);
    }

    public MyViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
