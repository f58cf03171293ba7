/* Stand-in for the chat UI kit: the message list of a session. */
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the messages of the session in its arguments ("account": session id, "type": a
 * SessionTypeEnum), oldest first, and loads them again when the IM reports a change of that
 * session. A message whose attachment class has a view holder registered with
 * {@code NimUIKit.registerMsgItemViewHolder} is drawn by that holder, any other as a line of text.
 */
public class MessageFragment extends Fragment {
    private int containerId;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private final List<IMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    private final Observer<List<RecentContact>> contactObserver = contacts -> {
        for (RecentContact contact : contacts) {
            if (contact.getContactId().equals(sessionId) && contact.getSessionType() == sessionType) {
                loadMessages();
                return;
            }
        }
    };

    /** The id of the view the screen puts this fragment in. */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    /**
     * This stub's view is only the message list, with no input panel for writing and sending
     * messages, unlike the chat UI kit's MessageFragment, which pairs the list with one.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        sessionId = arguments.getString(P2PMessageActivity.EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) arguments.getSerializable(P2PMessageActivity.EXTRA_TYPE);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new MessageAdapter(messages);
        list.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, true);
        loadMessages();
        return list;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, false);
        adapter = null;
        super.onDestroyView();
    }

    private void loadMessages() {
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS && result != null && adapter != null) {
                            messages.clear();
                            messages.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /** Rows are FrameLayouts; view type 0 is a text row, type n > 0 the n-th view holder class met. */
    private static final class MessageAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
        private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

        MessageAdapter(List<IMMessage> data) {
            super(data);
        }

        @Override
        protected int getViewType(IMMessage message) {
            Class<? extends MsgViewHolderBase> holderClass = NimUIKitImpl.getMsgItemViewHolder(message.getAttachment());
            if (holderClass == null) {
                return 0;
            }
            if (!holderClasses.contains(holderClass)) {
                holderClasses.add(holderClass);
            }
            return holderClasses.indexOf(holderClass) + 1;
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            if (viewType == 0) {
                row.addView(new TextView(parent.getContext()), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                try {
                    row.setTag(holderClasses.get(viewType - 1)
                            .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create the message view holder", e);
                }
            }
            return new BaseViewHolder(row);
        }

        @Override
        protected void convert(BaseViewHolder holder, IMMessage message, int position, boolean isScrolling) {
            Object tag = holder.itemView.getTag();
            if (tag instanceof MsgViewHolderBase) {
                ((MsgViewHolderBase) tag).convert(holder, message, position, isScrolling);
                return;
            }
            TextView text = (TextView) ((FrameLayout) holder.itemView).getChildAt(0);
            text.setText(message.getContent());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) text.getLayoutParams();
            boolean received = !TextUtils.equals(message.getFromAccount(), NimUIKitImpl.getAccount());
            params.gravity = received ? Gravity.START : Gravity.END;
            text.setLayoutParams(params);
        }
    }
}
