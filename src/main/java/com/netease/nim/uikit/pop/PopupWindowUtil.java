package com.netease.nim.uikit.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Computes where a popup should appear next to a touch point. It measures the content at natural
 * size, reads screen size from display metrics, and opens below or above, and right or left, of
 * the point. The logged anchor size and bounds do not affect the returned position.
 */
public class PopupWindowUtil {

    //计算并存储当前view的位置
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView,int x,int y) {
        // Result is {x, y} for the popup's top-left corner.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[]{x,y};
        final int anchorHeight = anchorView.getHeight();
        final int anchorWidth = anchorView.getWidth();

        final int itemHeight = anchorView.getLayoutParams().height;
        final int itemWidth = anchorView.getLayoutParams().width;

        Log.e("LYYYY","点击item的Height=>"+itemHeight);
        Log.e("LYYYY","点击item的Width->"+itemWidth);

        Log.e("LYYYY","top=>"+anchorView.getTop()+" bottom=>"+anchorView.getBottom()+" left=>"+anchorView.getLeft()+" right=>"+anchorView.getRight());

        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());

        Log.e("LYYYY","屏幕高度=>"+screenHeight);
        Log.e("LYYYY","屏幕宽度=>"+screenWidth);
        // 计算contentView的高宽
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int contentHeight = contentView.getMeasuredHeight();
        final int contentWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final int spaceBelow = screenHeight - anchorLoc[1];
        // Opens downward when the space above the point is less than twice the content height. For
        // example, with contentHeight 200 and y 350, 150 < 200, so it opens down at 350. With y
        // 500, 300 ≥ 200, so top becomes 300.
        final boolean isNeedShowDown = (anchorLoc[1] - contentHeight < contentHeight);
        // For example, with screenWidth 1080, contentWidth 400 and x 800, 280 > 400 is false, so
        // the popup's left edge becomes 800 - 400 = 400.
        final boolean isNeedShowRight = (screenWidth - anchorLoc[0] > contentWidth);

        Log.e("LYYYY","点击高度"+anchorLoc[1]);
        Log.e("LYYYY","距离顶部高度"+anchorHeight);

        if (isNeedShowDown) {//如果上方高度超不过自身

            //item的位置
            windowPos[1] = anchorLoc[1];

        } else {

            //点击item位置-弹出显示的view高度
            windowPos[1] = anchorLoc[1] - (contentHeight);

        }
        if(isNeedShowRight){
            windowPos[0] = anchorLoc[0];
        }else{
            windowPos[0] = anchorLoc[0] - (contentWidth);
        }
       return windowPos;
    }

    /**
     * Pixel height from the context's display metrics; the width helper below does the same for
     * width.
     */
    public static int getScreenHeight(Context activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

}
