/*
 * Binds each VideoList.ListBean to item_monitoring, writing only the camera's name; clicks are
 * handled by MonitoringFragment's item listener.
 */
package com.prilafen.monitoring.ui.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilafen.monitoring.R;
import com.prilafen.monitoring.api.bean.VideoList;

/**
 * Rows of the camera list: one camera's name each.
 */
public class MonitoringAdapter extends BaseQuickAdapter<VideoList.ListBean, BaseViewHolder> {

    public MonitoringAdapter() {
        // The one layout that every row inflates.
        super(R.layout.item_monitoring);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoList.ListBean item) {
        holder.setText(R.id.tv_camera_name, item.getName());
    }
}
