/*
 * Wraps PopupWindow with outside-touch dismissal and adds an animated dim or undim of the host
 * activity's window. The constructor sets up the popup and one reusable 500 ms animator that runs
 * from 1.0 down to 0.0. showTransBackground maps that value onto the window alpha in either
 * direction.
 */
package com.prilafen.arch_demo.im.main.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MorePopupWindow extends PopupWindow {
    private ValueAnimator valueAnimator;

    public MorePopupWindow(View contentView, int width, int height, boolean focus){
        super(contentView, width, height, focus);

        valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(500);
        update();
        setTouchable(true);
        setOutsideTouchable(true);
        contentView.setFocusableInTouchMode(true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void showTransBackground(final boolean isTrans){
        // The content view's context must be an Activity, or this cast throws ClassCastException.
        final Window window = ((Activity)getContentView().getContext()).getWindow();
        if(window==null) return;

        // Clearing the old listeners lets the one animator be reused without an earlier call's
        // direction still writing alpha.
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float)animation.getAnimatedValue();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // With isTrans, alpha goes from 1.0 down to 0.7 as val falls from 1 to 0; the else
                // branch runs the reverse, from 0.7 back up to 1.0.
                if(isTrans){
                    layoutParams.alpha = 0.7f + 0.3f*val;
                }else{
                    layoutParams.alpha = 0.7f + 0.3f*(1.0f-val);
                }
                window.setAttributes(layoutParams);

            }
        });
        valueAnimator.start();
    }
}
