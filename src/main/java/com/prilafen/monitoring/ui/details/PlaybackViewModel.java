/*
 * Builds a PlaybackModel, registers itself as its listener, and passes loaded clip lists to a
 * GetNetDataListener. setData forwards a date and cid to the model's date query. The first
 * finished load goes to initData and every later one to onLoadFinish.
 */
package com.prilafen.monitoring.ui.details;

import com.arch.demo.core.model.MvvmBaseModel;
import com.arch.demo.core.model.PagingResult;
import com.arch.demo.core.viewmodel.MvvmBaseViewModel;
import com.prilafen.monitoring.api.bean.PlaybackList;

import java.util.List;

/**
 * 视频列表显示、时间段视频播放列表显示***现在只有视频列表显示
 */

public class PlaybackViewModel extends MvvmBaseViewModel<PlaybackModel, PlaybackList.Data> {
    private GetNetDataListener mGetNetDataListener;
    private String date = "";
    private String cid = "";
    /**
     * Starts true so that only the first completed load is routed to initData. It is cleared right
     * after that call.
     */
    private boolean flag = true;

    public PlaybackViewModel init(GetNetDataListener getNetDataListener) {
        this.mGetNetDataListener = getNetDataListener;
        model = new PlaybackModel();
        model.register(this);
        model.getCachedDataAndLoad();
        return this;
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List<PlaybackList.Data> playbackList, PagingResult... pagingResult) {
        super.onLoadFinish(model, playbackList, pagingResult);
        // The base onLoadFinish has already run, so the listener sees the list after the base
        // class has processed it.
        if (flag) {
            mGetNetDataListener.initData(playbackList);
            flag = false;
        } else {
            mGetNetDataListener.onLoadFinish(playbackList);
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String tip, PagingResult... pagingResult) {
        super.onLoadFail(model, tip, pagingResult);
    }

    /**
     * Always uses the date query, so replies are delivered through the model's flag-true path.
     */
    public void setData(String date, String cid) {
        this.date = date;
        this.cid = cid;
        model.getDateVideo(date, cid);
    }

    interface GetNetDataListener {
        void initData(List<PlaybackList.Data> playbackList);

        void onLoadFinish(List<PlaybackList.Data> playbackList);
    }
}
