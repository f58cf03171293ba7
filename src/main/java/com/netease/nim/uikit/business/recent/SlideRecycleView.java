/*
 * A RecyclerView that keeps a delete view, found among its descendants, positioned against its own
 * horizontal scroll offset. onMeasure finds the view, onLayout records its width, and
 * onScrollChanged translates the view by the scroll. closeMenu scrolls back to zero and clears
 * isOpen, and the sliding listener is stored for callers.
 */
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;

public class SlideRecycleView extends RecyclerView {
    private Boolean isOpen = false;
    private Boolean once = false;
    private TextView mTextView_Delete;
    /**
     * The delete view's width, read in onLayout, is used as the full slide distance in
     * onScrollChanged.
     */
    private int mScrollWidth;
    private IonSlidingButtonListener mIonSlidingButtonListener;

    public SlideRecycleView(Context context) {
        super(context);
    }

    public SlideRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Looks up the delete view on each measure until a row has one.
        if (!once) {
            mTextView_Delete =  findViewById(R.id.tv_delete);
            // The flag only becomes true once a view is found, so a null result leaves it false.
            once = mTextView_Delete != null;
        }
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // An empty list has no delete view to measure.
        if (changed && mTextView_Delete != null) {
            //获取水平方向滚动的偏移值，也就是删除按钮的宽度
            scrollTo(0,0);
            // The width is read after super.onLayout, so it reflects the laid-out size.
            mScrollWidth = mTextView_Delete.getWidth();
        }
    }





    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);
    }

    //设置滑动接口
    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    /**
     * Closes an open slide menu by scrolling back to 0.
     */
    public void closeMenu() {
        scrollTo(0, 0);
        isOpen = false;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // For example, with a width of 200, a scroll of 0 gives a translation of -200. A scroll of
        // 200 gives 0, so the view moves in step with the scroll.
        mTextView_Delete.setTranslationX(l - mScrollWidth);
    }

}
