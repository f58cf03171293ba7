/*
 * Searches contacts as the user types and shows them in one RecyclerView under section headers.
 * Each text change cancels pending requests, clears the shared row list mList and starts a chain.
 * The chain is a network lookup of employees, then, on its result, either a team search through
 * the NIM SDK (when MenuItemPopWindow.isAddress is set) or a nickname filter over recent P2P
 * contacts. Each step appends rows to mList and refreshes SearchAdapter. Tapping a row either
 * opens a chat or, in the add-member, create-group or video modes, records a selection through
 * SelectItemEventBus and an EventBus post. After a selection, saveRadioState re-reads the stored
 * selections and relabels the cancel button.
 */
package com.prilafen.arch_demo.im.main.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arch.demo.core.activity.MvvmActivity;
import com.arch.demo.core.viewmodel.MvvmBaseViewModel;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.databinding.ActivitySearchBinding;
import com.prilafen.arch_demo.im.main.adpter.CreateGroupPeopleAdapter;
import com.prilafen.arch_demo.im.main.adpter.SearchAdapter;
import com.prilafen.arch_demo.im.main.adpter.SearchMultiItemEntity;
import com.prilafen.arch_demo.im.main.bean.RefreshListEventBus;
import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;
import com.prilafen.arch_demo.im.main.utils.AddressItemUtils;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.AddressLastBookBean;
import com.prilafen.monitoring.api.bean.AddressSelectBean;
import com.prilafen.network.MonitoringNetworkApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.dialog.PictureLoadingDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.TeamContact;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.query.TextSearcher;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies no view model of its own and works directly on viewDataBinding and the fields below.
 */
public class SearchActivity extends MvvmActivity<ActivitySearchBinding, MvvmBaseViewModel> implements View.OnClickListener {

    private SearchView searchView;
    private List<TeamMember> members;
    private List<AddressLastBookBean.DataBean.PageInfoBean.ListBean> mQueryBeanList = new ArrayList<>(); // 搜索结果
    private CreateGroupPeopleAdapter mAdapter;
    /**
     * Rows on screen, in order: a header row (TYPE_ONE) followed by its people (TYPE_TWO) or teams
     * (TYPE_THREE). getMemberList clears it and the callbacks that follow only append to it,
     * calling notifyDataSetChanged after each change.
     */
    private List<SearchMultiItemEntity> mList = new ArrayList<>();
    private SearchAdapter mSearchAdapter;
    private List<IMMessage> searchResultList = new ArrayList<>();
    private IMMessage emptyMsg;
    private SessionTypeEnum sessionType;
    /**
     * Number of picks made on this screen; it is only ever incremented here, so once it is nonzero
     * the button keeps reading "确定".
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before saveRadioState, because saveRadioState uses mSearchAdapter,
        // which initView creates.
        initView();
        clickView();
        saveRadioState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops focus from the search field whenever the screen comes back to the foreground.
        viewDataBinding.searchEt.clearFocus();
    }

    private void saveRadioState() {
        // The stored selections are handed to the adapter as its selected items, and their count
        // decides the button label below.
        List<String> strings = AddressItemUtils.refreshItem();
        mSearchAdapter.setSelectItem(strings);
        if (strings.size() > 0) {
            viewDataBinding.searchCancel.setText("确定");
        }
        // The button reads "确定" once anything is selected, either already stored (strings
        // non-empty) or picked here (count > 0), and "取消" only while nothing is.
        if (count > 0) {
            viewDataBinding.searchCancel.setText("确定");
        } else if (strings.isEmpty()) {
            viewDataBinding.searchCancel.setText("取消");
        }
        // Redraws every row so the adapter's new selected items show up.
        mSearchAdapter.notifyDataSetChanged();
    }

    private void clickView() {
        viewDataBinding.searchCancel.setOnClickListener(this::onClick);
    }


    private void initView() {
        /* 搜索控件 */
        SearchView searchEtSv = findViewById(R.id.search_et);
        if (searchEtSv != null) {
            // Reads the private field mSearchPlate of the SearchView's runtime class and clears
            // its background. getDeclaredField looks only at that exact class, so if the field is
            // absent the exception is printed and the default background stays.
            try {
                Class clazz = searchEtSv.getClass();
                Field searchField = clazz.getDeclaredField("mSearchPlate");
                searchField.setAccessible(true);
                ((View) searchField.get(searchEtSv)).setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewDataBinding.emptyBg.setVisibility(View.VISIBLE);
        // The listener uses mSearchAdapter, which is assigned a few lines below; it only runs on
        // later text changes, after initView has finished.
        viewDataBinding.searchEt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showKeyboard(false);
                // Hides the keyboard on submit; returning false leaves SearchView's own submit
                // handling in place, since results already follow every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Rows still on their way are for the old text.
                mDisposables.clear();
                // Clearing the text empties the list at once and shows the empty background, with
                // no request made.
                if (StringUtil.isEmpty(newText)) {
                    mQueryBeanList.clear();
                    mList.clear();
                    viewDataBinding.emptyBg.setVisibility(View.VISIBLE);
                    mSearchAdapter.notifyDataSetChanged();
                } else {
                    mSearchAdapter.setSearchTv(newText);
                    getEmpResultList(newText);
                }
                // Returning true marks the change as handled by this listener.
                return true;
            }
        });
        String text = viewDataBinding.searchEt.getQuery().toString();
        mSearchAdapter = new SearchAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewDataBinding.lvContacts.setLayoutManager(linearLayoutManager);
        viewDataBinding.lvContacts.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnRadioItemClickListener(new SearchAdapter.OnRadioItemClickListener() {
            @Override
            public void onClick(int postion) {
                // A radio tap records the row's person with its portrait, then posts a refresh
                // event. For example, two taps push two entries, count becomes 2, and
                // saveRadioState sets the button to "确定".
                SelectItemEventBus.addList(new SelectAddressBean(
                        mList.get(postion).getBean().getPortrait(),
                        mList.get(postion).getBean().getEmpName(),
                        mList.get(postion).getBean().getPost(),
                        mList.get(postion).getBean().getEmpSort(),
                        mList.get(postion).getBean().getId(),
                        true
                ));
                EventBus.getDefault().post(new RefreshListEventBus(true, false));
                count = count + 1;
                saveRadioState();
            }
        });

        mSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows share positions with data rows, so the item type is checked before
                // getBean is read.
                if (mList.get(position).getItemType() == SearchMultiItemEntity.TYPE_ONE) {
                    // 分组标题不响应点击
                } else {
                    // In any of these three selection modes a tap picks the person instead of
                    // opening a chat; unlike the radio path, the portrait is stored as "".
                    if (MenuItemPopWindow.isAddMember || MenuItemPopWindow.isCreateGroup || MenuItemPopWindow.isVideo) {
                        SelectItemEventBus.addList(new SelectAddressBean(
                                "",
                                mList.get(position).getBean().getEmpName(),
                                mList.get(position).getBean().getPost(),
                                mList.get(position).getBean().getEmpSort(),
                                mList.get(position).getBean().getId(),
                                true
                        ));
                        EventBus.getDefault().post(new RefreshListEventBus(true, false));
                        count = count + 1;
                        saveRadioState();
                    } else {
                        // Outside selection modes, people rows open a one-to-one session and team
                        // rows open a team session, each keyed by the bean id filled in when the
                        // row was built.
                        if (mList.get(position).getItemType() == SearchMultiItemEntity.TYPE_TWO) {
                            NimUIKit.startP2PSession(SearchActivity.this, mList.get(position).getBean().getId());
                        } else if (mList.get(position).getItemType() == SearchMultiItemEntity.TYPE_THREE) {
                            NimUIKit.startTeamSession(SearchActivity.this, mList.get(position).getBean().getId());
                        }
                    }
                }
            }
        });
    }

    protected void showKeyboard(boolean isShowing) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShowing) {
            // With nothing focused there is no view to pass to showSoftInput, so the keyboard is
            // toggled instead; hiding likewise needs a focused view's window token and does
            // nothing without one.
            if (getCurrentFocus() == null) manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            else {
                manager.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        // No view model is supplied; the base class receives null here.
        return null;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.global_search_menu, menu);
        // 获取搜索框SearchView
        MenuItem menuItem = menu.findItem(R.id.action_search);
        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search action closes the whole screen, while returning true on
                // expand lets it open.
                finish();
                return false;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });
        // Keeps the menu's SearchView, which is separate from the search_et view in the layout.
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        return true;
    }

    public void getEmpResultList(String text) {
        // Team and recent-contact rows are chained from the result of getMemberList rather than
        // started here, so they always land after the employee rows.
        getMemberList(text);
        getGroupList(text);
    }

    private void getGroupList(String text) {

    }

    private void getMemberList(String text) {
        // Old rows disappear as soon as a new query starts, before any result arrives.
        mList.clear();
        // A new dialog is shown for every query; it is dismissed in onError, onComplete or on dispose.
        PictureLoadingDialog loadingDialog = new PictureLoadingDialog(this);
        loadingDialog.show();
        // The request runs on the io scheduler and results are delivered on the main thread, where
        // mList and the views are changed. Disposing through mDisposables also dismisses this
        // request's dialog.
        MonitoringNetworkApi.getService(MonitoringApiInterface.class).getAddressSelectData(text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnDispose(loadingDialog::dismiss)
                .subscribe(new Observer<AddressSelectBean>() {
                    private Disposable d;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.d = d;
                        // Registering the disposable lets the next text change cancel this request
                        // before its stale rows are added.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AddressSelectBean selectBeans) {
                        AddressSelectBean.DataBeanX dataBeanX = selectBeans.getData();
                        // The "人员" header is added first and removed again when no employee
                        // matched. Example: 2 matches give [人员, A, B]; 0 matches leave mList
                        // empty.
                        mList.add(new SearchMultiItemEntity(SearchMultiItemEntity.TYPE_ONE, "人员"));
                        if (selectBeans.getData().getData().getEmpResultList().size() <= 0) {
                            mList.clear();
                        }
                        // Each employee becomes a TYPE_TWO row carrying only id, name and
                        // portrait.
                        for (int i = 0; i < dataBeanX.getData().getEmpResultList().size(); i++) {
                            AddressLastBookBean.DataBean.PageInfoBean.ListBean listBean = new AddressLastBookBean.DataBean.PageInfoBean.ListBean();
                            listBean.setId(dataBeanX.getData().getEmpResultList().get(i).getId());
                            listBean.setEmpName(dataBeanX.getData().getEmpResultList().get(i).getEmpName());
                            listBean.setPortrait(dataBeanX.getData().getEmpResultList().get(i).getPortrait());
                            mList.add(new SearchMultiItemEntity(SearchMultiItemEntity.TYPE_TWO, listBean));
                        }
                        // Hidden even when mList is empty; the follow-up callbacks show it again
                        // if they add nothing either.
                        viewDataBinding.emptyBg.setVisibility(View.GONE);
                        mSearchAdapter.notifyDataSetChanged();
                        // The address mode lists matching teams; every other mode lists matching
                        // recent one-to-one chats.
                        if (MenuItemPopWindow.isAddress) {
                            getGroupListData(text);
                        } else {
                            getRecentContactsListData(text);
                        }
                        mSearchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list stays as cleared at the start of the query.
                        Log.e("LYYY", "CreateGroupActivity--->" + e.getMessage());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 按昵称筛选最近联系人中的单聊
     */
    private void getRecentContactsListData(String newText) {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recentContacts) {
                // The first pass only decides whether a "最近联系人" header is needed, adding it once
                // at the first P2P contact whose nickname contains the text.
                for (RecentContact recentContact : recentContacts) {
                    if (recentContact.getFromNick().contains(newText)) {
                        if (recentContact.getSessionType().name().equals("P2P")) {
                            mList.add(new SearchMultiItemEntity(SearchMultiItemEntity.TYPE_ONE, "最近联系人"));
                            break;
                        }
                    }
                }
                // The second pass builds a row for each contact whose nickname contains the text,
                // using the contact id as the name when the nickname is empty.
                for (RecentContact recentContact : recentContacts) {
                    if (recentContact.getFromNick().contains(newText)) {
                        AddressLastBookBean.DataBean.PageInfoBean.ListBean listBean = new AddressLastBookBean.DataBean.PageInfoBean.ListBean();
                        listBean.setPortrait("");
                        listBean.setId(recentContact.getContactId());
                        if (!TextUtils.isEmpty(recentContact.getFromNick())) {
                            listBean.setEmpName(recentContact.getFromNick());
                        } else {
                            listBean.setEmpName(recentContact.getContactId());
                        }
                        // Only P2P contacts are appended, matching the header condition above, so
                        // team sessions found by nickname add no rows.
                        if (recentContact.getSessionType().name().equals("P2P")) {
                            for (int i = 0; i < mList.size(); i++) {
                            }
                            mList.add(new SearchMultiItemEntity(SearchMultiItemEntity.TYPE_TWO, listBean));

                        }
                        if (mList.size() <= 0) {
                            viewDataBinding.emptyBg.setVisibility(View.VISIBLE);
                        }
                        mSearchAdapter.notifyDataSetChanged();
                    }

                }
                if (mList.size() <= 0) {
                    viewDataBinding.emptyBg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * 根据群组查询群聊
     */
    private void getGroupListData(String text) {
        NIMClient.getService(TeamService.class).searchTeamsByKeyword(text).setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teams) {
                List<TeamContact> teamList = new ArrayList<>();
                // Results from searchTeamsByKeyword are filtered again locally by name or id; a
                // null text lets every team through.
                TextQuery query = new TextQuery(text);
                for (Team team : teams) {
                    if (text == null || hitTeam(team, query)) {
                        teamList.add(new TeamContact(team));
                    }
                }
                // The "群组" header appears only when at least one team passed the filter, so an
                // empty team result adds nothing after the employee rows.
                if (teamList.size() > 0) {
                    mList.add(new SearchMultiItemEntity(SearchMultiItemEntity.TYPE_ONE, "群组"));
                }
                // Each team becomes a TYPE_THREE row with the team icon as portrait and the team
                // id, which a later tap passes to startTeamSession.
                for (int i = 0; i < teamList.size(); i++) {
                    AddressLastBookBean.DataBean.PageInfoBean.ListBean listBean = new AddressLastBookBean.DataBean.PageInfoBean.ListBean();
                    listBean.setPortrait(teamList.get(i).getTeam().getIcon());
                    listBean.setId(teamList.get(i).getTeam().getId());
                    listBean.setEmpName(teamList.get(i).getTeam().getName());
                    mList.add(new SearchMultiItemEntity(SearchMultiItemEntity.TYPE_THREE, listBean));
                    viewDataBinding.emptyBg.setVisibility(View.GONE);
                }
                // Checked after all appends, so the empty background shows only when neither
                // employees nor teams matched.
                if (mList.size() <= 0) {
                    viewDataBinding.emptyBg.setVisibility(View.VISIBLE);
                }
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * Matches when the query text occurs in the team's name or in its id, with query.t9 passed
     * through to TextSearcher; any other team is rejected.
     */
    static boolean hitTeam(Team team, TextQuery query) {

        if (TextSearcher.contains(query.t9, team.getName(), query.text) || TextSearcher.contains(query.t9, team.getId(), query.text)) {
            return true;
        }

        // no hit
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The same button reads "取消" or "确定" but always just goes back, since each selection was
        // already posted when it was tapped.
        if (id == R.id.search_cancel) {
            onBackPressed();
        }
    }
}
