/*
 * RecyclerView adapter for popup menu entries. Each row shows a WindowItemBean's image, loaded
 * through Glide, and its text. Tapping a row passes its position to the listener set with
 * setPopWindowItemOnClickListener. The list is held by reference and the count follows its size,
 * and the listener must be set before rows are tapped.
 */
package com.netease.nim.uikit.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;

import java.util.List;

public class PopWindowAdapter extends RecyclerView.Adapter<PopWindowAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView pop_img;
        private TextView pop_txt;

        public MyViewHolder(View view) {
            super(view);
            pop_img = view.findViewById(R.id.pop_img);
            pop_txt = view.findViewById(R.id.pop_txt);
        }
    }

    private List<WindowItemBean> mList;
    private Context mContext;

    public PopWindowAdapter(Context mContext, List<WindowItemBean> mList){
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          // Uses the same layout that ItemLongClickPopupWindow uses for its content, inflated with
          // no parent, so root layout_ attributes are not applied.
          View view = LayoutInflater.from(mContext).inflate(R.layout.layout_operate_window_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Glide loads asynchronously into the view. A recycled holder's new request replaces any
        // earlier one for that ImageView.
        Glide.with(mContext).load(mList.get(position).getImg()).into(holder.pop_img);//加载资源文件id方法
        holder.pop_txt.setText(mList.get(position).getTxt());

        // A new listener is attached on every bind and captures the position passed to that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将onClick方法的具体实现通过接口回调暴露
                mPopWindowItemOnClickListener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //PopWindow里面条目的点击监听
    public OnPopWindowItemOnClickListener mPopWindowItemOnClickListener;

    public void setPopWindowItemOnClickListener(OnPopWindowItemOnClickListener onItemOnClickListsner) {
        mPopWindowItemOnClickListener = onItemOnClickListsner;
    }

    public interface OnPopWindowItemOnClickListener {
        void onClick(int position);
    }
}
