/*
 * Fetches the list of playback clips for a date and cid over the monitoring API and hands the
 * result to the base model's success or failure path. getDateVideo or getTimeVideo first stores
 * date and cid in fields and sets flag. load then reads those fields to build the request, so they
 * must be set before it runs. The reply reaches onSuccess, which forwards the data list only when
 * mark is 0 and flag is true.
 */
package com.prilafen.monitoring.ui.details;

import com.arch.demo.common.arouter.RouteServiceManager;
import com.arch.demo.common.arouter.app.IAppService;
import com.arch.demo.core.model.MvvmBaseModel;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.PlaybackList;
import com.prilafen.network.MonitoringNetworkApi;
import com.prilafen.network.observer.BaseObserver;

import java.util.ArrayList;

public class PlaybackModel extends MvvmBaseModel<PlaybackList, ArrayList<PlaybackList.Data>> {
    private String date = "";
    private String cid = "";
    private boolean flag = false;

    public PlaybackModel() {
        // The cache key is built from this class's simple name, so it resolves to
        // "pref_key_news_PlaybackModel".
        super(PlaybackList.class, true, "pref_key_news_" + PlaybackModel.class.getSimpleName(), null, 1);
    }

    /**
     * Clears the refresh marker so the reply is treated as a following page. It reuses the date
     * and cid stored by the last getDateVideo or getTimeVideo call.
     */
    public void loadNexPage() {
        isRefresh = false;
        load();
    }

    @Override
    protected void load() {
        // The token is read fresh for each request, so a token changed between calls is picked up.
        String token = RouteServiceManager.provide(IAppService.class).getToken();
        MonitoringNetworkApi.getService(MonitoringApiInterface.class)
                .getVideoDataForDate(date, cid, token)
                .compose(MonitoringNetworkApi.getInstance().
                applySchedulers(new BaseObserver<PlaybackList>(this, this)));
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * 获取视频列表信息
     */
    public void getDateVideo(String date, String cid) {
        flag = true;
        this.date = date;
        this.cid = cid;
        load();
    }

    /**
     * 获取时间段相关视频
     */
    public void getTimeVideo(String date, String cid) {
        flag = false;
        this.date = date;
        this.cid = cid;
        load();
    }

    /**
     * 获取历史列表信息
     *
     * @param playbackList
     * @param isRefresh
     */
    @Override
    public void onSuccess(PlaybackList playbackList, boolean isRefresh) {
        // mark 0 means success. When flag is false, as after getTimeVideo, a successful reply
        // reaches neither loadSuccess nor loadFail.
        if (playbackList.getMark() == 0) {
            if (flag) {
                loadSuccess(playbackList, (ArrayList<PlaybackList.Data>) playbackList.getData(), isRefresh);
            }
        } else {
            loadFail(playbackList.getTip());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        loadFail(e.getMessage());
    }
}
