/*
 * Shows the chosen contacts in a list where rows can be deleted or toggled, and publishes the
 * result through SelectItemEventBus and EventBus. Constructing the window dims the host activity
 * to 0.7 alpha right away, before any show call, and dismissing it restores alpha 1. The list
 * object the caller passes is held as mList and given to the adapter, so deletes and toggles act
 * on the caller's list. Confirm keeps only the toggled-on rows, stores them as the shared
 * selection and posts a refresh event before closing.
 */
package com.prilafen.arch_demo.im.main.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.im.main.adpter.SelectedAddressAdapter;
import com.prilafen.arch_demo.im.main.bean.RefreshListEventBus;
import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;
import com.prilafen.arch_demo.im.main.utils.AddressItemUtils;
import com.netease.nim.uikit.business.recent.SlideRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectedAddressPopupWindow extends PopupWindow {
    View mPopView;
    private Activity mActivity;
    private List<SelectAddressBean> mList;
    private ImageView closeImg;
    private SlideRecycleView rv;
    private SelectedAddressAdapter mAdapter;
    private Button confirmBtn;

    public SelectedAddressPopupWindow(Activity activity, List<SelectAddressBean> list) {
        super(activity);
        mActivity = activity;
        mList = list;
        // init must run first, because setPopupWindow passes mPopView to setContentView and
        // mPopView is only set by init.
        init(mActivity);
        setPopupWindow();
    }

    private void setPopupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(1500);
        setFocusable(true);
        setAnimationStyle(R.style.addresspop_anim_style);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setContentView(mPopView);
        final WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        // The dimming is applied at construction time, so the activity stays at 0.7 alpha from
        // this point until the dismiss listener resets it.
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp1 = mActivity.getWindow()
                        .getAttributes();
                lp1.alpha = 1f;
                mActivity.getWindow().setAttributes(lp1);
                dismiss();
            }
        });
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.selected_address_popup, null);
        closeImg = mPopView.findViewById(R.id.closeImg);
        rv = mPopView.findViewById(R.id.selected_address_rv);
        confirmBtn = mPopView.findViewById(R.id.btn_confirm);
        mPopView.setBackgroundColor(Color.WHITE);
        mAdapter = new SelectedAddressAdapter(context, mList);

        mAdapter.setOnDeleteClickListener(new SelectedAddressAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {

                // Read the id before removal so deleting the last row doesn't index past the end
                String removedUserId = mList.get(position).getUserId();
                // The shared selection is updated before the event is posted, so it already lacks
                // the deleted row when the event goes out.
                mList.remove(position);
                SelectItemEventBus.setList(mList);
                AddressItemUtils.refreshItem();
                // If the list is now empty, the event is posted without a user id; otherwise it
                // carries the removed row's id.
                if (mList.size() == 0) {

                    EventBus.getDefault().post(new RefreshListEventBus(false, true));
                } else {
                    EventBus.getDefault().post(new RefreshListEventBus(false, true, removedUserId));

                }
                mAdapter.notifyDataSetChanged();
                // Closes any open swipe menu, because after the refresh the row it was opened on
                // may hold a different entry.
                rv.closeMenu();
            }

            @Override
            public void onSelectClick(int position) {
                // Only toggles the row's selection locally; nothing is published until confirm is
                // pressed.
                if (mList.get(position).isClicked()) {
                    mList.get(position).setClicked(false);
                } else {
                    mList.get(position).setClicked(true);
                }

                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onClick(int position) {

            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the toggled-on rows in list order; e.g. if rows 0 and 2 of three are
                // clicked, the result is a two-item list.
                List<SelectAddressBean> list = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {

                    if (mList.get(i).isClicked()) {

                        list.add(mList.get(i));
                    }
                }
                SelectItemEventBus.mList.clear();
                SelectItemEventBus.setList(list);
                if (list.size() == 0) {

                    EventBus.getDefault().post(new RefreshListEventBus(false, true));
                } else {
                    EventBus.getDefault().post(new RefreshListEventBus(false, true));
                }

                dismiss();

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Also replaces mList, so later delete, toggle and confirm callbacks work on the new list
     * rather than on the one passed to the constructor.
     */
    public void setListData(List<SelectAddressBean> list) {
        mList = list;
        mAdapter.setListData(list);
        mAdapter.notifyDataSetChanged();
    }

}
