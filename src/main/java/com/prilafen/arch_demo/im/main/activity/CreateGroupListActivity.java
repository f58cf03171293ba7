/*
 * Shows the top level of the organization address book as a list of departments loaded from the
 * monitoring service, and keeps a bottom bar that counts and acts on the people already selected.
 * Static mode flags on MenuItemPopWindow pick the toolbar title, the button text and which
 * SelectButtomView action the create button runs. The selection itself lives in
 * SelectItemEventBus.getList(). The count and button state are refreshed in onResume and on
 * RefreshListEventBus events. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, and it closes itself on a recognized child result code or on an AddressBackEventBus
 * whose isAchieve is true.
 */
package com.prilafen.arch_demo.im.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arch.demo.core.activity.MvvmActivity;
import com.arch.demo.core.viewmodel.MvvmBaseViewModel;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.databinding.ActivityCreateGroupListBinding;
import com.prilafen.arch_demo.im.main.adpter.CreateGroupListAdapter;
import com.prilafen.arch_demo.im.main.adpter.CreateGroupPeopleAdapter;
import com.prilafen.arch_demo.im.main.bean.AddressBackEventBus;
import com.prilafen.arch_demo.im.main.bean.RefreshListEventBus;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.AddressBookBean;
import com.prilafen.monitoring.api.bean.AddressLastBookBean;
import com.prilafen.network.MonitoringNetworkApi;
import com.luck.picture.lib.dialog.PictureLoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateGroupListActivity extends MvvmActivity<ActivityCreateGroupListBinding, MvvmBaseViewModel> implements View.OnClickListener {

    /**
     * Backs createGroupListAdapter, which receives it in initView; getData appends to this same
     * instance and then notifies the adapter.
     */
    private List<AddressBookBean.DataBeanX.DataBean> mBeanList = new ArrayList<>();
    private CreateGroupListAdapter createGroupListAdapter;
    private CreateGroupPeopleAdapter mGroupLastAdapter;
    private List<AddressLastBookBean> mLastBookBeans = new ArrayList<>();
    private List<AddressLastBookBean.DataBean.PageInfoBean.ListBean> mPeopleInformationList = new ArrayList<>();       // 联系人的二级列表
    private List<AddressLastBookBean.DataBean.DepartmentsBean> mDepartmentsList = new ArrayList<>();                     //组织架构的二级列表
    /**
     * Drives the bottom selection bar: the selected-people popup, the filled or empty state, and
     * the mode-specific create actions. It is nulled in onDestroy.
     */
    private SelectButtomView selectButtomView;

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_group_list;
    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String isShowWindow = (String) getIntent().getExtras().get("isShowWindow");
        // Registered before any UI work so that RefreshListEventBus and AddressBackEventBus posts
        // reach this instance until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The flags are tested in this order and the first true one wins, so isVideo takes
        // precedence if several are set. In address mode the bottom bar is hidden entirely.
        if (MenuItemPopWindow.isVideo) {
            viewDataBinding.createGroupListToolName.setText("选择联系人");
        } else if (MenuItemPopWindow.isCreateGroup) {
            viewDataBinding.createGroupListToolName.setText("选择联系人");
        } else if (MenuItemPopWindow.isAddress) {
            viewDataBinding.createGroupListToolName.setText("组织架构");
            viewDataBinding.createGroupListWindow.getRoot().setVisibility(View.GONE);
            viewDataBinding.createGroupListWindow.create.setText("邀请");
        } else if (MenuItemPopWindow.isAddMember) {
            viewDataBinding.createGroupListToolName.setText("添加群成员");
            viewDataBinding.createGroupListWindow.create.setText("转发 ");
        }

        // initView must run before getData, because the network callback calls
        // notifyDataSetChanged on the adapter created there.
        initView();
        clickView();
        setToolbar();
        getData();
    }

    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared so the action bar does not show its own title; the visible title is
        // the createGroupListToolName text set in onCreate.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void clickView() {
        // The count and name labels both open the selected-people popup, and the create button
        // runs the mode action; all three route to onClick(View).
        viewDataBinding.createGroupListWindow.selectNum.setOnClickListener(this);
        viewDataBinding.createGroupListWindow.selectName.setOnClickListener(this::onClick);
        viewDataBinding.createGroupListWindow.create.setOnClickListener(this::onClick);

    }

    private void initView() {
        selectButtomView = new SelectButtomView(this);
        createGroupListAdapter = new CreateGroupListAdapter(this, mBeanList);
        mGroupLastAdapter = new CreateGroupPeopleAdapter(this, mPeopleInformationList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        viewDataBinding.addressRv.setLayoutManager(linearLayoutManager);
        viewDataBinding.addressRv.setAdapter(createGroupListAdapter);
        createGroupListAdapter.notifyDataSetChanged();
        createGroupListAdapter.setItemOnCLickListener(new CreateGroupListAdapter.CreateGroupListItemOnClickListener() {
            @Override
            public void onClick(int i) {
                // Tapping department i opens the second-level list with level "2" and that
                // department's id and name. Request code 1 is never checked, because
                // onActivityResult switches only on the result code.
                Intent intent = new Intent(CreateGroupListActivity.this, CreateGroupLastListActivity.class);
                intent.putExtra("level", "2");
                intent.putExtra("LeafId", mBeanList.get(i).getId());
                intent.putExtra("departmentName", mBeanList.get(i).getDepName());
                intent.putExtra("toolName", mBeanList.get(i).getDepName());
                intent.putExtra("isShowWindow", "organization");
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshView's boolean decides whether the create button is shown filled and enabled or
        // empty and disabled.
        if (selectButtomView.refreshView()) {
            viewDataBinding.createGroupListWindow.create.setBackground(getDrawable(R.drawable.group_create_has_bg));
            viewDataBinding.createGroupListWindow.create.setEnabled(true);
        } else {
            viewDataBinding.createGroupListWindow.create.setBackground(getDrawable(R.drawable.group_create_null_bg));
            viewDataBinding.createGroupListWindow.create.setEnabled(false);
        }
        // The count is the size of the shared selection list; for example, three picked people
        // give "3人".
        viewDataBinding.createGroupListWindow.selectNum.setText(SelectItemEventBus.getList().size() + "人");
        // onResume always follows onCreate, so in add-member mode this "邀请" replaces the "转发 "
        // text set in onCreate.
        if (MenuItemPopWindow.isAddMember) viewDataBinding.createGroupListWindow.create.setText("邀请");
        else if (MenuItemPopWindow.isPeopleTranspond) viewDataBinding.createGroupListWindow.create.setText("转发");
    }

    private void getData() {
        PictureLoadingDialog dialog = new PictureLoadingDialog(this);
        dialog.show();
        // subscribeOn runs the request on the io scheduler and observeOn delivers callbacks on the
        // main thread, which the adapter update in onNext requires. doOnDispose also closes the
        // loading dialog if the subscription is disposed before a result arrives.
        MonitoringNetworkApi.getService(MonitoringApiInterface.class).getAddressBook()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnDispose(dialog::dismiss)
                .subscribe(new Observer<AddressBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is tracked in mDisposables, a collection inherited from
                        // the base activity.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AddressBookBean addressBookBean) {
                        // The dialog is closed on success, error and dispose. onComplete does nothing.
                        dialog.dismiss();
                        // Items are appended without clearing the list, so each call to getData
                        // adds a full copy of the departments; it is called once, from onCreate.
                        List<AddressBookBean.DataBeanX.DataBean> list = addressBookBean.getData().getData();
                        for (int i = 0; i < list.size(); i++) {
                            mBeanList.add(list.get(i));
                        }
                        createGroupListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        // On failure the list stays as it was, empty on the first load, and only
                        // the message is logged.
                        Log.e("LYYY", "CreateGroupListActivity--->" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_num:
            case R.id.select_name:
                selectButtomView.addresspopupwindow();
                break;
            case R.id.create:
                // The same flag order as in onCreate picks the action. isAddress has no branch
                // here, so create does nothing in address mode, where the bar is hidden anyway.
                if (MenuItemPopWindow.isCreateGroup) {
                    selectButtomView.createGroup();
                } else if (MenuItemPopWindow.isVideo) {
                    selectButtomView.createVideo();
                } else if (MenuItemPopWindow.isAddMember) {
                    selectButtomView.addMember(MenuItemPopWindow.TeamId);
                } else if (MenuItemPopWindow.isPeopleTranspond) {
                    selectButtomView.selectPeopleTranspond(selectButtomView.getIMMessage());
                } else if (MenuItemPopWindow.isMultipleTranspond) {
                    selectButtomView.multipleChoiceTransmit();
                }
                break;
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 子页面返回这些结果码时关闭自己
        switch (resultCode) {
            case CreateGroupActivity.REQUEST_CREATE_VIDEO:
                finish();
                break;
            case CreateGroupActivity.REQUEST_ADDRESS:
                finish();
                break;
            case CreateGroupActivity.REQUEST_ADDMEMBER:
                finish();
                break;
            case CreateGroupActivity.REQUEST_PEOPLETRANSPOND:
                finish();
                break;
            case CreateGroupActivity.REQUEST_MULTIPLECHICE:
                finish();
                break;
            case CreateGroupActivity.REQUEST_CREATE_GROUP:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(AddressBackEventBus eventBus) {
        // Lets a deeper screen close this list through the bus once its flow has completed.
        if (eventBus.isAchieve()) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectButtomView = null;
        // Unregistering keeps the bus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshListEventBus refreshListEventBus) {
        // With EventBus's default thread mode, this runs on the thread that posted the event. An
        // add always enables the button. A remove disables it only when the selection becomes
        // empty: going from 2 to 1 shows "1人" and stays enabled, while removing the last person
        // shows "0人" and disables it.
        if (refreshListEventBus.isAdd) {
            selectButtomView.haveClickItem();
            viewDataBinding.createGroupListWindow.selectNum.setText(SelectItemEventBus.getList().size() + "人");
            viewDataBinding.createGroupListWindow.create.setBackground(getDrawable(R.drawable.group_create_has_bg));
            viewDataBinding.createGroupListWindow.create.setEnabled(true);
        } else if (refreshListEventBus.isRemove) {
            if (SelectItemEventBus.getList().size() == 0) {
                selectButtomView.nullClickItem();
                viewDataBinding.createGroupListWindow.create.setBackground(getDrawable(R.drawable.group_create_null_bg));
                viewDataBinding.createGroupListWindow.create.setEnabled(false);
            }
            viewDataBinding.createGroupListWindow.selectNum.setText(SelectItemEventBus.getList().size() + "人");
        }
    }

}
