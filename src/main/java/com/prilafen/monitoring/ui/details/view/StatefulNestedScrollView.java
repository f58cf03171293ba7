/*
 * A NestedScrollView that reports every scroll change as onScrolling and then reports onScrollStop
 * once changes pause. Each change cancels the pending handler message and posts a new one 200 ms
 * later. So only the message after the last change in a burst survives and triggers onScrollStop.
 * Nothing is posted while no listener is set.
 */
package com.prilafen.monitoring.ui.details.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 翻页/滚动状态监听的NestedScrollView
 */
public class StatefulNestedScrollView extends NestedScrollView {

    private OnScrollStatusListener onScrollStatusListener;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, which is the UI thread
     * when the view is inflated normally.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                if(onScrollStatusListener != null){
                    onScrollStatusListener.onScrollStop();
                }
            }
        }
    };

    public StatefulNestedScrollView(Context context) {
        super(context);
    }

    public StatefulNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);

        if(onScrollStatusListener != null){
            onScrollStatusListener.onScrolling();
            //滚动时一直给handler发消息，在停止滚动后handler会收到最后一条消息，以此判断是否停止滚动
            mHandler.removeCallbacksAndMessages(null);
            // Example: changes at 0, 100 and 150 ms leave only the message due at 350 ms, so
            // onScrollStop fires once.
            mHandler.sendEmptyMessageDelayed(1,200);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending stop message so the listener is not called after the view leaves the
        // window.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    public interface OnScrollStatusListener{
        void onScrolling();
        void onScrollStop();
    }
}
