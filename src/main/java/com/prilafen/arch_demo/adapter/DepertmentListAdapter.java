/*
 * Shows department names through the depertment_list_item layout. The list is read on each bind
 * and count, so changes to it appear once the caller notifies the adapter.
 */
package com.prilafen.arch_demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;

import java.util.List;

/**
 * Department names of a person, one row each. The caller's list is kept by reference.
 */
public class DepertmentListAdapter extends RecyclerView.Adapter<DepertmentListAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mList;

    public DepertmentListAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are read.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.depertment_list_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position runs from 0 to getItemCount minus 1, so it always indexes the list.
        holder.name.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only sets the text.
            name = itemView.findViewById(R.id.depertment_name);
        }
    }
}
