/*
 * A home grid fragment that shows four function tiles in three columns and routes each tap to the
 * approval web page, the monitoring list, the chat screen or the data web page. The tile list is
 * rebuilt on every resume and every visibility change, and only the chat tile carries the SDK's
 * total unread count. From onCreateView to onDestroy, a recent-contact observer keeps that count
 * current between rebuilds. A monitoring service is also looked up through the route manager once
 * the host activity exists.
 */
package com.prilafen.arch_demo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.arch.demo.common.arouter.RouteServiceManager;
import com.arch.demo.common.arouter.monitoring.IMonitoringService;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.activity.WebDemoActivity;
import com.prilafen.arch_demo.adapter.DetailsRvAdapter;
import com.prilafen.arch_demo.bean.IconBean;
import com.prilafen.arch_demo.databinding.DetailsFragmentBinding;
import com.prilafen.monitoring.ui.list.MoitionringActivity;
import com.luck.picture.lib.tools.SPUtils;
import com.netease.nim.uikit.eventbus.UnReadNumEventBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DetailsFragment extends Fragment  {
    /**
     * This list goes to the adapter; initData and the observer change it in place, then call
     * notifyDataSetChanged.
     */
    private List<IconBean> mList = new ArrayList<>();
    DetailsFragmentBinding mBinding;
    private DetailsRvAdapter mAdapter;
    private static int unreadNum = 0;
    private Intent mIntent = new Intent();

    private Activity mMonitoringActivity;
    private IMonitoringService iMonitoringService;

    /**
     * On each recent-contact change, it reads the total unread count again and puts it on the tile
     * whose name equals "工程聊天".
     */
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getName().equals("工程聊天")) {
                    mList.get(i).setMsgNum(unreadNum);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.details_fragment, container, false);
        // Removed again in onDestroy with false.
        registerObservers(true);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

        // The lookup may return null, in which case mMonitoringActivity stays null.
        iMonitoringService = RouteServiceManager.provide(IMonitoringService.class, "/monitoring/monitoring_service");
        if (iMonitoringService != null) {
            mMonitoringActivity = iMonitoringService.getMonitoringActivity();
        }
    }

    @Subscribe
    public void onEvent(UnReadNumEventBus event) {
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, register);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume keeps the chat tile's unread count current after returning
        // from other screens.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whether the fragment was hidden or shown.
        initData();
    }

    private void initData() {
        mList.clear();
        // Stored in the static field; the observer works from its own local count instead.
        unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();

        String authorityList = SPUtils.getInstance().getString("authorityList");

        String substring = "";

        if (!TextUtils.isEmpty(authorityList)) {
            // Drops the first and last characters, so "[a,b]" becomes "a,b", which splits into "a"
            // and "b"; a null or empty value skips this.
            substring = authorityList.substring(1, authorityList.length() - 1);
            Log.e("LYYY", "substring" + substring);
            String[] split = substring.split(",");

        }

        // Clearing first and adding in this fixed order keeps exactly four tiles after each
        // rebuild.
        mList.add(new IconBean(R.drawable.shengp, getString(R.string.tab_approve), 0));
        mList.add(new IconBean(R.drawable.jiank, getString(R.string.tab_monitoring), 0));
        mList.add(new IconBean(R.drawable.liaot, getString(R.string.tab_chat), unreadNum));
        mList.add(new IconBean(R.drawable.dashuju3, getString(R.string.tab_information), 0));


        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mAdapter = new DetailsRvAdapter(getContext(), mList);
        // With four tiles and three columns, the first row holds three tiles and the second holds
        // one.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mBinding.functionRv.setLayoutManager(manager);
        mBinding.functionRv.setAdapter(mAdapter);
        mAdapter.setOnDetailsItemClickListener(new DetailsRvAdapter.OnDetailsItemClickListener() {
            @Override
            public void onClick(String name) {
                // Maps the tapped label to a state; an unmatched label keeps -1, and nothing
                // launches.
                int state = -1;
                switch (name) {
                    case "项目审批":
                        state = 0;
                        break;
                    case "工程监控":
                        state = 1;
                        break;
                    case "工程聊天":
                        state = 2;
                        break;
                    case "项目数据":
                        state = 3;
                        break;
                }
                switch (state) {
                    case 0:
                        // mIntent is reused: setClass retargets it, and cases 0 and 3 overwrite
                        // webUrl and webTitle.
                        mIntent.setClass(getActivity(), WebDemoActivity.class);
                        mIntent.putExtra("webUrl", "http://203.0.113.10:2180/webview/index.html");
                        mIntent.putExtra("webTitle", "项目审批");
                        startActivity(mIntent);
                        break;
                    case 1:
                        mIntent.setClass(getActivity(), MoitionringActivity.class);
                        startActivity(mIntent);
                        break;
                    case 2:
                        mIntent.setClass(getActivity(), ChatFragment.class);
                        startActivity(mIntent);

                        break;
                    case 3:
                        mIntent.setClass(getActivity(), WebDemoActivity.class);
                        mIntent.putExtra("webUrl", "http://203.0.113.10:2180/chart/index.html");
                        mIntent.putExtra("webTitle", "项目数据");
                        startActivity(mIntent);
                        break;
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mList.clear();
        // Ends the observer registration made in onCreateView.
        registerObservers(false);
    }
}
