/*
 * Shows one user's profile, fetched from the monitoring API by the id in the launching intent, and
 * lets the viewer open a chat, remove that user from a team or, on their own profile, upload a new
 * avatar. onCreate reads the extras, registers with EventBus and calls init, which requests the
 * profile and fills the views and department list. The avatar path runs onClick, the image picker,
 * onActivityResult, onPicked and updateAvatar, which uploads to NOS, writes the URL into the NIM
 * user info, then reports it through updataUserImg. uploadAvatarFuture, the handler's timeout and
 * the progress dialog are shared state that onUpdateDone resets at the end of every upload branch.
 */
package com.prilafen.arch_demo.im.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.arch.demo.core.activity.MvvmActivity;
import com.arch.demo.core.viewmodel.MvvmBaseViewModel;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.adapter.DepertmentListAdapter;
import com.prilafen.arch_demo.databinding.ActivityUserDataBinding;
import com.prilafen.arch_demo.im.contact.helper.UserUpdateHelper;
import com.prilafen.arch_demo.im.main.bean.AddressBackEventBus;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.UpDataUserImgBean;
import com.prilafen.monitoring.api.bean.UserDataBean;
import com.prilafen.network.MonitoringNetworkApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.dialog.PictureLoadingDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Uses the MvvmActivity base for layout binding only: getViewModel returns null and
 * getBindingVariable returns 0.
 */
public class UserDataActivity extends MvvmActivity<ActivityUserDataBinding, MvvmBaseViewModel> implements View.OnClickListener {
    /**
     * Thirty seconds in milliseconds, the time an avatar upload may run before outimeTask aborts
     * it.
     */
    private static final int AVATAR_TIME_OUT = 30 * 1000;
    /**
     * Request code handed to the image picker; onActivityResult acts only on results carrying it.
     */
    private static final int PICK_AVATAR_REQUEST = 14;
    @Autowired
    public  String userId;
    /**
     * Filled from the "teamId2" extra by inject; onCreate replaces it only when a non-empty
     * "teamId" extra is present, and the kick-out button removes the user from this team.
     */
    @Autowired(name = "teamId2")
    public String teamId;
    /**
     * Pending NOS upload, non-null only from updateAvatar until onUpdateDone, which is how
     * cancelUpload tells whether anything is left to abort.
     */
    AbortableFuture<String> uploadAvatarFuture;
    private final String TAG = "UserDataActivity";
    private NimUserInfo userInfo;
    private HeadImageView userHead;
    boolean isSelf = true;
    /**
     * The same list object is handed to mListAdapter in init, so onNext appends to it and notifies
     * the adapter rather than replacing it.
     */
    private List<String> mList = new ArrayList<>();
    private DepertmentListAdapter mListAdapter;
    /**
     * Posts the upload timeout; onUpdateDone takes it back.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        setToolbar();
        // Paired with the unregister in onDestroy; while registered, onEvent can close this
        // screen.
        EventBus.getDefault().register(this);
        // Overwrites any injected userId with the "userId" extra; it is null when the extra is
        // absent, which the empty check below catches.
        userId= intent.getStringExtra("userId");
        String TeId=intent.getStringExtra("teamId");
        if (!TextUtils.isEmpty(TeId)){
            teamId=TeId;
        }
        // With no id the profile request is skipped; the click listeners attached below ignore taps.
        if (TextUtils.isEmpty(userId)){
            Toast.makeText(this,"ID为空",Toast.LENGTH_LONG).show();
        }else {
            init();
            Log.e("LYYY",userId+"");
        }
        Log.e("LYYY","个人id"+userId);
        clickView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears the title, installs the toolbar as the action bar and makes its navigation icon act
     * like the back button.
     */
    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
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
        viewDataBinding.sendMsg.setOnClickListener(this::onClick);
        viewDataBinding.userHeadImg.setOnClickListener(this::onClick);
        viewDataBinding.kickoutBtn.setOnClickListener(this::onClick);
    }

    /**
     * Launches the profile for account via the "userId" extra; with FLAG_ACTIVITY_SINGLE_TOP an
     * instance already on top is reused instead of created, so its onCreate does not run again.
     */
    public static void start(Context context, String account) {
       Intent intent =new Intent();
       intent.setClass(context, UserDataActivity.class);
       intent.putExtra("userId",account);
       intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
       context.startActivity(intent);
    }

    /**
     * Runs only with a non-empty userId; the send button is hidden when the profile is the
     * signed-in account's own.
     */
    private void init() {
        if (userId.equals(NimUIKit.getAccount())) {
            viewDataBinding.sendMsg.setVisibility(View.GONE);
        }
        viewDataBinding.departmentRv.setNestedScrollingEnabled(false);
        mListAdapter = new DepertmentListAdapter(this, mList);
        viewDataBinding.departmentRv.setAdapter(mListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewDataBinding.departmentRv.setLayoutManager(linearLayoutManager);
        // Dismissed in onNext, onError and on dispose, so it closes however the request ends.
        PictureLoadingDialog mLoadingDialog = new PictureLoadingDialog(this);
        mLoadingDialog.show();
        /**
         * 获取用户个人信息
         */
        MonitoringNetworkApi
                .getService(MonitoringApiInterface.class)
                .getUserData(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnDispose(mLoadingDialog::dismiss)
                .subscribe(new Observer<UserDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable to mDisposables lets that collection cancel the
                        // request; cancelling fires doOnDispose, which closes the dialog.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserDataBean userDataBean) {
                        mLoadingDialog.dismiss();
                        if (userDataBean != null) {
                            UserDataBean.DataBean data = userDataBean.getData();
                            if (data != null) {
                                // A null or empty portrait falls back to the default avatar
                                // drawable; both paths are cropped to a circle.
                                if (!TextUtils.isEmpty(data.getPortrait())) {
                                    Glide.with(UserDataActivity.this).load(data.getPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewDataBinding.userHeadImg);
                                } else {
                                    Glide.with(UserDataActivity.this).load(R.drawable.nim_avatar_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewDataBinding.userHeadImg);
                                }
                                // Every department name goes to the list, and the first also to
                                // userDepartment: for ["Sales","QA"] the list shows two rows and
                                // userDepartment reads "Sales".
                                List<String> list = data.getDepName();
                                mList.addAll(list);
                                mListAdapter.notifyDataSetChanged();
                                viewDataBinding.userName.setText(data.getEmpName());
                                viewDataBinding.userPhone.setText(data.getPhone());
                                viewDataBinding.userEmail.setText(data.getEmail());
                                viewDataBinding.userCompany.setText(data.getCompanyName());
                                // The emptiness check keeps get(0) from throwing when the user has
                                // no departments.
                                if (!list.isEmpty()) {
                                    viewDataBinding.userDepartment.setText(data.getDepName().get(0));
                                }
                                viewDataBinding.userWork.setText(data.getPost());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the profile fields stay as the layout left
                        // them.
                        Log.e("LYYY", "" + e.getMessage());
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe
    public void onEvent(AddressBackEventBus addressBackEventBus) {
        if (addressBackEventBus.isAchieve()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Empty userId makes every button a no-op.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_head_img:
                // The picker opens only on the viewer's own profile; taps on other users' avatars
                // do nothing.
                if (userId.equals(NimUIKit.getAccount())) {
                    ImagePickerLauncher.pickImage(UserDataActivity.this, PICK_AVATAR_REQUEST, R.string.set_head_image);
                }
                break;
            case R.id.send_msg:
                // Opens the one-to-one chat, closes this screen and broadcasts so other open
                // profile screens close too.
                NimUIKitImpl.startP2PSession(this, userId);
                finish();
                EventBus.getDefault().post(new AddressBackEventBus(true));
                break;
            case R.id.kickout_btn://踢人
                // removeMembers takes a list, so the single account is wrapped in one.
                List<String> account= new ArrayList<>();
                account.add(userId);
                // Removes this user from teamId and tells how it went.
                NIMClient.getService(TeamService.class).removeMembers(teamId,account).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Toast.makeText(UserDataActivity.this,"踢出成功",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(UserDataActivity.this,"踢出失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(UserDataActivity.this,"踢出失败",Toast.LENGTH_LONG).show();
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Reports the new avatar URL to the monitoring backend; on success the URL is set under "data"
     * as a RESULT_OK result for whoever started this activity.
     */
    private void updataUserImg(String account,String url) {
        MonitoringNetworkApi
                .getService(MonitoringApiInterface.class)
                .updataUserHeadImg(account,url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpDataUserImgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpDataUserImgBean upDataUserImgBean) {
                        Toast.makeText(UserDataActivity.this,"更改成功",Toast.LENGTH_LONG).show();
                        Intent intent= new Intent();
                        intent.putExtra("data",url);
                        setResult(RESULT_OK,intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(UserDataActivity.this,"更改失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns before the request code is even checked.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == PICK_AVATAR_REQUEST) {
            onPicked(data);
        }
    }

    /**
     * Reads the picker's images from the "extra_result_items" extra and uploads only the first
     * one's path; a missing intent or empty list does nothing.
     */
    private void onPicked(Intent data) {
        if (data == null) {
            return;
        }

        ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
        if (images == null || images.isEmpty()) {
            return;
        }

        String path = images.get(0).getPath();
        updateAvatar(path);
    }

    /**
     * The progress dialog can be dismissed by back or a touch outside, which aborts the upload
     * with the cancel message; the timeout is posted before the upload starts, so it also covers a
     * slow first response.
     */
    private void updateAvatar(final String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        final File file = new File(filepath);

        DialogMaker.showProgressDialog(this, null, null, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelUpload(R.string.user_info_update_cancel);
            }
        }).setCanceledOnTouchOutside(true);
        // The handler posts back to the main looper. outimeTask runs cancelUpload after 30000 ms.
        handler.postDelayed(outimeTask, AVATAR_TIME_OUT);
        // Uploaded with the image/jpeg content type whatever the file's real format; the returned
        // future is what cancelUpload aborts.
        uploadAvatarFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadAvatarFuture.setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, final String url, Throwable exception) {
                // Needs both a success code and a non-empty URL; any other result shows the
                // general failure message.
                if (code == ResponseCode.RES_SUCCESS && !TextUtils.isEmpty(url)) {
                    LogUtil.i(TAG, "upload avatar success, url =" + url);
                    UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, url, new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            if (code == ResponseCode.RES_SUCCESS) {
                                Log.e("LYYY", "url===>" + url);
                                Glide.with(UserDataActivity.this).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewDataBinding.userHeadImg);
                                ToastHelper.showToast(UserDataActivity.this, R.string.head_update_success);
                                onUpdateDone();
                                // The backend report runs only after the NIM avatar update
                                // succeeded, so the two never point at different images because of
                                // a NIM failure.
                                updataUserImg(userId, url);

                            } else {
                                ToastHelper.showToast(UserDataActivity.this, R.string.head_update_failed);
                                onUpdateDone();
                            }
                        }
                    });
                } else {
                    ToastHelper.showToast(UserDataActivity.this, R.string.user_info_update_failed);
                    onUpdateDone();
                }
            }
        });
    }

    /**
     * On timeout the general failure message is shown rather than the cancel one.
     */
    private Runnable outimeTask = new Runnable() {
        @Override
        public void run() {
            cancelUpload(R.string.user_info_update_failed);
        }
    };

    /**
     * Does nothing when no upload is pending, so a timeout or dialog cancel after completion shows
     * no toast.
     */
    private void cancelUpload(int resId) {
        if (uploadAvatarFuture != null) {
            uploadAvatarFuture.abort();
            ToastHelper.showToast(this, resId);
            onUpdateDone();
        }
    }

    /**
     * Clearing the future turns any later cancelUpload call into a no-op; the pending timeout is
     * taken back so it cannot cut a later upload short.
     */
    private void onUpdateDone() {
        uploadAvatarFuture = null;
        handler.removeCallbacks(outimeTask);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the bus would keep delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data;
    }


    @Override
    protected MvvmBaseViewModel getViewModel() {
        return null;
    }

    /**
     * Retry does nothing here; the profile is requested only once, from onCreate.
     */
    @Override
    protected void onRetryBtnClick() {

    }
}
