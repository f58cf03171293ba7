/*
 * Lists the departments from an AddressLastBookBean response as create_group_list_item rows, each
 * with the department name and its headcount. A tap on a row is reported as its position to the
 * listener set through setItemOnCLickListener. The adapter keeps the caller's list and reads the
 * entry at each position fresh on every bind.
 */
package com.prilafen.arch_demo.im.main.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;
import com.prilafen.monitoring.api.bean.AddressLastBookBean;

import java.util.List;

public class CreateGroupDepartmentAdapter extends
        RecyclerView.Adapter<CreateGroupDepartmentAdapter.MyViewHolder> {

    private Context mContext;
    private List<AddressLastBookBean.DataBean.DepartmentsBean> mDepartmentsBeanList;
    /**
     * Public, and also set through setItemOnCLickListener; it is only read inside the row click
     * handler, so it must be set before a row is tapped.
     */
    public OnCreateGroupDepartmentItemClickListener mItemClickListener;

    public CreateGroupDepartmentAdapter(Context context, List<AddressLastBookBean.DataBean.DepartmentsBean> list) {
        this.mContext = context;
        this.mDepartmentsBeanList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.create_group_list_item, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // name
        holder.department.setText(mDepartmentsBeanList.get(position).getDepName());
        // number
        if (mDepartmentsBeanList.get(position).getPeoples() == null) {
            holder.number.setText("0");
        } else {
            holder.number.setText(mDepartmentsBeanList.get(position).getPeoples());
        }
        // click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDepartmentsBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView department, number;
        private TextView departmentNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            department = itemView.findViewById(R.id.department);
            number = itemView.findViewById(R.id.people_num);
        }
    }

    public void setItemOnCLickListener(
            OnCreateGroupDepartmentItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Receives the index of the tapped department within the adapter's list.
     */
    public interface OnCreateGroupDepartmentItemClickListener {
        void onClick(int position);
    }
}
