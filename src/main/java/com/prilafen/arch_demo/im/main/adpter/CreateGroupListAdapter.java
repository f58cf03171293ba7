/*
 * Binds AddressBookBean entries to create_group_list_item rows, showing each department name and
 * headcount. A tap on a row is reported as its position to the listener set through
 * setItemOnCLickListener. The list is stored by reference and read on every bind and count.
 */
package com.prilafen.arch_demo.im.main.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;
import com.prilafen.monitoring.api.bean.AddressBookBean;

import java.util.List;

public class CreateGroupListAdapter extends RecyclerView.Adapter<CreateGroupListAdapter.MyViewHolder> {

    private Context mContext;
    private List<AddressBookBean.DataBeanX.DataBean> mList;
    public CreateGroupListItemOnClickListener mItemOnCLickListener;

    public CreateGroupListAdapter(Context context, List<AddressBookBean.DataBeanX.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the root's layout_* attributes are ignored, and RecyclerView
        // supplies its default layout params.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.create_group_list_item
                , null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (mList != null) {
            holder.department.setText(mList.get(position).getDepName());
            // TextUtils.isEmpty treats null and "" the same, so both show "0". For example, a
            // headcount of "12" shows 12.
            if (TextUtils.isEmpty(mList.get(position).getPeoples())) {
                holder.number.setText("0");
            } else {
                holder.number.setText(mList.get(position).getPeoples());
            }
            // click
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemOnCLickListener.onClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView department, number;

        public MyViewHolder(View itemView) {
            super(itemView);
            department = itemView.findViewById(R.id.department);
            number = itemView.findViewById(R.id.people_num);
        }
    }

    public void setItemOnCLickListener(
            CreateGroupListItemOnClickListener mItemOnCLickListener) {
        this.mItemOnCLickListener = mItemOnCLickListener;
    }

    /**
     * Receives the index of the tapped row within the adapter's list.
     */
    public interface CreateGroupListItemOnClickListener {
        void onClick(int position);
    }
}
