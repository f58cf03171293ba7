/* Stand-in for the chat UI kit: tells a TAdapter which holder draws each row. */
package com.netease.nim.uikit.common.adapter;

/** Names the {@link TViewHolder} class of each row of a {@link TAdapter}. */
public interface TAdapterDelegate {
    /** How many different holder classes the rows use. */
    int getViewTypeCount();

    /** The holder class of the row at {@code position}; it needs a public no-argument constructor. */
    Class<? extends TViewHolder> viewHolderAtPosition(int position);
}
