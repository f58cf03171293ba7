/*
 * Shows a list of CatalogueBean entries as single text rows holding the department name. Every row
 * except the last is tinted blue. A tap on a row is passed on as its position to the listener set
 * through setItemOnCLickListener. The adapter keeps the caller's list and reads it again on every
 * bind and count, so the last-row test follows the list's current size.
 */
package com.prilafen.arch_demo.im.main.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;
import com.prilafen.monitoring.api.bean.CatalogueBean;

import java.util.List;

public class CatalogueAdapter extends RecyclerView.Adapter<CatalogueAdapter.MyViewHolder> {

    private Context mContext;
    private List<CatalogueBean> mList;

    /**
     * Public, and also set through setItemOnCLickListener; it is read only when a row is tapped,
     * so it must be set before the first tap.
     */
    public OnCatalogueItemClickListener mItemOnCLickListener;

    public CatalogueAdapter(Context context, List<CatalogueBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent
                                           , int viewType) {
        // A null parent drops the root's layout_* attributes, so RecyclerView's default layout
        // params apply to the row.
        View containView = LayoutInflater.from(mContext).inflate(R.layout.catalogue_rv_item, null);

        return new MyViewHolder(containView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the last entry gets the layout's default text colour (#666666) back, and every
        // earlier one uses #3285FF. For example, with 3 entries, positions 0 and 1 get #3285FF and
        // position 2 the default, even on a row that was blue before.
        if (position == mList.size() - 1) {
            // 最后一个保持默认颜色
            holder.department.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.department.setTextColor(Color.parseColor("#3285FF"));
        }

        // Reads the same entry that the colour check above is based on.
        holder.department.setText(mList.get(position).getDepartment());
        // 每一条点击时通知监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnCLickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView department;

        public MyViewHolder(View itemView) {
            super(itemView);
            department = itemView.findViewById(R.id.department_name);
        }
    }

    public void setItemOnCLickListener(OnCatalogueItemClickListener mItemOnCLickListener) {
        this.mItemOnCLickListener = mItemOnCLickListener;
    }

    /**
     * Receives the tapped row's index into the adapter's list.
     */
    public interface OnCatalogueItemClickListener {
        void onClick(int position);
    }
}
