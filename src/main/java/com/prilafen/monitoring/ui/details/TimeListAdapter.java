/*
 * Binds playback clips into rows that each show a snapshot image, a clock-time label and a MyView
 * progress bar. Binding happens in onBindViewHolder rather than convert. Each bound bar is
 * recorded in listListener under its adapter position. Progresshelper reads that map to push the
 * current scroll fraction into every bar. The three-argument constructor is the only one that sets
 * mContext, which Glide loads with.
 */
package com.prilafen.monitoring.ui.details;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.arch.demo.core.utils.DateUtils;
import com.prilafen.monitoring.R;
import com.prilafen.monitoring.api.bean.PlaybackList;
import com.prilafen.monitoring.ui.details.view.MyView;
import com.prilafen.monitoring.ui.details.view.RefreshViewInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeListAdapter extends BaseQuickAdapter<PlaybackList.Data, TimeListAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Keys are adapter positions and values are the bar views bound at them. Entries are only put
     * in this file and never removed, so a recycled holder's bar stays under its old key until
     * another bind overwrites it.
     */
    private Map<Integer, RefreshViewInterface> listListener = new HashMap<Integer, RefreshViewInterface>();

    public Map<Integer, RefreshViewInterface> getListListener() {
        return listListener;
    }

    public void setListListener(Map<Integer, RefreshViewInterface> listListener) {
        this.listListener = listListener;
    }


    public TimeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TimeListAdapter(int layoutResId, @Nullable List<PlaybackList.Data> data) {
        super(layoutResId, data);
    }

    public TimeListAdapter(int layoutResId, @Nullable List<PlaybackList.Data> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    /**
     * Left empty because all binding is done in onBindViewHolder below.
     */
    @Override
    protected void convert(ViewHolder helper, PlaybackList.Data item) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PlaybackList.Data data = getData().get(position);
        // Without a snapshot URL no load is started, so a recycled holder keeps its previous
        // image.
        if (data.getSnapshotUrl() != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            Glide.with(mContext).load(data.getSnapshotUrl()).apply(options).into(holder.iv_time_image);
        }
        if (data.getCreateTime() != null) {
            // createTime is formatted as a time of day only. A null value leaves the previous
            // row's text in place.
            holder.tv_time_data.setText(DateUtils.getDateTimeString(data.getCreateTime(), "HH:mm:ss"));
        }
        holder.view_time_line.initMyView(position);
        // initMyView must run before the put, so that later refreshData calls compare against this
        // row's position.
        listListener.put(position, holder.view_time_line);
    }

    static class ViewHolder extends BaseViewHolder {
        ConstraintLayout cl_item;
        ImageView iv_time_image;
        TextView tv_time_data;
        MyView view_time_line;

        public ViewHolder(View view) {
            super(view);
            cl_item = view.findViewById(R.id.cl_item);
            iv_time_image = view.findViewById(R.id.iv_time_image);
            tv_time_data = view.findViewById(R.id.tv_time_data);
            view_time_line = view.findViewById(R.id.view_time_line);
        }
    }
}
