/*
 * Receives the active row index and its 0-to-1 fraction when scrolling or dragging ends.
 */
package com.prilafen.monitoring.ui.details.view;

/**
 * 当手指触摸结束关键时间的回调： 用于回调到播放界面
 */
public interface PlaybackSelectCallback {
    void onVideoPeriodSelected(int position, double val);
}
