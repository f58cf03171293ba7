/* Stand-in for the chat UI kit: the row holder of a TAdapter. */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a {@link TAdapter}: inflates {@link #getResId()}, looks up its views in
 * {@link #inflate()}, is kept as the row view's tag and shows each item given to {@link #refresh}.
 */
public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected abstract int getResId();

    /** Looks up the row's views; called once, after the layout is inflated. */
    protected abstract void inflate();

    /** Shows {@code item}; called for every row the list draws. */
    protected abstract void refresh(Object item);

    protected <T extends View> T findView(int resId) {
        return view.findViewById(resId);
    }

    View create(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getResId(), parent, false);
        view.setTag(this);
        inflate();
        return view;
    }
}
