/*
 * Extends the UI kit's TAdapter so that every row built by the parent getView gets a
 * SystemMessageViewHolder listener. The parent creates or reuses the row view and its holder
 * through the delegate; this class only reads the holder from the view tag and hands it the
 * listener given to the constructor.
 */
package com.prilafen.arch_demo.im.main.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prilafen.arch_demo.im.main.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class SystemMessageAdapter extends TAdapter {
	private SystemMessageViewHolder.SystemMessageListener systemMessageListener;
	public SystemMessageAdapter(Context context, List<?> items, TAdapterDelegate delegate, SystemMessageViewHolder.SystemMessageListener listener){
		super(context, items, delegate);
		this.systemMessageListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// With a null listener the holder is left untouched, and the tag is not read or cast.
		if (systemMessageListener != null) {
			SystemMessageViewHolder holder = (SystemMessageViewHolder) view.getTag();
			holder.setListener(systemMessageListener);
		}
		return view;
	}
}
