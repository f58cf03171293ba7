/* Stand-in for the chat UI kit: a list adapter whose rows are TViewHolders. */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows {@code items} in a ListView; the delegate names the {@link TViewHolder} class per row. A
 * row view carries its holder as its tag and is reused for rows of the same holder class.
 */
public class TAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    private final TAdapterDelegate delegate;
    private final Map<Class<?>, Integer> viewTypes = new HashMap<>();

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    /** Numbers the holder classes in the order they are first met. */
    @Override
    public int getItemViewType(int position) {
        Class<?> holderClass = delegate.viewHolderAtPosition(position);
        Integer type = viewTypes.get(holderClass);
        if (type == null) {
            type = viewTypes.size();
            viewTypes.put(holderClass, type);
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            TViewHolder holder;
            try {
                holder = delegate.viewHolderAtPosition(position).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create the row holder", e);
            }
            view = holder.create(parent);
        }
        ((TViewHolder) view.getTag()).refresh(getItem(position));
        return view;
    }
}
