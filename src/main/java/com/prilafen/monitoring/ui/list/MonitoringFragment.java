/*
 * Fetches the first page of cameras when the view is created and again on each pull to refresh. A
 * good response replaces all of the adapter's data. A non-zero mark, null data or an error goes to
 * onLoadFailed instead. Subscriptions are collected in mDisposables until onDestroyView clears
 * them.
 */
package com.prilafen.monitoring.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arch.demo.common.arouter.RouteServiceManager;
import com.arch.demo.common.arouter.app.IAppService;
import com.arch.demo.core.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prilafen.monitoring.R;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.VideoList;
import com.prilafen.monitoring.databinding.FragmentMonitoringBinding;
import com.prilafen.monitoring.ui.details.PlaybackActivity;
import com.prilafen.network.MonitoringNetworkApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 工程监控: the cameras of the backend's video list, with pull to refresh. A tapped camera opens
 * PlaybackActivity with its cid.
 */
public class MonitoringFragment extends Fragment {
    /**
     * Only page 1 is requested, so at most the first 20 cameras appear; later pages are never
     * loaded.
     */
    private static final int PAGE_SIZE = 20;

    private FragmentMonitoringBinding mBinding;
    private MonitoringAdapter mAdapter;
    /**
     * clear, unlike dispose, leaves the container usable, so it takes new subscriptions when the
     * view is created again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static MonitoringFragment newInstance() {
        return new MonitoringFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_monitoring, container, false);
        mAdapter = new MonitoringAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getActivity(), PlaybackActivity.class);
                // Reads the cid from the adapter's current data, so it matches the tapped row even
                // after a refresh has replaced the list.
                intent.putExtra("cid", mAdapter.getData().get(position).getCid());
                startActivity(intent);
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCameras();
            }
        });
        loadCameras();
        return mBinding.getRoot();
    }

    private void loadCameras() {
        // The token comes from the app module through the router service and is passed twice, as
        // the third and fifth arguments.
        String token = RouteServiceManager.provide(IAppService.class).getToken();
        MonitoringNetworkApi.getService(MonitoringApiInterface.class)
                .getVideoList(1, PAGE_SIZE, token, null, token)
                .compose(MonitoringNetworkApi.getInstance().applySchedulers(new Observer<VideoList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(VideoList videoList) {
                        // E.g. a mark of 1 takes this branch and shows the server's tip, or 加载失败
                        // when the tip is empty.
                        if (videoList.getMark() != 0 || videoList.getData() == null) {
                            onLoadFailed(videoList.getTip());
                            return;
                        }
                        // The adapter gets its own ArrayList copy; the copy needs getList to be
                        // non-null.
                        mAdapter.setNewInstance(new ArrayList<>(videoList.getData().getList()));
                        mBinding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Both failure paths end here: stop the refresh indicator, then show the tip, or 加载失败 when it
     * is null or empty.
     */
    private void onLoadFailed(String tip) {
        mBinding.refreshLayout.finishRefresh();
        ToastUtil.show(TextUtils.isEmpty(tip) ? "加载失败" : tip);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still running, so its callbacks never touch mBinding once the view
        // is gone.
        mDisposables.clear();
    }
}
