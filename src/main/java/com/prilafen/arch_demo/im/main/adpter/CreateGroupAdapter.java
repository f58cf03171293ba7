/*
 * Backs a RecyclerView with a list of strings, one create_group_item row per entry, and caches
 * each row's group_img, group_name and go views when the row is created. The row count is the size
 * of the given list.
 */
package com.prilafen.arch_demo.im.main.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;

import java.util.List;

public class CreateGroupAdapter extends RecyclerView.Adapter<CreateGroupAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mList;

    public CreateGroupAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the other adapters here, the row is inflated against the parent without attaching
        // it, so it keeps the layout params from its XML root.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.create_group_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list on every call, so a null list throws here.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    /**
     * Looks up the three views by id once per created row, so later binds need no further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView group_img, go;
        private TextView group_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            group_img = itemView.findViewById(R.id.group_img);
            group_name = itemView.findViewById(R.id.group_name);
            go = itemView.findViewById(R.id.go);
        }
    }
}
