/*
 * Binds a list of SelectAddressBean entries into RecyclerView rows. Each row shows a round avatar,
 * a radio button, a name, a work label and a delete label. Taps on a row are sent to one
 * registered OnDeleteClickLister: tapping the row or its radio button calls onSelectClick with the
 * row position, and tapping the delete label calls onDeleteClick. This adapter never calls the
 * interface's onClick. The list is held by reference, so callers change it, or swap it with
 * setListData, and then call a notify method to redraw rows.
 */
package com.prilafen.arch_demo.im.main.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SelectedAddressAdapter extends RecyclerView.Adapter<SelectedAddressAdapter.MyViewHolder> {
    private Context mContext;
    private List<SelectAddressBean> mList;
    private OnDeleteClickLister mDeleteClickListener;
    /**
     * Callbacks for row actions; each position passed is the adapter position the row had when it
     * was last bound.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int position);
        void onSelectClick(int position);
        void onClick(int position);
    }
    /**
     * The list is kept, not copied, and must not be null because getItemCount calls size on it
     * directly.
     */
    public SelectedAddressAdapter(Context context, List<SelectAddressBean> list) {
        this.mContext = context;
        this.mList = list;
    }
    private String noSelectId="";
    @Override
    public SelectedAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_address_popupwindow_item, null);
        SelectedAddressAdapter.MyViewHolder holder = new SelectedAddressAdapter.MyViewHolder(view);
        return holder;
    }
    public void setSelectClick(String noSelectId) {
        this.noSelectId=noSelectId;
    }
    /**
     * Shows list from the next notify call on, held by reference like the constructor's.
     */
    public void setListData(List<SelectAddressBean> list) {
        this.mList = list;
    }
    private boolean isClick=false;
    @Override
    public void onBindViewHolder(SelectedAddressAdapter.MyViewHolder holder, int position) {
        // The radio button and the whole row both go to onSelectClick, so the listener owns the
        // selection. Any toggle the button makes itself is overwritten on the next bind from
        // isClicked.
        holder.mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onSelectClick(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onSelectClick(position);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(view, position);
                }
            }
        });
        
        // TextUtils.isEmpty is true for both null and "", so either falls back to the default
        // avatar. Both branches apply CircleCrop, and the explicit fallback load replaces any
        // image a recycled holder still shows.
        if(!TextUtils.isEmpty(mList.get(position).getUrl())){
            Glide.with(mContext).
                    load(mList.get(position).getUrl()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(holder.headImg);
        }else{
            Glide.with(mContext).
                    load(R.drawable.nim_avatar_default).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(holder.headImg);
        }
        holder.mRadioButton.setChecked(true);
        // The checked state comes only from the bean's isClicked flag, so a recycled row does not
        // keep the selection of the row it showed before.
        if(mList.get(position).isClicked()){
            holder.mRadioButton.setChecked(true);
        }else{
            holder.mRadioButton.setChecked(false);
        }
        holder.name.setText(mList.get(position).getName());
        holder.work.setText(mList.get(position).getWork());
        // The department text is always cleared, whatever the bean holds.
        holder.department.setText("");
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Caches the row's child views once per inflated row, so binding does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RadioButton mRadioButton;
        private ImageView headImg;
        private TextView name;
        private TextView work;
        private TextView department;
        private TextView delete;
        private RadioGroup mRadioGroup;
        public MyViewHolder(View view) {
            super(view);
            mRadioButton = view.findViewById(R.id.selectes_btn);
            headImg = view.findViewById(R.id.head_img);
            name = view.findViewById(R.id.name);
            work = view.findViewById(R.id.work);
            department = view.findViewById(R.id.department);
            delete=view.findViewById(R.id.tv_delete);

        }
    }
    /**
     * Only one listener is kept, and a later call replaces it. Passing null turns off every
     * callback, because each click handler checks for null first.
     */
    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
}
