/*
 * Binds a list of people, with avatar, name and post, into select_address_popupwindow_item rows
 * that each have a selection radio button. Taps on a row, its radio and its avatar go to three
 * separate listeners, each given the bound position. The radio's state is decided on every bind
 * from several caller-set ids and flags, applied in a fixed order so that later writes win. Every
 * setter only stores its value; changes appear only after the caller triggers a rebind, for
 * example with notifyDataSetChanged.
 */
package com.prilafen.arch_demo.im.main.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;
import com.prilafen.monitoring.api.bean.AddressLastBookBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CreateGroupPeopleAdapter extends RecyclerView.Adapter<CreateGroupPeopleAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Set through allClick and notClick. If both are true, notClick is applied later in
     * onBindViewHolder, so it wins at that step.
     */
    private boolean isAllClick = false, isNotClick = false;


    private List<AddressLastBookBean.DataBean.PageInfoBean.ListBean> mList;
    public CreateGroupPeopleItemOnClickListener mItemOnCLickListener;
    public OnRadioItemClickListener mOnRadioItemClickListener;
    public OnHeadImgOnClickLinstener mOnHeadImgOnClickLinstener;
    /**
     * Set through setPositionOnClick; the row whose id equals it is checked at that step of the
     * bind.
     */
    private String clickPositionId = "-1";
    /**
     * Set through setRadioOnClick; the default of -1 matches no position.
     */
    private int radioPosition = -1;
    /**
     * Set through seltPositionNotOnClick; the row whose id equals it is unchecked at that step of
     * the bind.
     */
    private String notOnClickItemId = "";
    /**
     * Set through chatType(). Only "P2P" and "Team" select a default avatar in loadheadImg.
     */
    private String chatType = null;
    private boolean ishide = false;
    private List<String> idList;
    private String accountId = "";
    /**
     * A single member id, set through setHasMember, whose radio is disabled. It is compared using
     * equals, so it must not be null.
     */
    private String hasMember = "";
    /**
     * When true, onBindViewHolder disables the avatar view. When false, it enables it.
     */
    private boolean headImgEnable = false;

    public CreateGroupPeopleAdapter(Context context,
                                    List<AddressLastBookBean.DataBean.PageInfoBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(
                R.layout.select_address_popupwindow_item, null);
        // Hidden once, when the row is created, and never shown again by this adapter.
        // SearchAdapter makes the same view visible in its own rows.
        inflate.findViewById(R.id.department).setVisibility(View.GONE);
        return new MyViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An empty portrait is passed as null, so loadheadImg falls back to a default chosen by
        // the chat type.
        if (!TextUtils.isEmpty(mList.get(position).getPortrait())) {
            loadheadImg(holder, position, mList.get(position).getPortrait());
        } else {
            loadheadImg(holder, position, null);
        }
        holder.name.setText(mList.get(position).getEmpName());
        holder.work.setText(mList.get(position).getPost());
        // The row, radio and avatar listeners are all replaced on every bind, so a recycled view
        // reports its new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemOnCLickListener.onClick(position);
            }
        });
        holder.selectesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRadioItemClickListener.onClick(position);
            }
        });



        // Both states are set explicitly, so a recycled view does not keep the avatar state from
        // its previous row.
        if (headImgEnable) {
            holder.head_img.setEnabled(false);
        } else {
            holder.head_img.setEnabled(true);
        }
        // 头像点击监听
        holder.head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnHeadImgOnClickLinstener.onClick(position);
            }
        });
        // 点击条目处理
        if (mList.get(position).getId().equals(clickPositionId)) {
            holder.selectesBtn.setChecked(true);
        }
        if (mList.get(position).getId().equals(notOnClickItemId)) {
            holder.selectesBtn.setChecked(false);
        }
        if (radioPosition == position) {
            holder.selectesBtn.setChecked(true);

        }

        if (isAllClick) {
            holder.selectesBtn.setChecked(true);
        }
        if (isNotClick) {
            holder.selectesBtn.setChecked(false);
        }
        // 通讯录模式或隐藏时不显示选择按钮
        if (MenuItemPopWindow.isAddress) {
            holder.selectesBtn.setVisibility(View.GONE);
        }
        if (ishide) {
            holder.selectesBtn.setVisibility(View.GONE);
        }

        // This check sets the radio in both branches, so the item's own isClick decides the final
        // checked state. For example, if isAllClick is true but isClick is false, the row ends
        // unchecked.
        if (mList.get(position).isClick()) {
            Log.e("LYYY", "position==>" + position + "id==>" +
                    mList.get(position).getId() + "name" + mList.get(position)
                    .getEmpName());
            holder.selectesBtn.setChecked(true);
        } else {
            holder.selectesBtn.setChecked(false);
        }

        // The radio of the row whose id equals hasMember is disabled, so that person cannot be
        // toggled; every other row's is enabled again.
        if (hasMember.equals(mList.get(position).getId())) {
            holder.selectesBtn.setEnabled(false);
        } else {
            holder.selectesBtn.setEnabled(true);
        }
    }

    /**
     * 加载头像
     */
    private void loadheadImg(MyViewHolder holder, int position, String url) {


        // Null or empty leads to a default avatar. Any other chatType, including null, loads
        // nothing, so the view keeps whatever image it showed before.
        if (TextUtils.isEmpty(url) || url == null || url == "") {
            if ("P2P".equals(chatType)) {
                Glide.with(mContext).load(R.drawable.nim_avatar_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head_img);
            } else if ("Team".equals(chatType)) {
                Glide.with(mContext).load(R.drawable.nim_avatar_group).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head_img);
            }
        } else {
            // The URL is loaded with the same circle crop as the default avatars.
            Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head_img);
        }

    }

    public void allClick(boolean isAllClick) {
        this.isAllClick = isAllClick;
    }

    public void notClick(boolean isNotClick) {
        this.isNotClick = isNotClick;
    }

    public void setPositionOnClick(String clickPositionId) {
        this.clickPositionId = clickPositionId;
    }

    public void setRadioOnClick(int radioPosition) {
        this.radioPosition = radioPosition;
    }

    public void seltPositionNotOnClick(String notOnClickItemId) {
        this.notOnClickItemId = notOnClickItemId;
    }

    public void setRadioBtnHold() {

    }

    public void chatType(String str) {
        this.chatType = str;
    }

    /**
     * Returns null until chatType() has been called.
     */
    public String getChatType() {
        if (chatType != null) {
            return chatType;
        } else {
            return null;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView head_img;
        private RadioButton selectesBtn;
        private TextView name, work, department;
        private RelativeLayout item;


        public MyViewHolder(View itemView) {
            super(itemView);
            selectesBtn = itemView.findViewById(R.id.selectes_btn);
            head_img = itemView.findViewById(R.id.head_img);
            name = itemView.findViewById(R.id.name);
            work = itemView.findViewById(R.id.work);
            department = itemView.findViewById(R.id.department);
            item = itemView.findViewById(R.id.item);
        }
    }

    /**
     * Keeps a reference to the caller's list, not a copy; a null argument throws on the size call.
     */
    public void setSelectItem(List<String> idList) {
        if (idList.size() >= 0) {
            this.idList = idList;
        }
    }

    public void setSeelectItem2(String accountId) {
        this.accountId = accountId;
    }

    public void setItemOnCLickListener(
            CreateGroupPeopleItemOnClickListener mItemOnCLickListener) {
        this.mItemOnCLickListener = mItemOnCLickListener;
    }

    public void setOnRadioItemClickListener(OnRadioItemClickListener mOnRadioItemClickListener) {
        this.mOnRadioItemClickListener = mOnRadioItemClickListener;
    }

    public void setHeadImgOnClick(OnHeadImgOnClickLinstener mOnHeadImgOnClickLinstener) {
        this.mOnHeadImgOnClickLinstener = mOnHeadImgOnClickLinstener;
    }


    /**
     * The value is compared whole against each item's id in onBindViewHolder.
     */
    public void setHasMember(String members) {
        this.hasMember = members;

    }

    public void setHeadImgEnable(boolean isEnable) {
        this.headImgEnable = isEnable;
    }

    /**
     * All three callbacks receive the position captured when the row was last bound.
     */
    public interface CreateGroupPeopleItemOnClickListener {
        void onClick(int position);
    }

    public interface OnRadioItemClickListener {
        void onClick(int position);
    }

    public interface OnHeadImgOnClickLinstener {
        void onClick(int position);
    }
}
