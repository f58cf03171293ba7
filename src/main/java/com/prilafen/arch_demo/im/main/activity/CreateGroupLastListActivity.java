/*
 * Shows one level of an organisation address book, or in two special modes the recent P2P contacts
 * or the user's teams, and lets the user pick people into a selection shared by every screen of
 * the flow. onCreate reads the intent extras and picks the mode. It then loads rows through the Rx
 * network API or the NIM services, and only afterwards wires the adapters and buttons. Tapping a
 * department opens another instance of this activity one level deeper and pushes a breadcrumb into
 * ArchApplication. Selection lives in the static SelectItemEventBus list, each row's click flag
 * mirrors it, and RefreshListEventBus events keep every stacked instance and its bottom bar in
 * step.
 */
package com.prilafen.arch_demo.im.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arch.demo.core.activity.MvvmActivity;
import com.arch.demo.core.viewmodel.MvvmBaseViewModel;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.application.ArchApplication;
import com.prilafen.arch_demo.databinding.ActivityCreateGroupLastListBinding;
import com.prilafen.arch_demo.im.main.adpter.CatalogueAdapter;
import com.prilafen.arch_demo.im.main.adpter.CreateGroupDepartmentAdapter;
import com.prilafen.arch_demo.im.main.adpter.CreateGroupPeopleAdapter;
import com.prilafen.arch_demo.im.main.bean.AddressBackEventBus;
import com.prilafen.arch_demo.im.main.bean.RefreshListEventBus;
import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;
import com.prilafen.arch_demo.im.main.ui.SelectedAddressPopupWindow;
import com.prilafen.arch_demo.im.main.utils.AddressItemUtils;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.AddressLastBookBean;
import com.prilafen.monitoring.api.bean.CatalogueBean;
import com.prilafen.network.MonitoringNetworkApi;
import com.luck.picture.lib.dialog.PictureLoadingDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnClickListener so that one switch in onClick serves the tab buttons, cancel,
 * check-all, create and the bottom-bar counters.
 */
public class CreateGroupLastListActivity extends MvvmActivity<ActivityCreateGroupLastListBinding, MvvmBaseViewModel> implements View.OnClickListener  {

    /**
     * Rows of the people list, passed by reference to mPeopleAdapter, so appending here and
     * calling notifyDataSetChanged is how the list updates. In group mode each row holds a team
     * id, name and icon instead of a person.
     */
    private List<AddressLastBookBean.DataBean.PageInfoBean.ListBean> mPeopleInformationList = new ArrayList<>();
    /**
     * Department rows backing mDepartmentAdapter; tapping one opens the next level of the tree.
     */
    private List<AddressLastBookBean.DataBean.DepartmentsBean> mDepartmentsList = new ArrayList<>();
    private List<CatalogueBean> mCatalogueList = new ArrayList<>();

    private CreateGroupDepartmentAdapter mDepartmentAdapter;
    private CreateGroupPeopleAdapter mPeopleAdapter;
    private CatalogueAdapter mCatalogueAdapter;
    private SelectedAddressPopupWindow selectedAddressPopupWindow;
    /**
     * Bottom-bar helper created in initView. onResume and the refresh event switch it between its
     * has-selection and empty states, and the create button calls its per-mode actions.
     */
    private SelectButtomView selectButtomView;

    private int listType = 1; //当前显示的列表 1为部门列表 0为员工列表
    private final static int MAX_INVITE_NUM = 8;
    int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first so this instance hears selection and back events posted from screens
        // stacked above it; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // A department name means this screen was opened from a department row. It is pushed as a
        // breadcrumb together with this activity before initCatalogueList reads the shared list,
        // so the new level shows at once.
        String departmentName = (String) getIntent().getExtras().get("departmentName");//点击跳转返回的部门名称
        if (null != departmentName) {
            ArchApplication.addCatalogueList(new CatalogueBean(departmentName, this));
            viewDataBinding.createGroupListToolName.setText(departmentName);
        }

        String addressType = (String) getIntent().getExtras().get("addressType");//从通讯录组织架构里传来的标识
        // Only the address, add-member and single-forward modes change the bottom bar here;
        // create-group and video keep the layout defaults. Address mode hides check-all and the
        // whole bottom window because taps there open chats instead of selecting.
        if (!MenuItemPopWindow.isVideo && !MenuItemPopWindow.isCreateGroup) {
            if(MenuItemPopWindow.isAddress){
                viewDataBinding.checkAllBtn.setVisibility(View.GONE);
                viewDataBinding.createGroupLastListWindow.getRoot().setVisibility(View.GONE);
            }else if(MenuItemPopWindow.isAddMember){
                viewDataBinding.createGroupLastListWindow.create.setText("\u9080\u8bf7");
            }else if(MenuItemPopWindow.isPeopleTranspond){
                viewDataBinding.createGroupLastListWindow.create.setText("\u8f6c\u53d1 ");
            }
        }
        setToolbar();
        // With no addressType the org tree is loaded, using the leaf id from the intent or "1" as
        // the starting node when none is passed. An addressType other than the two handled values
        // loads nothing.
        String leafId = (String) getIntent().getExtras().get("LeafId");//叶子节点id
        if (!TextUtils.isEmpty(addressType)) {
            // Both special modes hide the breadcrumb and the department list and show only the
            // people list.
            if ("recentContacts".equals(addressType)) {//最近联系人列表
                viewDataBinding.createGroupListToolName.setText("\u9009\u62e9\u8054\u7cfb\u4eba");
                viewDataBinding.companyName.setText("\u6700\u8fd1\u8054\u7cfb\u4eba");
                viewDataBinding.catalogue.setVisibility(View.GONE);
                viewDataBinding.departmentRv.setVisibility(View.GONE);//联系人将部门列表隐藏掉
                viewDataBinding.peopleRv.setVisibility(View.VISIBLE);
                initRecentContacts();
            } else if ("getGroup".equals(addressType)) {
                viewDataBinding.createGroupListToolName.setText("\u7fa4\u7ec4");
                viewDataBinding.companyName.setText("\u7fa4\u7ec4");
                viewDataBinding.catalogue.setVisibility(View.GONE);
                viewDataBinding.departmentRv.setVisibility(View.GONE);//群将部门列表隐藏掉
                viewDataBinding.peopleRv.setVisibility(View.VISIBLE);
                initGroupList();
            }
        } else {
            if (!TextUtils.isEmpty(leafId)) {
                initData(leafId);
            } else {
                initData("1");
            }
        }
        // The views are wired after the loads start. The Rx result is delivered through the
        // main-thread scheduler, so onNext runs after onCreate returns and the adapters already
        // exist.
        initView();
        clickView();

    }

    private void initGroupList() {
        // Each team becomes a person-style row so the same people adapter can draw it. chatType
        // "Team" makes a row tap open a team session, and head images are switched on. Failures
        // and exceptions leave the list empty.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teams) {
                for (int i = 0; i < teams.size(); i++) {
                    AddressLastBookBean.DataBean.PageInfoBean.ListBean listBean = new AddressLastBookBean.DataBean.PageInfoBean.ListBean();
                    listBean.setId(teams.get(i).getId());
                    listBean.setEmpName(teams.get(i).getName());
                    listBean.setPortrait(teams.get(i).getIcon());
                    mPeopleInformationList.add(listBean);
                }
                mPeopleAdapter.setHeadImgEnable(true);
                mPeopleAdapter.chatType("Team");
                mPeopleAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    private void initRecentContacts() {
        // Builds rows from the recent-session list, keeping only P2P sessions and skipping the
        // signed-in account and one fixed account. The name falls back to the account when blank.
        // If getUserInfo returns null, name and portrait stay unset, and text fields not known
        // here are set to empty strings.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                // recents参数即为最近联系人列表（最近会话列表）
                if (recents != null && recents.size() > 0) {
                    for (int i = 0; i < recents.size(); i++) {
                        AddressLastBookBean.DataBean.PageInfoBean.ListBean listBean = new AddressLastBookBean.DataBean.PageInfoBean.ListBean();
                        listBean.setEmail("");
                        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(recents.get(i).getContactId());
                        if (userInfo != null) {
                            if (!TextUtils.isEmpty(userInfo.getName())) {
                                listBean.setEmpName(userInfo.getName());
                            } else listBean.setEmpName(userInfo.getAccount());
                            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                                listBean.setPortrait(userInfo.getAvatar());
                            } else listBean.setPortrait("");
                        }
                        listBean.setEmpSort("");
                        listBean.setId(recents.get(i).getContactId());
                        listBean.setPhone("");
                        listBean.setPost("");
                        if (recents.get(i).getSessionType().name().equals("P2P")) {
                            if (!recents.get(i).getContactId().equals(NimUIKit.getAccount())) {//最近会话不显示自己
                                if (!recents.get(i).getContactId().equals("5009202011192311892")) {//过滤固定账号
                                    mPeopleInformationList.add(listBean);
                                }
                            }
                        }
                    }
                }
                // Set even when no sessions came back, so any later tap on this list is treated as
                // P2P.
                mPeopleAdapter.chatType("P2P");
                mPeopleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks rows whose id is already in the shared selection. For example, a person chosen on
     * another department screen shows as checked here too. It only sets flags to true and never
     * clears one.
     */
    public void saveRadioState() {
        for (SelectAddressBean selected : SelectItemEventBus.getList()) {
            for (AddressLastBookBean.DataBean.PageInfoBean.ListBean bean : mPeopleInformationList) {
                if (selected.getUserId().equals(bean.getId())) bean.setClick(true);
            }
        }
    }

    public void setToolbar() {
        // The toolbar title is cleared; the screen's name is set on createGroupListToolName
        // instead, and the navigation arrow goes through onBackPressed so the breadcrumb is
        // trimmed as well.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The loading dialog is closed in onNext, onError or on dispose, since onComplete does
     * nothing. Rows are appended to the existing lists, so calling this twice would double them.
     */
    private void initData(String leafId) {
        PictureLoadingDialog loadingDialog = new PictureLoadingDialog(this);
        loadingDialog.show();
        // The request runs on the io scheduler and results come back on the main thread. The
        // subscription is added to the inherited mDisposables, and disposing it also closes the
        // loading dialog.
        MonitoringNetworkApi.getService(MonitoringApiInterface.class)
                .getAddressLastBook(leafId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnDispose(loadingDialog::dismiss)
                .subscribe(new Observer<AddressLastBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AddressLastBookBean addressLastBookBean) {
                        loadingDialog.dismiss();
                        Log.e("LYYY", "\u8bf7\u6c42\u6210\u529f");
                        // When both lists in the response are empty the empty background is shown;
                        // the remaining steps below still run.
                        if (addressLastBookBean.getData().getDepartments().size() == 0 && addressLastBookBean.getData().getPageInfo().getList().size() == 0) {
                            viewDataBinding.emptyBg.setVisibility(View.VISIBLE);
                        }

                        List<AddressLastBookBean.DataBean.PageInfoBean.ListBean> p2pList = addressLastBookBean.getData().getPageInfo().getList();
                        for (int i = 0; i < p2pList.size(); i++) {
                            mPeopleInformationList.add(p2pList.get(i));
                        }
                        // Runs after the rows are appended so that people already selected on
                        // other screens appear checked.
                        saveRadioState();
                        mPeopleAdapter.chatType("P2P");
                        mPeopleAdapter.notifyDataSetChanged();

                        List<AddressLastBookBean.DataBean.DepartmentsBean> departmentsList = addressLastBookBean.getData().getDepartments();
                        for (int i = 0; i < departmentsList.size(); i++) {
                            mDepartmentsList.add(departmentsList.get(i));
                        }
                        mDepartmentAdapter.notifyDataSetChanged();

                        //当部门为空时 隐藏部门标题
                        if (mDepartmentsList.size() == 0) {
                            viewDataBinding.addressType.setVisibility(View.GONE);
                            // With no departments the people tab is made active: its button is
                            // styled on, the department button off, and the people list and
                            // check-all row are shown.
                            viewDataBinding.memberListBtn.setBackground(getResources().getDrawable(R.drawable.create_group_list_btn_left_on));
                            viewDataBinding.memberListBtn.setTextColor(Color.parseColor("#3285FF"));
                            viewDataBinding.departmentListBtn.setBackground(getResources().getDrawable(R.drawable.create_group_list_btn_right_off));
                            viewDataBinding.departmentListBtn.setTextColor(Color.parseColor("#999999"));
                            viewDataBinding.departmentRv.setVisibility(View.GONE);
                            viewDataBinding.peopleRv.setVisibility(View.VISIBLE);
                            viewDataBinding.checkallLinear.setVisibility(View.VISIBLE);
                        }
                        //当人员为空时 隐藏人员标题
                        if (mPeopleInformationList.size() == 0) {
                            // With no people the department list is shown instead. If both lists
                            // are empty, both branches run and this one runs last, so the
                            // department list ends visible and the people list hidden.
                            viewDataBinding.addressType.setVisibility(View.GONE);
                            viewDataBinding.peopleRv.setVisibility(View.GONE);
                            viewDataBinding.departmentRv.setVisibility(View.VISIBLE);
                            viewDataBinding.checkallLinear.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // Only logged; the lists stay as they were.
                        Log.e("LYYY", "CreateGroupListActivity--->" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getTeamMember() {
        // Queries the members of the team named by MenuItemPopWindow.TeamId; the result callback
        // does nothing with them.
        NIMClient.getService(TeamService.class).queryMemberList(MenuItemPopWindow.TeamId)
                .setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                    @Override
                    public void onResult(int code, List<TeamMember> members, Throwable exception) {
                    }
                });
    }

    private void initView() {
        initDepartmentList();//部门列表
        initPeopleList();
        initCatalogueList();//目录数据
        // The bottom-bar helper is built with this activity as its context.
        selectButtomView = new SelectButtomView(this);
    }

    private void initCatalogueList() {
        // The adapter reads the application-wide breadcrumb list directly, so every stacked
        // instance shows the same path.
        mCatalogueAdapter = new CatalogueAdapter(this, ArchApplication.catalogueBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewDataBinding.catalogueRv.setLayoutManager(linearLayoutManager);
        viewDataBinding.catalogueRv.setAdapter(mCatalogueAdapter);
        mCatalogueAdapter.notifyDataSetChanged();
        mCatalogueAdapter.setItemOnCLickListener(new CatalogueAdapter.OnCatalogueItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Tapping the first breadcrumb calls deleteAllActivity first. Every tap then calls
                // deleteToActivity with its position, and the strip is redrawn.
                if(pos == 0){
                    ArchApplication.deleteAllActivity();
                }
                ArchApplication.deleteToActivity(pos);
                mCatalogueAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initPeopleList() {
        mPeopleAdapter = new CreateGroupPeopleAdapter(CreateGroupLastListActivity.this, mPeopleInformationList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CreateGroupLastListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewDataBinding.peopleRv.setLayoutManager(linearLayoutManager);
        viewDataBinding.peopleRv.setAdapter(mPeopleAdapter);
        mPeopleAdapter.setItemOnCLickListener(new CreateGroupPeopleAdapter.CreateGroupPeopleItemOnClickListener() {
            @Override
            public void onClick(int pos) {
                // The chat type was set by whichever loader ran: "P2P" for the org and recent
                // lists, "Team" for groups.
                String chatType = mPeopleAdapter.getChatType();
                if (MenuItemPopWindow.isAddress) {//从通讯录进去不必做限制
                    if (chatType.equals("P2P")) {
                        // Tapping one's own row opens one's own profile and returns before the
                        // back event is posted, so the stacked screens stay open.
                        if(NimUIKit.getAccount().equals(mPeopleInformationList.get(pos).getId())){
                            UserDataActivity.start(CreateGroupLastListActivity.this,NimUIKit.getAccount());
                            return;
                        }
                        NimUIKit.startP2PSession(CreateGroupLastListActivity.this, mPeopleInformationList.get(pos).getId());
                    } else if (chatType.equals("Team")) {
                        NimUIKit.startTeamSession(CreateGroupLastListActivity.this, mPeopleInformationList.get(pos).getId());
                    }
                    // Every registered instance receives this event and finishes, closing the
                    // whole stack of address screens once a chat has been opened.
                    EventBus.getDefault().post(new AddressBackEventBus(true));
                } else {
                    if (!mPeopleInformationList.get(pos).isClick()) {
                        // The same 9-person limit as on the radio path.
                        if (MenuItemPopWindow.isMultipleTranspond && SelectItemEventBus.getList().size() >= 9) {
                            Toast.makeText(CreateGroupLastListActivity.this, "\u6700\u591a\u8f6c\u53d19\u4eba", Toast.LENGTH_LONG).show();
                            return;
                        }
                        viewDataBinding.cancelTv.setVisibility(View.VISIBLE);
                        // The selection entry copies portrait, name, post, sort and id from the
                        // row. The row flag and the isAdd event then update this list, the bottom
                        // bar and every other registered screen.
                        SelectItemEventBus.addList(new SelectAddressBean(mPeopleInformationList.get(pos).getPortrait(),
                                mPeopleInformationList.get(pos).getEmpName(), mPeopleInformationList.get(pos).getPost(),
                                mPeopleInformationList.get(pos).getEmpSort(), mPeopleInformationList.get(pos).getId(), true));
                        mPeopleInformationList.get(pos).setClick(true);
                        EventBus.getDefault().post(new RefreshListEventBus(true, false));
                        mPeopleAdapter.notifyDataSetChanged();
                    } else {
                        mPeopleInformationList.get(pos).setClick(false);
                        // Removes every entry with this row's id. i is stepped back after each
                        // removal so the entry shifted into slot i is checked too; for example,
                        // ids [a, b, b] with b tapped end as [a].
                        for (int i = 0; i < SelectItemEventBus.getList().size(); i++) {
                            if (mPeopleInformationList.get(pos).getId().equals(SelectItemEventBus.mList.get(i).getUserId())) {
                                SelectItemEventBus.getList().remove(i);
                                i--;
                            }
                        }
                        // isRemove makes each registered instance rebuild its row flags from the
                        // shared list and recount the bottom bar.
                        EventBus.getDefault().post(new RefreshListEventBus(false, true));
                        mPeopleAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mPeopleAdapter.setOnRadioItemClickListener(new CreateGroupPeopleAdapter.OnRadioItemClickListener() {//单选回调
            @Override
            public void onClick(int pos) {
                // Same toggle as the row tap, reached from the row's radio button; unlike the row
                // tap it is not skipped in address mode.
                if (!mPeopleInformationList.get(pos).isClick()) {
                    viewDataBinding.cancelTv.setVisibility(View.VISIBLE);
                    if (MenuItemPopWindow.isMultipleTranspond) {//多人转发时 已选满9人则不再添加
                        if (SelectItemEventBus.getList().size() >= 9) {
                            Toast.makeText(CreateGroupLastListActivity.this, "\u6700\u591a\u8f6c\u53d19\u4eba", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // The entry is built from the row exactly as on the row-tap path, so both
                    // paths produce matching selection entries.
                    SelectItemEventBus.addList(new SelectAddressBean(mPeopleInformationList.get(pos).getPortrait(),
                            mPeopleInformationList.get(pos).getEmpName(), mPeopleInformationList.get(pos).getPost(),
                            mPeopleInformationList.get(pos).getEmpSort(), mPeopleInformationList.get(pos).getId(), true));
                    mPeopleInformationList.get(pos).setClick(true);
                    EventBus.getDefault().post(new RefreshListEventBus(true, false));
                    mPeopleAdapter.notifyDataSetChanged();
                } else {
                    mPeopleInformationList.get(pos).setClick(false);
                    for (int i = 0; i < SelectItemEventBus.getList().size(); i++) {
                        if (mPeopleInformationList.get(pos).getId().equals(SelectItemEventBus.mList.get(i).getUserId())) {
                            SelectItemEventBus.getList().remove(i);
                            i--;
                        }
                    }
                    EventBus.getDefault().post(new RefreshListEventBus(false, true));
                    mPeopleAdapter.notifyDataSetChanged();
                }
            }
        });
        mPeopleAdapter.setHeadImgOnClick(new CreateGroupPeopleAdapter.OnHeadImgOnClickLinstener() {
            @Override
            public void onClick(int pos) {
                // Head image taps open the profile only in address mode; in the selecting modes
                // they do nothing here.
                if (MenuItemPopWindow.isAddress) {
                    UserDataActivity.start(CreateGroupLastListActivity.this,mPeopleInformationList.get(pos).getId());
                }
            }
        });
    }

    private void initDepartmentList() {
        mDepartmentAdapter = new CreateGroupDepartmentAdapter(CreateGroupLastListActivity.this, mDepartmentsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CreateGroupLastListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewDataBinding.departmentRv.setLayoutManager(linearLayoutManager);
        viewDataBinding.departmentRv.setAdapter(mDepartmentAdapter);
        mDepartmentAdapter.setItemOnCLickListener(new CreateGroupDepartmentAdapter.OnCreateGroupDepartmentItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Each department tap starts a new instance of this activity one level down.
                // departmentName makes that instance push its breadcrumb, and LeafId names the
                // node it loads.
                Intent intent = new Intent(CreateGroupLastListActivity.this, CreateGroupLastListActivity.class);
                intent.putExtra("departmentName", mDepartmentsList.get(pos).getDepName());
                intent.putExtra("LeafId", mDepartmentsList.get(pos).getId());
                intent.putExtra("isShowWindow", "organization");
                CreateGroupLastListActivity.this.startActivity(intent);
            }
        });
    }


    private void clickView() {
        // Most buttons use the this::onClick reference and selectNum uses this; both routes end in
        // the same switch.
        viewDataBinding.memberListBtn.setOnClickListener(this::onClick);
        viewDataBinding.departmentListBtn.setOnClickListener(this::onClick);
        viewDataBinding.createGroupLastListWindow.selectNum.setOnClickListener(this);
        viewDataBinding.createGroupLastListWindow.selectName.setOnClickListener(this::onClick);
        viewDataBinding.createGroupLastListWindow.create.setOnClickListener(this::onClick);

        viewDataBinding.cancelTv.setOnClickListener(this::onClick);
        viewDataBinding.checkAllBtn.setOnClickListener(this::onClick);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.department_list_btn://点击切换到部门
                listType = 1;
                viewDataBinding.memberListBtn.setBackground(getResources().getDrawable(R.drawable.create_group_list_btn_left_off));
                viewDataBinding.memberListBtn.setTextColor(Color.parseColor("#999999"));
                viewDataBinding.departmentListBtn.setBackground(getResources().getDrawable(R.drawable.create_group_list_btn_right_on));
                viewDataBinding.departmentListBtn.setTextColor(Color.parseColor("#3285FF"));
                viewDataBinding.departmentRv.setVisibility(View.VISIBLE);
                viewDataBinding.peopleRv.setVisibility(View.GONE);
                // The check-all row belongs to the people tab, so it is hidden along with the
                // people list.
                viewDataBinding.checkallLinear.setVisibility(View.GONE);
                break;
            case R.id.member_list_btn://点击切换到员工
                listType = 0;
                viewDataBinding.memberListBtn.setBackground(getResources().getDrawable(R.drawable.create_group_list_btn_left_on));
                viewDataBinding.memberListBtn.setTextColor(Color.parseColor("#3285FF"));
                viewDataBinding.departmentListBtn.setBackground(getResources().getDrawable(R.drawable.create_group_list_btn_right_off));
                viewDataBinding.departmentListBtn.setTextColor(Color.parseColor("#999999"));
                viewDataBinding.departmentRv.setVisibility(View.GONE);
                viewDataBinding.peopleRv.setVisibility(View.VISIBLE);
                viewDataBinding.checkallLinear.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_tv://取消按钮

                // Empties the shared selection, clears every row flag and the check-all box, then
                // posts isRemove so all stacked screens drop their checks and the bottom bar
                // returns to its empty state.
                SelectItemEventBus.mList.removeAll(SelectItemEventBus.getList());
                mPeopleAdapter.notClick(true);
                for (int i = 0; i < mPeopleInformationList.size(); i++) {
                    mPeopleInformationList.get(i).setClick(false);
                }

                viewDataBinding.checkAllBtn.setChecked(false);
                EventBus.getDefault().post(new RefreshListEventBus(false, true));
                mPeopleAdapter.notifyDataSetChanged();

                break;
            case R.id.check_all_btn://点击全选

                // Appends a selection entry for every row on this screen and sets each flag.
                // AddressItemUtils.refreshItem runs, and the isAdd event then refreshes the bottom
                // bar on every registered screen.
                for (int i = 0; i < mPeopleInformationList.size(); i++) {
                    SelectItemEventBus.addList(new SelectAddressBean(mPeopleInformationList.get(i).getPortrait(),
                            mPeopleInformationList.get(i).getEmpName(), mPeopleInformationList.get(i).getPost(),
                            mPeopleInformationList.get(i).getEmpSort(), mPeopleInformationList.get(i).getId(), true));
                    mPeopleInformationList.get(i).setClick(true);
                }
                AddressItemUtils.refreshItem();
                EventBus.getDefault().post(new RefreshListEventBus(true, false));
                mPeopleAdapter.allClick(true);
                mPeopleAdapter.notifyDataSetChanged();
                break;
            case R.id.create:
                // Only the first true mode flag acts, in the order create group, video, add
                // member, single forward, multiple forward; with none set the tap does nothing.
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
            case R.id.select_num:
            case R.id.select_name:
                // Both the count and the names in the bottom bar open the selected-people popup.
                selectButtomView.addresspopupwindow();
                break;

        }
    }

    /**
     * 请求码200返回以下结果码时关闭此界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 200 is handled. Any of the six listed result codes closes this screen,
        // and any other result leaves it open.
        if (requestCode == 200) {
            switch (resultCode) {
                case CreateGroupActivity.REQUEST_CREATE_VIDEO:
                case CreateGroupActivity.REQUEST_ADDRESS:
                case CreateGroupActivity.REQUEST_ADDMEMBER:
                case CreateGroupActivity.REQUEST_PEOPLETRANSPOND:
                case CreateGroupActivity.REQUEST_MULTIPLECHICE:
                    finish();
                    break;
                case CreateGroupActivity.REQUEST_CREATE_GROUP:
                    finish();
                    break;
            }
        }

    }

    /**
     * 根据已选人数刷新底部栏
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The selection may have changed on another screen while this one was paused, so the bar
        // is rebuilt from the shared list size. The create button is enabled only when at least
        // one person is selected; for example, with 3 selected it shows the count 3 and the filled
        // background.
        if (SelectItemEventBus.getList().size() > 0 ) {
            viewDataBinding.cancelTv.setVisibility(View.VISIBLE);
            selectButtomView.haveClickItem();
            viewDataBinding.createGroupLastListWindow.selectNum.setText(SelectItemEventBus.getList().size() + "\u4eba");
            viewDataBinding.createGroupLastListWindow.create.setBackground(getDrawable(R.drawable.group_create_has_bg));
            viewDataBinding.createGroupLastListWindow.create.setEnabled(true);

        } else {
            viewDataBinding.cancelTv.setVisibility(View.GONE);

            selectButtomView.nullClickItem();
            viewDataBinding.createGroupLastListWindow.selectNum.setText(SelectItemEventBus.getList().size() + "\u4eba");
            viewDataBinding.createGroupLastListWindow.create.setBackground(getDrawable(R.drawable.group_create_null_bg));
            viewDataBinding.createGroupLastListWindow.create.setEnabled(false);
        }
    }


    @Subscribe
    public void onEvent(RefreshListEventBus refreshListEventBus) {
        // isAdd refreshes the bar and redraws the list without touching any row flags.
        if (refreshListEventBus.isAdd) {
            viewDataBinding.cancelTv.setVisibility(View.VISIBLE);
            selectButtomView.haveClickItem();
            viewDataBinding.createGroupLastListWindow.selectNum.setText(SelectItemEventBus.getList().size() + "\u4eba");
            viewDataBinding.createGroupLastListWindow.create.setBackground(getDrawable(R.drawable.group_create_has_bg));
            viewDataBinding.createGroupLastListWindow.create.setEnabled(true);
            mPeopleAdapter.notifyDataSetChanged();
        } else if (refreshListEventBus.isRemove) {

            // isRemove rebuilds the flags: all are cleared, then rows still in the shared list are
            // marked again. For example, a selection of [u2] over rows u1, u2 and u3 leaves only
            // u2 checked. The check costs selection size times row count.
            for (int i = 0; i < mPeopleInformationList.size(); i++) {
                mPeopleInformationList.get(i).setClick(false);
            }
            for (int i = 0; i < SelectItemEventBus.getList().size(); i++) {
                for (int j = 0; j < mPeopleInformationList.size(); j++) {
                    if (SelectItemEventBus.getList().get(i).getUserId().equals(mPeopleInformationList.get(j).getId())) {
                        mPeopleInformationList.get(j).setClick(true);
                    }
                }
            }
            viewDataBinding.createGroupLastListWindow.selectNum.setText(SelectItemEventBus.getList().size() + "\u4eba");
            // An empty selection also hides cancel, resets the count and disables the create
            // button.
            if (SelectItemEventBus.getList().size() == 0) {
                selectButtomView.nullClickItem();
                viewDataBinding.cancelTv.setVisibility(View.GONE);
                viewDataBinding.createGroupLastListWindow.selectNum.setText(SelectItemEventBus.getList().size() + "\u4eba");
                viewDataBinding.createGroupLastListWindow.create.setBackground(getDrawable(R.drawable.group_create_null_bg));
                viewDataBinding.createGroupLastListWindow.create.setEnabled(false);
            }
            mPeopleAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(AddressBackEventBus addressBackEventBus) {
        // isAchieve true closes this instance. Since each stacked instance is registered, all of
        // them handle the same event.
        if (addressBackEventBus.isAchieve()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first. Then, for a breadcrumb list of n entries, index n-2 is passed; for
        // example, 3 entries gives 1. An empty list skips the call.
        super.onBackPressed();
        //删除栈顶的Activity
        int posCatalogue = ArchApplication.catalogueBeanList.size();
        if (posCatalogue > 0) {
            ArchApplication.backKeydeleteToActivity(posCatalogue - 2, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every way out (back, the back event, a result, a breadcrumb tap) ends here.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getBindingVariable() {
        // Binding variable 0 and a null view model: this screen uses no view model and sets every
        // view through viewDataBinding directly.
        return 0;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity into viewDataBinding before onCreate's own code
        // runs.
        return R.layout.activity_create_group_last_list;
    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void onRetryBtnClick() {

    }


}
