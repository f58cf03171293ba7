/*
 * Shows a list of address-select entries in a RecyclerView, inflating one address_select_item row
 * per entry and finding its head image and name views once, when the row is created. The row count
 * is the size of the list given to the constructor; the adapter keeps that same list rather than a
 * copy.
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
import com.prilafen.monitoring.api.bean.AddressSelectBean;

import java.util.List;

public class AddressSelectAdapter extends RecyclerView.Adapter<AddressSelectAdapter.MyViewHolder> {

    private Context mContext;
    private List<AddressSelectBean.DataBeanX.DataBean> mList;

    public AddressSelectAdapter(Context context, List<AddressSelectBean.DataBeanX.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes on the row's root are dropped
        // and RecyclerView gives the row its default layout params.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.address_select_item, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The constructor's list must not be null, because this size call runs as soon as the
        // RecyclerView lays out.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView headImg;
        private TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
        }
    }

}
