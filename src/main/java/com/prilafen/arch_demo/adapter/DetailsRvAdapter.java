/*
 * Shows one tile per IconBean from the list given to the constructor, and taps report that tile's
 * name. onCreateViewHolder inflates details_rv_item and keeps its three views in MyViewHolder.
 * onBindViewHolder fills them from the bean at that position and sets a click handler. The handler
 * calls the listener set through setOnDetailsItemClickListener, if one is set when the tap
 * happens.
 */
package com.prilafen.arch_demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.bean.IconBean;

import java.util.List;

/**
 * The home tiles: icon, name and, when above 0, the unread count. A tap reports the tile's name.
 */
public class DetailsRvAdapter extends RecyclerView.Adapter<DetailsRvAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The list is stored by reference and read on every bind and count, so the caller must notify
     * the adapter after changing it.
     */
    private List<IconBean> mList;
    /**
     * The listener can be set before or after binding, because onClick reads this field only when
     * the tap happens; null makes taps do nothing.
     */
    private OnDetailsItemClickListener mListener;

    public DetailsRvAdapter(Context context, List<IconBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnDetailsItemClickListener(OnDetailsItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the row's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.details_rv_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IconBean bean = mList.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.name.setText(bean.getName());
        // For example, a count of 3 shows "3", while 0 or less hides the badge. The else branch
        // matters because holders are reused and could still show an earlier tile's badge.
        if (bean.getMsgNum() > 0) {
            holder.num.setVisibility(View.VISIBLE);
            holder.num.setText(String.valueOf(bean.getMsgNum()));
        } else {
            holder.num.setVisibility(View.GONE);
        }
        // Each bind replaces the row's listener, so a recycled row reports the name of the bean it
        // shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(bean.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView num;

        MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.details_item_icon);
            name = itemView.findViewById(R.id.details_item_name);
            num = itemView.findViewById(R.id.details_item_num);
        }
    }

    public interface OnDetailsItemClickListener {
        void onClick(String name);
    }
}
