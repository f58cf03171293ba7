/*
 * Turns the vertical scroll offset of the clip list into an active row index and a 0-to-1 fraction
 * within that row. Each row counts as two hours of video, 7200000 ms. On every scroll event it
 * first runs computeCourrentData and then setDataToAdapter, which writes the time label and pushes
 * the fraction into each row bar. Scroll events come from the StatefulNestedScrollView when one
 * was given at construction, otherwise from the RecyclerView. When ViewLine was given, events also
 * come from it through update. When a StatefulNestedScrollView reports that scrolling stopped,
 * onFingerUp sends the pair to the PlaybackSelectCallback.
 */
package com.prilafen.monitoring.ui.details.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arch.demo.core.utils.DateUtils;
import com.prilafen.monitoring.api.bean.PlaybackList;
import com.prilafen.monitoring.ui.details.TimeListAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;

/**
 * 整个播放时间轴所播放视频时长为两个小时，即总时长为VIDEO_DURATION
 */
public class Progresshelper implements ViewLineInterface{
    /**
     * The stretch of time one row covers: 7200000 ms is 2 hours.
     */
    public static final long VIDEO_DURATION = 7200000l;

    private ViewLine mViewLine;
    private TextView tv_viewline;
    private RecyclerView mRecyclerView;
    private TimeListAdapter mMyAdapter;
    private StatefulNestedScrollView nestedScrollView;
    private PlaybackSelectCallback playbackSelectCallback;
    private int currentPosition;
    //0-1
    private double xx;
    /**
     * Only read from ViewLine at init; nothing shown here uses it afterwards.
     */
    private float courrentTop;

    public void setPlaybackSelectCallback(PlaybackSelectCallback playbackSelectCallback) {
        this.playbackSelectCallback = playbackSelectCallback;
    }

    public void setNestedScrollView (StatefulNestedScrollView  nestedScrollView){
        this.nestedScrollView = nestedScrollView;
    }

    public TextView getTv_viewline() {
        return tv_viewline;
    }

    public void setTv_viewline(TextView tv_viewline) {
        this.tv_viewline = tv_viewline;
    }

    public Progresshelper(ViewLine mViewLine, RecyclerView mRecyclerView, TimeListAdapter mMyAdapter) {
        this.mViewLine = mViewLine;
        this.mRecyclerView = mRecyclerView;
        this.mMyAdapter = mMyAdapter;
        init();
    }

    public Progresshelper(ViewLine mViewLine, RecyclerView mRecyclerView, TimeListAdapter mMyAdapter, StatefulNestedScrollView nestedScrollView) {
        this.mViewLine = mViewLine;
        this.mRecyclerView = mRecyclerView;
        this.mMyAdapter = mMyAdapter;
        this.nestedScrollView = nestedScrollView;
        init();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void init() {
        if(mViewLine != null){
            // Registering as the line's interface routes its update and onFingerUp calls to this
            // helper.
            courrentTop = mViewLine.getCurrentTop();
            mViewLine.setMyInterface(this);
        }
        //根据nestedScrollView是否为空确定接受滚动事件的对象
        getUpdateDataListener();
    }

    /**
     * nestedScrollView is read only at call time. Setting it later through setNestedScrollView
     * does not reroute events unless this method is called again.
     */
    public void getUpdateDataListener(){
        if(nestedScrollView!=null) {
            nestedScrollView.setOnScrollStatusListener(new StatefulNestedScrollView.OnScrollStatusListener() {
                @Override
                public void onScrollStop() {
                    onFingerUp();
                }

                @Override
                public void onScrolling() {
                    computeCourrentData();
                    setDataToAdapter();
                }
            });
        }else{
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    computeCourrentData();
                    setDataToAdapter();
                }
            });
        }

    }

    @Override
    public void update(int y) {
        //滚动视图有修改
        computeCourrentData();
        setDataToAdapter();
    }

    @Override
    public void onFingerUp() {
        if(playbackSelectCallback!=null) {
            playbackSelectCallback.onVideoPeriodSelected(currentPosition, xx);
        }
    }

    /**
     * Label time is the current clip's createTime plus xx of VIDEO_DURATION. An index past the
     * data returns before any bar is repainted. A negative index or a clip without createTime
     * skips the label but still repaints.
     */
    public void setDataToAdapter(){
        // tv_viewline must be set through setTv_viewline before scrolling, since the label is
        // written whenever createTime is present.
        if(currentPosition>=0) {
            if(currentPosition>=mMyAdapter.getData().size()){
                return ;
            }
            PlaybackList.Data data = mMyAdapter.getData().get(currentPosition);
            long millisecond = new BigDecimal(VIDEO_DURATION).multiply(new BigDecimal(xx)).longValue();
            if (data.getCreateTime() != null) {
                tv_viewline.setText(DateUtils.getDateTimeString((data.getCreateTime() + millisecond), "HH:mm:ss"));
            }
        }
        Map<Integer, RefreshViewInterface> listListener = mMyAdapter.getListListener();
        Collection<RefreshViewInterface> myViews = listListener.values();
        // Every bar recorded by the adapter gets the same fraction and row, and each decides its
        // own fill from them.
        for(RefreshViewInterface myView:myViews){
            myView.refreshData(xx, currentPosition);
        }
    }

    /**
     * Assumes every row is as tall as the first visible one. For example, scrollY 450 with a 200
     * px row gives position 2 and xx 50/200 = 0.25. Without a StatefulNestedScrollView the
     * RecyclerView's own offset is the scrollY.
     */
    public void computeCourrentData() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        View mChild = mLayoutManager.findViewByPosition(firstVisibleItemPosition);
        //滚动时，懒加载可能需要一定时间
        if(mChild==null){
            return;
        }
        int mHeight = mChild.getHeight();
        // The outer scroll view's offset is used when present, because the list then scrolls
        // inside it.
        int scrollY = nestedScrollView != null ? nestedScrollView.getScrollY() : getScollYDistance();
        if(mViewLine!=null){
            //计算currentPosition
            currentPosition = (int)(Math.floor(scrollY/mHeight));
            // getChildCount counts attached child views, not items. Example: scrollY 600, 200 px
            // rows and 3 attached children give 3, which is pulled back to 2.
            if(currentPosition==mLayoutManager.getChildCount()){
                //滑到底端
                currentPosition --;
            }
        }

        View child = mLayoutManager.findViewByPosition(currentPosition);
        // Leaves xx at its previous value when the row at currentPosition has no view yet.
        if(child==null){
            //滚动时，懒加载可能需要一定时间
            return ;
        }
        // Rounded to 5 decimals with HALF_DOWN. Example: 50 % 200 gives 50, and 50/200 gives
        // 0.25000.
        xx = new BigDecimal(scrollY%mHeight).divide(new BigDecimal(mHeight), 5, RoundingMode.HALF_DOWN).doubleValue();
    }

    /**
     * 计算此时RecyclerView中Y轴偏移量距离。
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Example: first visible position 2, row height 200 and top -50 give 400 + 50 = 450. This
        // is valid only when all rows are as tall as the first visible one.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

}
