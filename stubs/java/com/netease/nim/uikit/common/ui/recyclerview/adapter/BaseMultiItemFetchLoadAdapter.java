/* Stand-in for the chat UI kit: a RecyclerView adapter with several row types. */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/** Shows a list of items whose rows differ by {@link #getViewType}; subclasses make and fill the rows. */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected final List<T> data;
    private RecyclerView recyclerView;

    /** {@code data} is kept, not copied: notify the adapter after changing it. */
    public BaseMultiItemFetchLoadAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract int getViewType(T item);

    protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    /** Fills {@code holder} with {@code item}; {@code isScrolling} tells whether the list is moving. */
    protected abstract void convert(K holder, T item, int position, boolean isScrolling);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(data.get(position));
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        boolean isScrolling = recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        convert(holder, data.get(position), position, isScrolling);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}
