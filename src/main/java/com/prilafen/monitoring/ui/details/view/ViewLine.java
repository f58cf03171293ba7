/*
 * A RelativeLayout base for the draggable time line. It holds the line's top position, its
 * vertical limits and the ViewLineInterface that receives updates. Progresshelper reads currentTop
 * once and registers itself as that interface.
 */
package com.prilafen.monitoring.ui.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewLine extends RelativeLayout {

    private float currentTop;//当前横线的高度 其中Top = bottom 为线的top值
    private int minY; //当前位置可以移动的最小值
    private int maxY;
    private int nestedMaxY;
    private int nestedMinY;
    private int hight;
    private RecyclerView recyclerView;
    private ViewLineInterface mViewLineInterface;

    public ViewLineInterface getMyInterface() {
        return mViewLineInterface;
    }

    public void setMyInterface(ViewLineInterface viewLineInterface) {
        this.mViewLineInterface = viewLineInterface;
    }

    private boolean linemove = false;
    private float moveY = 0;

    public ViewLine(Context context) {
        super(context);
    }

    public ViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only this constructor sets currentTop, and getTop is 0 before layout, so the stored
        // value starts at 0 in every constructor.
        currentTop = getTop();
    }

    public float getCurrentTop() {
        return currentTop;
    }

    public void setCurrentTop(float currentTop) {
        this.currentTop = currentTop;
    }

     public int getMinY() {
        return minY;
    }

    public void setMinY(int minY) {
        this.minY = minY;
        // The inner lower limit sits 100 px inside minY. Example: 50 gives 150.
        nestedMinY = minY + 100;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
        // The inner upper limit sits 100 px inside maxY. Example: 900 gives 800.
        nestedMaxY = maxY - 100;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
