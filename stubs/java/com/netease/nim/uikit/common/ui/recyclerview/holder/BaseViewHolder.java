/* Stand-in for the chat UI kit: a RecyclerView row holder. */
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one row view of a {@link com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter}. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
