// Stand-in for the pull-to-refresh layout 1.x (not served; 2.x has other packages) on androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    /** Fully qualified: SwipeRefreshLayout's own OnRefreshListener would shadow an import. */
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told as soon as the user lets go of a pull that went far enough; the spinner turns until finishRefresh. */
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** Hides the spinner once the refresh is over. */
    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    /** A pull on the layout itself ends here. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        notifyIfStarted(wasRefreshing);
        return handled;
    }

    /** A pull that began on the scrolling content ends here. */
    @Override
    public void onStopNestedScroll(View target) {
        boolean wasRefreshing = isRefreshing();
        super.onStopNestedScroll(target);
        notifyIfStarted(wasRefreshing);
    }

    private void notifyIfStarted(boolean wasRefreshing) {
        if (!wasRefreshing && isRefreshing() && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }
}
