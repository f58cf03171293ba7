/*
 * Runs one contact-picking screen in several modes, and each mode ends in a different
 * SelectButtomView action: create a group, createVideo, add team members, forward one message,
 * forward several, or just browse contacts. onCreate reads the launch bundles and calls the
 * MenuItemPopWindow setters, then lets that class's static flags choose the title, the visible
 * panels and the static REQUEST_CODE that child screens are opened with. It then loads company
 * details through RxJava, and recent P2P contacts and joined teams through the NIM services.
 * Sub-screens and SelectButtomView change the selection list reached through SelectItemEventBus,
 * and RefreshListEventBus events keep the count label and the create button in step. Matching
 * child result codes or an AddressBackEventBus event close the screen.
 */
package com.prilafen.arch_demo.im.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arch.demo.core.activity.MvvmActivity;
import com.arch.demo.core.viewmodel.MvvmBaseViewModel;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.application.ArchApplication;
import com.prilafen.arch_demo.databinding.ActivityCreateGroupBinding;
import com.prilafen.arch_demo.im.main.adpter.CreateGroupAdapter;
import com.prilafen.arch_demo.im.main.bean.AddressBackEventBus;
import com.prilafen.arch_demo.im.main.bean.RefreshListEventBus;
import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.CompanyBean;
import com.prilafen.network.MonitoringNetworkApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.dialog.PictureLoadingDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Passes itself as the OnClickListener, so every tappable view in the layout reaches the single
 * onClick switch below.
 */
public class CreateGroupActivity extends MvvmActivity<ActivityCreateGroupBinding, MvvmBaseViewModel> implements View.OnClickListener {
    public static final int REQUEST_CREATE_VIDEO = 2;
    public static final int REQUEST_ADDRESS = 3;
    public static final int REQUEST_ADDMEMBER = 4;
    public static final int REQUEST_MULTIPLECHICE = 6;
    public static final int REQUEST_PEOPLETRANSPOND = 5;
    public static final int REQUEST_CREATE_GROUP = 11;
    /**
     * This is static, so it is shared by every instance and survives until onDestroy resets it to
     * -1. It stays -1 when no mode flag is set, and Android treats a negative request code as a
     * plain start with no result delivered.
     */
    public static int REQUEST_CODE = -1;
    private IMMessage mIMMessage;
    private int selectNum;
    private List<String> mList = new ArrayList<>();
    private SelectButtomView selectButtomView;
    private Intent intent = new Intent();
    private List<SelectAddressBean> selectList = new ArrayList<>();
    private List<CompanyBean> mCompanyBeanList = new ArrayList<>();


    private Bundle mBundle;
    private String from = "";
    private String title = "";
    /**
     * When true, the screen was opened from a chat fragment: the toolbar loses its navigation
     * icon, and back returns a result instead of just closing.
     */
    boolean ischatfragment = false;

    private CreateGroupAdapter mGroupAdapter;

    public void startForResult(Context context, String chatbb) {
    }

    @Override
    protected void onRetryBtnClick() {
    }

    /**
     * There is no view model; the screen drives its views directly through viewDataBinding.
     */
    @Override
    protected MvvmBaseViewModel getViewModel() {
        return null;
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        // initView must run before the bundle handling, because the PeopleTranspond branch below
        // calls setIMMessage on selectButtomView, which initView creates.
        initView();

        Bundle mCBundle = getIntent().getBundleExtra("AddType");

        Bundle fromBundle = getIntent().getBundleExtra("fromBundle");
        ischatfragment = getIntent().getExtras().getBoolean("ischatfragment", false);
        if (ischatfragment) {
            viewDataBinding.toolbar.setNavigationIcon(null);
        }
        if (fromBundle != null) {
            mBundle = fromBundle;
            from = mBundle.getString("from", "");
            title = mBundle.getString("title", "");
            IMMessage imMessage = (IMMessage) mBundle.getSerializable("IMMessage");
            // The title must be non-empty for either forwarding branch to run. A bundle with from
            // set to PeopleTranspond but an empty title changes neither the mode nor the toolbar
            // text.
            if ("PeopleTranspond".equals(from) && !TextUtils.isEmpty(title)) {
                MenuItemPopWindow.fromTranspond();

                viewDataBinding.toolName.setText(title);
                if (mBundle.getSerializable("IMMessage") != null) {
                    mIMMessage = (IMMessage) mBundle.getSerializable("IMMessage");
                    selectButtomView.setIMMessage(mIMMessage);
                }
            } else if ("multipleTranspond".equals(from) && !TextUtils.isEmpty(title)) {
                MenuItemPopWindow.fromMultipleTranspond();

                viewDataBinding.toolName.setText(title);
            }
        }

        if (mCBundle != null) {
            String type = mCBundle.getString("type", "");
            if (!TextUtils.isEmpty(type) && "isCreateGroup".equals(type)) {
                MenuItemPopWindow.fromCreateGroup();
                String userId = (String) mCBundle.get("userId");
                String userName = (String) mCBundle.get("userName");
                String userImg = (String) mCBundle.get("userImg");

                SelectItemEventBus.mList.add(new SelectAddressBean(userImg, userName, "", "", userId, true));
            } else {
                MenuItemPopWindow.fromAddMember();
                // The team id is kept statically on MenuItemPopWindow so that the create click can
                // later pass it to addMember.
                MenuItemPopWindow.TeamId = mCBundle.getString("teamId");
            }
        }

        // Only the first true flag applies, checked in this order: video, create group, address,
        // add member, single forward, multiple forward. Each branch sets the title, the panel
        // layout and REQUEST_CODE together.
        if (MenuItemPopWindow.isVideo) {
            viewDataBinding.toolName.setText("发起多人音频");
            showCreateGroupOrAudio();
            REQUEST_CODE = REQUEST_CREATE_VIDEO;
        } else if (MenuItemPopWindow.isCreateGroup) {
            viewDataBinding.toolName.setText("创建群组");
            showCreateGroupOrAudio();
            REQUEST_CODE = REQUEST_CREATE_GROUP;
        } else if (MenuItemPopWindow.isAddress) {
            viewDataBinding.toolName.setText("通讯录");
            showAddressview();
            REQUEST_CODE = REQUEST_ADDRESS;
        } else if (MenuItemPopWindow.isAddMember) {
            viewDataBinding.toolName.setText("添加群成员");
            viewDataBinding.select.create.setText("邀请");
            showCreateGroupOrAudio();
            REQUEST_CODE = REQUEST_ADDMEMBER;
        } else if (MenuItemPopWindow.isPeopleTranspond) {
            viewDataBinding.toolName.setText(title);
            viewDataBinding.select.create.setText("转发");
            showCreateGroupOrAudio();
            REQUEST_CODE = REQUEST_PEOPLETRANSPOND;
        } else if (MenuItemPopWindow.isMultipleTranspond) {
            viewDataBinding.toolName.setText(title);
            viewDataBinding.select.create.setText("多人转发");
            showCreateGroupOrAudio();
            REQUEST_CODE = REQUEST_MULTIPLECHICE;
        }
        if (SelectItemEventBus.getList().size() > 0) {
            viewDataBinding.select.create.setBackground(getDrawable(R.drawable.group_create_has_bg));
        }

        setToolbar();
        setStatusBar();
        clickView();
        initData();
        initLinkMan();
        initTeam();
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    private void initTeam() {
        // On success the team count is written into the label, so 4 joined teams display as "(4)"
        // after the label text. Failure or an exception leaves the label as it was.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> param) {
                viewDataBinding.teamNum.setText("群组(" + param.size() + ")");
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private void initLinkMan() {
        // Only recent sessions whose type name is P2P are counted. For example, 5 recent contacts
        // made up of 3 P2P chats and 2 team chats show "(3)". A null or empty result shows 0.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                int sessionNum = 0;
                if (result != null && result.size() > 0) {
                    for (int i=0;i<result.size();i++){
                        if (result.get(i).getSessionType().name().equals("P2P")) {
                            sessionNum++;
                        }
                    }
                }
                viewDataBinding.linkman.setText("最近联系人(" + sessionNum + ")");
            }
        });
    }

    /**
     * In address mode the company, organization and group-chat entries and the bottom view are
     * shown, and the selection bar is hidden. showCreateGroupOrAudio does roughly the reverse but
     * leaves buttomView untouched.
     */
    public void showAddressview() {
        viewDataBinding.gongsi.setVisibility(View.GONE);
        viewDataBinding.address.setVisibility(View.GONE);
        viewDataBinding.company.setVisibility(View.VISIBLE);
        viewDataBinding.organization.setVisibility(View.VISIBLE);
        viewDataBinding.groupChat.setVisibility(View.VISIBLE);
        viewDataBinding.select.getRoot().setVisibility(View.GONE);
        viewDataBinding.buttomView.setVisibility(View.VISIBLE);

    }

    public void showCreateGroupOrAudio() {
        viewDataBinding.gongsi.setVisibility(View.VISIBLE);
        viewDataBinding.address.setVisibility(View.VISIBLE);
        viewDataBinding.company.setVisibility(View.GONE);
        viewDataBinding.organization.setVisibility(View.GONE);
        viewDataBinding.groupChat.setVisibility(View.GONE);
        viewDataBinding.select.getRoot().setVisibility(View.VISIBLE);
    }

    public void setToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The navigation icon goes through onBackPressed, so the chat-fragment result logic also
        // applies to the toolbar arrow.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The extra "back" is set to "back" here but to an empty string by address_tochat. This
        // lets the caller tell a plain back from a jump to chat, since both return RESULT_OK.
        if (ischatfragment) {
            Intent intent = new Intent();
            intent.putExtra("back", "back");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void clickView() {
        // Method references and plain this both end up in onClick. groupChat is assigned twice,
        // and the second assignment replaces the first with the same target.
        viewDataBinding.gongsi.setOnClickListener(this::onClick);
        viewDataBinding.select.selectNum.setOnClickListener(this);
        viewDataBinding.select.selectName.setOnClickListener(this::onClick);
        viewDataBinding.organization.setOnClickListener(this::onClick);
        viewDataBinding.groupChat.setOnClickListener(this::onClick);
        viewDataBinding.address.setOnClickListener(this::onClick);
        viewDataBinding.groupChat.setOnClickListener(this);
        viewDataBinding.select.create.setOnClickListener(this::onClick);
        viewDataBinding.addressSearch.setOnClickListener(this::onClick);
        viewDataBinding.addressTochat.setOnClickListener(this::onClick);
    }

    private void initData() {
        // The loading dialog is shown before the request starts. It is closed through the
        // doOnDispose hook and the onError and onComplete callbacks, and the network call runs on
        // the IO scheduler with its results delivered on the main thread.
        PictureLoadingDialog mLoadingDialog = new PictureLoadingDialog(this);
        mLoadingDialog.show();
        MonitoringNetworkApi.getService(MonitoringApiInterface.class).getCompany(NimUIKit.getAccount())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnDispose(mLoadingDialog::dismiss)
                .subscribe(new Observer<CompanyBean>() {
                    private Disposable d;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.d = d;
                        // Adding the subscription to mDisposables ties its lifetime to the
                        // container's disposal. Disposing it also runs the doOnDispose hook that
                        // dismisses the dialog.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyBean companyBean) {
                        viewDataBinding.companyCtalog.setText(companyBean.getData().getCompanyName());
                        viewDataBinding.companyName.setText(companyBean.getData().getCompanyName());
                        viewDataBinding.administrator.setText(companyBean.getData().getCompanyAdmin());
                        viewDataBinding.companyPeopleNum.setText(companyBean.getData().getCompanyPeoplesNu());
                        // Departments are joined with hyphens and no trailing separator. For
                        // example, ["Sales", "East", "Team2"] becomes "Sales-East-Team2" because
                        // the last index appends without "-" and breaks.
                        if (companyBean.getData().getDepList() != null && companyBean.getData().getDepList().size() > 0) {
                            String department = "";
                            for (int i = 0; i < companyBean.getData().getDepList().size(); i++) {
                                if (i == companyBean.getData().getDepList().size() - 1) {
                                    department += companyBean.getData().getDepList().get(i);
                                    break;
                                }
                                department += companyBean.getData().getDepList().get(i) + "-";
                            }
                            viewDataBinding.departmentTv.setText(department);

                        }
                        // A non-empty portrait URL is loaded circle-cropped into companyIcon.
                        // Otherwise the bundled default drawable is loaded with the same crop, so
                        // the icon keeps a round shape either way.
                        if (!TextUtils.isEmpty(companyBean.getData().getCompanyPortrait())
                                && companyBean.getData().getCompanyPortrait() != "") {
                            Glide.with(CreateGroupActivity.this)
                                    .load(companyBean.getData().getCompanyPortrait())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(viewDataBinding.companyIcon);
                        } else {
                            Glide.with(CreateGroupActivity.this)
                                    .load(R.drawable.gostoux_default)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(viewDataBinding.companyIcon);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("LYYY", "CreateGroupActivity--->" + e.getMessage());
                        // The dialog is dismissed on error, completion or dispose, not in onNext.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    private void initView() {
        selectButtomView = new SelectButtomView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshView reports whether anything is selected, and that result both restyles and
        // enables or disables the create button. This runs on each resume, so choices made in
        // sub-screens are reflected when the user returns.
        if (selectButtomView.refreshView()) {
            viewDataBinding.select.create.setBackground(getDrawable(R.drawable.group_create_has_bg));
            viewDataBinding.select.create.setEnabled(true);
        } else {
            viewDataBinding.select.create.setBackground(getDrawable(R.drawable.group_create_null_bg));
            viewDataBinding.select.create.setEnabled(false);
        }
        // The count label is the selection list size followed by a unit suffix, so 3 picks show
        // "3" plus the suffix.
        viewDataBinding.select.selectNum.setText(SelectItemEventBus.getList().size() + "人");
        if (MenuItemPopWindow.isAddMember) {
            viewDataBinding.select.create.setText("邀请");
        } else if (MenuItemPopWindow.isPeopleTranspond) {
            viewDataBinding.select.create.setText("转发");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gongsi:
                // This entry always uses request code 1, unlike the others, which use
                // REQUEST_CODE. A child result of 1 matches no case in onActivityResult.
                intent = new Intent(this, CreateGroupListActivity.class);
                intent.putExtra("level", "1");
                startActivityForResult(intent, 1);
                break;
            // Tapping either the count or the names opens the same selected-people popup.
            case R.id.select_num:
            case R.id.select_name:
                selectButtomView.addresspopupwindow();
                break;
            case R.id.address:
                intent = new Intent(this, CreateGroupLastListActivity.class);
                intent.putExtra("addressType", "recentContacts");
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.organization:
                intent = new Intent(this, CreateGroupListActivity.class);
                intent.putExtra("level", "1");
                intent.putExtra("isShowWindow", "organization");
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.group_chat:
                Intent groupIntent = new Intent(this, CreateGroupLastListActivity.class);
                groupIntent.putExtra("addressType", "getGroup");
                startActivityForResult(groupIntent, REQUEST_CODE);
                break;
            // default sits in the middle of the switch, but Java matches cases by value, so
            // create, address_search and address_tochat are still reached.
            default:
                break;
            case R.id.create:
                // The action follows the same flag order as the mode chain in onCreate, so the
                // button performs the mode whose title is shown. Single forwarding passes the
                // message taken from the launch bundle.
                if (MenuItemPopWindow.isCreateGroup) {
                    selectButtomView.createGroup();
                } else if (MenuItemPopWindow.isVideo) {
                    selectButtomView.createVideo();
                } else if (MenuItemPopWindow.isAddMember) {
                    selectButtomView.addMember(MenuItemPopWindow.TeamId);
                } else if (MenuItemPopWindow.isPeopleTranspond) {
                    selectButtomView.selectPeopleTranspond(mIMMessage);
                } else if (MenuItemPopWindow.isMultipleTranspond) {
                    selectButtomView.multipleChoiceTransmit();
                }

                break;
            case R.id.address_search:
                // This reuses the intent field, so extras set by an earlier click, such as level
                // or addressType, are carried to SearchActivity as well.
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);

                break;
            case R.id.address_tochat:
                // Returns RESULT_OK with an empty back extra. Passing 0 to
                // overridePendingTransition after finish removes the closing animation.
                Intent intent1 = new Intent();
                intent1.putExtra("back", "");
                setResult(RESULT_OK, intent1);
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * The switch compares resultCode, not requestCode, with the REQUEST_ constants. A child must
     * therefore call setResult with one of them, while RESULT_OK (-1) and RESULT_CANCELED (0) fall
     * to default and keep this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen reporting one of these codes has finished the flow, so close this one too
        switch (resultCode) {
            case REQUEST_ADDRESS:
                finish();
                break;
            case REQUEST_CREATE_GROUP:
                finish();
                break;
            case REQUEST_CREATE_VIDEO:
                finish();
                break;
            case REQUEST_ADDMEMBER:
                finish();
                break;
            case REQUEST_PEOPLETRANSPOND:
                finish();
                break;
            case REQUEST_MULTIPLECHICE:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * This is delivered by EventBus while registered, that is between onCreate and onDestroy.
     */
    @Subscribe
    public void onEvent(RefreshListEventBus refreshListEventBus) {
        // An addition always enables the button. A removal disables it only once the list is
        // empty, so going from 2 picks to 1 keeps it enabled and from 1 to 0 disables it, though
        // the count updates in both cases.
        if (refreshListEventBus.isAdd) {
            selectButtomView.haveClickItem();
            viewDataBinding.select.selectNum.setText(SelectItemEventBus.getList().size() + "人");
            viewDataBinding.select.create.setBackground(getDrawable(R.drawable.group_create_has_bg));
            viewDataBinding.select.create.setEnabled(true);

        } else if (refreshListEventBus.isRemove) {
            if (SelectItemEventBus.getList().size() == 0) {
                selectButtomView.nullClickItem();
                viewDataBinding.select.create.setBackground(getDrawable(R.drawable.group_create_null_bg));
                viewDataBinding.select.create.setEnabled(false);
            }
            viewDataBinding.select.selectNum.setText(SelectItemEventBus.getList().size() + "人");
        }
    }

    @Subscribe
    public void onEvent(AddressBackEventBus addressBackEventBus) {
        // After closing itself, the screen asks ArchApplication to remove all tracked activities,
        // ending the whole picking flow.
        if (addressBackEventBus.isAchieve()) {
            finish();
            ArchApplication.deleteAllActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared selection makes the next opening start empty, apart from any user
        // that onCreate adds for group creation. Resetting REQUEST_CODE keeps this screen's mode
        // from carrying over to the next one.
        SelectItemEventBus.getList().clear();
        selectButtomView = null;
        EventBus.getDefault().unregister(this);
        REQUEST_CODE = -1;
    }
}
