/*
 * Shows search results through BaseMultiItemQuickAdapter. Type-one entries are title rows.
 * Type-two (person) and type-three (group) entries are rows with an avatar, name, post and a
 * selection radio. The text set through setSearchTv is coloured blue inside names and posts. A row
 * is checked when its id is in the list given to setSelectItem, so that list must be set before
 * any person row binds. Radio taps send the row's current adapter position to the listener set
 * through setOnRadioItemClickListener.
 */
package com.prilafen.arch_demo.im.main.adpter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchMultiItemEntity, BaseViewHolder> {

    /**
     * A shared scratch field: each bind creates a new builder, first for the name and then for the
     * post.
     */
    private SpannableStringBuilder spannable;
    /**
     * The text to highlight; setSearchTv replaces it and redraws every row.
     */
    private String searchTv = "";

    private String chatType = null;
    /**
     * The ids of selected rows, set through setSelectItem and read on every person-row bind.
     */
    private List<String> idList;
    public CreateGroupPeopleItemOnClickListener mItemOnCLickListener;
    public OnRadioItemClickListener mOnRadioItemClickListener;

    public SearchAdapter(List<SearchMultiItemEntity> data) {
        super(data);
        // Links each type constant to its layout; types two and three share the people-row layout
        // that CreateGroupPeopleAdapter also uses.
        addItemType(SearchMultiItemEntity.TYPE_ONE, R.layout.search_activity_list_type_one);
        addItemType(SearchMultiItemEntity.TYPE_TWO, R.layout.select_address_popupwindow_item);
        addItemType(SearchMultiItemEntity.TYPE_THREE, R.layout.select_address_popupwindow_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMultiItemEntity item) {

        // The view type comes from the item's getItemType; any type other than these three is left
        // unbound.
        switch (helper.getItemViewType()) {
            case SearchMultiItemEntity.TYPE_ONE:
                helper.setText(R.id.titleName, item.getTitleName());
                break;
            case SearchMultiItemEntity.TYPE_TWO:
            case SearchMultiItemEntity.TYPE_THREE:
                ImageView headImg = helper.getView(R.id.head_img);
                RadioButton selectBtn = helper.findView(R.id.selectes_btn);

                TextView department = helper.findView(R.id.department);
                // Set visible and filled with the post on every bind, so that line also shows the
                // post without highlighting.
                department.setVisibility(View.VISIBLE);
                department.setText(item.getBean().getPost());
                // Both branches set the visibility, so a recycled view never keeps the other
                // state.
                if (MenuItemPopWindow.isAddress) {
                    selectBtn.setVisibility(View.GONE);
                } else {
                    selectBtn.setVisibility(View.VISIBLE);
                }
                // name
                String name = item.getBean().getEmpName();
                // Only the first match is coloured. For example, with name "abcab" and search
                // "ab", index is 0 and only characters 0 to 2 turn blue. When there is no match,
                // indexOf returns -1 and no span is added.
                int index = name.indexOf(searchTv);
                spannable = new SpannableStringBuilder(name);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
                if (index >= 0) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text that is
                    // inserted at either end of the span.
                    spannable.setSpan(span, index, index + searchTv.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.name, spannable);
                // post
                if (!TextUtils.isEmpty(item.getBean().getPost())) {
                    String post = item.getBean().getPost();
                    int index2 = post.indexOf(searchTv);
                    spannable = new SpannableStringBuilder(post);
                    ForegroundColorSpan span2 = new ForegroundColorSpan(Color.BLUE);
                    if (index2 >= 0) {
                        spannable.setSpan(span2, index2, index2 + searchTv.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    helper.setText(R.id.work, spannable);
                } else {
                    helper.setText(R.id.work, item.getBean().getPost());
                }
                // radioBtn
                selectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnRadioItemClickListener.onClick(helper.getAdapterPosition());
                    }
                });
                // headImg
                if (TextUtils.isEmpty(item.getBean().getPortrait())) {
                    if (item.getItemType() == SearchMultiItemEntity.TYPE_TWO) { // 个人
                        Glide.with(getContext()).load(R.drawable.nim_avatar_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
                    } else if (item.getItemType() == SearchMultiItemEntity.TYPE_THREE) {// 群
                        Glide.with(getContext()).load(R.drawable.nim_avatar_group).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
                    }
                } else {
                    Glide.with(getContext()).load(item.getBean().getPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
                }
                // 设置选中状态
                // Cleared first, because a recycled row still carries the last row's state.
                selectBtn.setChecked(false);
                // Compares every selected id with this row's id. Any match checks the row, and a
                // duplicate id just checks it again.
                for (int i = 0; i < idList.size(); i++) {
                    if (idList.get(i).equals(item.getBean().getId())) {
                        selectBtn.setChecked(true);
                    }
                }
                break;
        }
    }

    public void setSearchTv(String searchTv) {
        this.searchTv = searchTv;
        // Every row is redrawn, because any visible name or post may gain or lose its highlight.
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list, not a copy, and does not redraw; visible rows change only after a
     * later rebind.
     */
    public void setSelectItem(List<String> id) {
        if (id.size() >= 0) {
            this.idList = id;
        }
    }

    public void setItemOnCLickListener(
            CreateGroupPeopleItemOnClickListener mItemOnCLickListener) {
        this.mItemOnCLickListener = mItemOnCLickListener;
    }

    public void setOnRadioItemClickListener(OnRadioItemClickListener mOnRadioItemClickListener) {
        this.mOnRadioItemClickListener = mOnRadioItemClickListener;
    }

    public interface CreateGroupPeopleItemOnClickListener {
        void onClick(int position);
    }

    public interface OnRadioItemClickListener {
        void onClick(int position);
    }
}
