/*
 * Runs the phone-and-verification-code sign-in screen: the user requests a code, which starts a
 * 60-second resend countdown, then submits phone and code to the login endpoint. A successful
 * response (mark 0) is saved to shared preferences, the main screen is opened and this one
 * finished, and then the IM SDK login runs, which on success records the account and applies
 * notification settings. The static start methods can pass a kick-out flag and description, which
 * onParseIntent reads at creation to show a dialog. When no description is given, that path also
 * clears the stored session keys. The static logout clears those keys and the IM login, then
 * reopens this screen.
 */
package com.prilafen.arch_demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.arch.demo.core.activity.MvvmActivity;
import com.arch.demo.core.utils.ToastUtil;
import com.arch.demo.core.viewmodel.MvvmBaseViewModel;
import com.prilafen.arch_demo.bean.LoginEventBus;
import com.prilafen.arch_demo.databinding.ActivityLoginBinding;
import com.prilafen.arch_demo.im.DemoCache;
import com.prilafen.arch_demo.im.config.preference.UserPreferences;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.LoginBean;
import com.prilafen.network.MonitoringNetworkApi;
import com.prilafen.network.beans.TestBaseResponse;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.dialog.PictureLoadingDialog;
import com.luck.picture.lib.tools.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends MvvmActivity<ActivityLoginBinding, MvvmBaseViewModel> implements View.OnClickListener {

    private static final String KICK_OUT = "KICK_OUT";

    private static final String KICK_OUT_DESC = "KICK_OUT_DESC";

    /**
     * Seconds left before another code may be requested; 60 means idle, and onClick only sends a
     * code while it equals 60, so taps during a countdown are ignored.
     */
    private int countdown = 60;

    /**
     * Drives the countdown on the main thread: each message shows the current value, then either
     * decrements and reposts itself one second later or, at 0, resets to 60 and restores the send
     * label. Starting from 60 that is 61 messages, showing 60s down to 0s, about 60 seconds before
     * a new code can be sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewDataBinding.tvVerify.setText(countdown + "s后可再次发送");
            if (countdown <= 0) {
                countdown = 60;
                viewDataBinding.tvVerify.setText("发送验证码");
            } else {
                countdown--;
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * 比较通用的一个跳转接口
     *
     * @param context 　context
     */
    public static void start(Context context) {
        // Delegates with no kick-out, so onParseIntent returns at its first check.
        start(context, false, "");
    }

    /**
     * 离开原因的一个跳转接口
     *
     * @param context     　context
     * @param kickOut     是否为被挤下线
     * @param kickOutDesc 下线　desc
     */
    public static void start(Context context, boolean kickOut, String kickOutDesc) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of this screen in the task and
        // removes any activities above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, kickOut);
        intent.putExtra(KICK_OUT_DESC, kickOutDesc);
        context.startActivity(intent);
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected MvvmBaseViewModel getViewModel() {
        // No view model is supplied; the screen works directly on viewDataBinding.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setToolbar();
        findView();
        onParseIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a running countdown with the screen.
        handler.removeCallbacksAndMessages(null);
    }


    private void findView() {
        // The login button is looked up by id while the other two views come from the binding; all
        // three are routed to onClick below.
        findViewById(R.id.btLogin).setOnClickListener(this);
        viewDataBinding.tvAgreement.setOnClickListener(this);
        viewDataBinding.tvVerify.setOnClickListener(this);
    }

    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    private void onParseIntent() {
        // Missing extras default to false, so a plain launch shows no dialog and changes nothing.
        boolean kickOut = getIntent().getBooleanExtra(KICK_OUT, false);
        if (!kickOut) {
            return;
        }
        String kickOutDesc = getIntent().getStringExtra(KICK_OUT_DESC);
        // A supplied description is shown as-is, and the method returns before the session keys
        // are cleared or the logged-out event is posted.
        if (!TextUtils.isEmpty(kickOutDesc)) {
            EasyAlertDialogHelper.showOneButtonDiolag(LoginActivity.this, getString(R.string.kickout_notify),
                    kickOutDesc, this.getString(R.string.ok), true, null);
            return;
        }
        String client;
        // Otherwise the dialog text is built from the type of the client that caused the kick-out,
        // as reported by the SDK's AuthService.
        int clientType = NIMClient.getService(AuthService.class).getKickedClientType();
        int clientCustomTag = NIMClient.getService(AuthService.class).getKickedCustomClientType();
        // Any type not listed falls to the default label; the custom tag is then appended to the
        // label by string concatenation, so a tag of 3 adds "3" right after it.
        switch (clientType) {
            case 16:
                client = "网页端";
                break;
            case 4:
                client = "电脑端";
                break;
            case 32:
                client = "服务端";
                break;
            case 64:
                client = "电脑端";
                break;
            default:
                client = "移动端";
                break;
        }
        EasyAlertDialogHelper.showOneButtonDiolag(LoginActivity.this, getString(R.string.kickout_notify),
                String.format(getString(R.string.kickout_content), client + clientCustomTag),
                getString(R.string.ok), true, null);

        // Only this path removes the stored session; the keys match those written on login except
        // visitor_phone and portrait.
        SPUtils.getInstance().remove("username");
        SPUtils.getInstance().remove("phone");
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("wyAccount");
        SPUtils.getInstance().remove("wyToken");
        SPUtils.getInstance().remove("authorityList");
        SPUtils.getInstance().remove("approval");

        // Posts a logged-out event on the default EventBus for any subscribers.
        EventBus.getDefault().post(new LoginEventBus(false));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btLogin:
                // check validates in order phone length, non-empty code and the agreement box,
                // stopping at the first failure.
                if (check()) {
                    login();
                }
                break;
            case R.id.tvAgreement:
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class));
                break;
            case R.id.tvVerify:
                // The countdown starts before the request and the toast shows without waiting for
                // a response, so the resend lock applies even if sending fails.
                if (countdown == 60) {
                    if (checkPhone()) {
                        handler.sendEmptyMessage(0);
                        sendVerify();
                        ToastUtil.show("验证码已发送，请稍候");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void login() {
        // The loading dialog is dismissed in onNext or onError, whichever ends the request.
        PictureLoadingDialog pictureLoadingDialog = new PictureLoadingDialog(this);
        pictureLoadingDialog.show();

        String username = viewDataBinding.etPhone.getText().toString();
        // The code field is etPassword; its text is sent as the second login argument.
        String verify = viewDataBinding.etPassword.getText().toString();

        // The request runs on the io scheduler and its callbacks on the main thread, so views and
        // the dialog can be touched inside them.
        MonitoringNetworkApi.getService(MonitoringApiInterface.class).login(username, verify)
                .observeOn(AndroidSchedulers.mainThread()) // 指定Observer回调发生的线程
                .subscribeOn(Schedulers.io()) // 指定Observable自身执行的线程
                .subscribe(new Observer<LoginBean>() {
                    private Disposable d;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.d = d;
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        pictureLoadingDialog.dismiss();
                        // Only a non-null response whose mark is 0 counts as success; every other
                        // mark shows the failure toast.
                        if (loginBean != null && loginBean.getMark() == 0) {
                            SPUtils.getInstance().put("username", loginBean.getData().getUserName());
                            SPUtils.getInstance().put("token", loginBean.getData().getToken());
                            SPUtils.getInstance().put("phone", viewDataBinding.etPhone.getText().toString());
                            SPUtils.getInstance().put("approval", loginBean.getData().getApproval());
                            // The authority list is stored as its toString form, a single string
                            // rather than separate entries.
                            SPUtils.getInstance().put("authorityList", loginBean.getData().getAuthorityList().toString());
                            SPUtils.getInstance().put("wyAccount", loginBean.getData().getWyAccount());
                            SPUtils.getInstance().put("wyToken", loginBean.getData().getWyToken());
                            SPUtils.getInstance().put("visitor_phone", username);

                            Log.e("LYYY", "authorityList===>" + loginBean.getData().getAuthorityList().toString());
                            Log.e("LYYY", "wyAccount===>" + loginBean.getData().getWyAccount());

                            if (!TextUtils.isEmpty(loginBean.getData().getPortrait())) {
                                SPUtils.getInstance().put("portrait", loginBean.getData().getPortrait());
                            }
                            // Navigation happens before the IM login finishes. If that login fails
                            // or throws, a toast tells so and the account and notification setup
                            // are skipped.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                            // 云信SDK登录
                            NimUIKit.login(
                                    new LoginInfo(loginBean.getData().getWyAccount(), loginBean.getData().getWyToken()),
                                    new RequestCallback<LoginInfo>() {
                                        @Override
                                        public void onSuccess(LoginInfo info) {
                                            // The IM account is recorded in three places only
                                            // after the SDK login succeeds, and only then are
                                            // notification settings applied.
                                            DemoCache.setAccount(loginBean.getData().getWyAccount());
                                            NimUIKit.setAccount(loginBean.getData().getWyAccount());
                                            NimUIKitImpl.setAccount(loginBean.getData().getWyAccount());
                                            initNotificationConfig();
                                        }

                                        @Override
                                        public void onFailed(int i) {
                                            ToastUtil.show("聊天登录失败");
                                        }

                                        @Override
                                        public void onException(Throwable throwable) {
                                            ToastUtil.show("聊天登录失败");
                                        }
                                    });
                        } else {
                            ToastUtil.show("登录失败");
                        }
                        // Disposing here ends the subscription once the single response has been
                        // handled.
                        d.dispose(); // 记得断开
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error shows the same failure toast as a rejected
                        // login, with the cause logged.
                        Log.e("LoginActivity", "onError", e);
                        pictureLoadingDialog.dismiss();
                        ToastUtil.show("登录失败");
                        d.dispose();
                    }

                    @Override
                    public void onComplete() {
                        d.dispose();
                    }

                });
    }

    /**
     * Clears the session keys written by login (including visitor_phone, but not portrait),
     * announces the logout on EventBus, signs out of the IM SDK and opens this screen without
     * kick-out extras.
     */
    public static void logout(Context context) {
        SPUtils.getInstance().remove("username");
        SPUtils.getInstance().remove("phone");
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("wyAccount");
        SPUtils.getInstance().remove("wyToken");
        SPUtils.getInstance().remove("authorityList");
        SPUtils.getInstance().remove("approval");
        SPUtils.getInstance().remove("visitor_phone");

        EventBus.getDefault().post(new LoginEventBus(false));
        NIMClient.getService(AuthService.class).logout();
        context.startActivity(new Intent(context, LoginActivity.class));
    }


    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status bar config has been saved, the default from DemoCache is used and saved,
        // so later logins read it from preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }


    /**
     * Requests a code for the number in etPhone; the response is ignored and a failure is only
     * logged, so the user still sees the earlier toast and countdown.
     */
    private void sendVerify() {

        MonitoringNetworkApi.getService(MonitoringApiInterface.class).sendVerify(viewDataBinding.etPhone.getText().toString())
                .observeOn(AndroidSchedulers.mainThread()) // 指定Observer回调发生的线程
                .subscribeOn(Schedulers.io()) // 指定Observable自身执行的线程
                .subscribe(new Observer<TestBaseResponse>() {

                    private Disposable d;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.d = d;
                    }

                    @Override
                    public void onNext(TestBaseResponse testBaseResponse) {
                        d.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("LoginActivity", "onError", e);
                        d.dispose();
                    }

                    @Override
                    public void onComplete() {
                        d.dispose();
                    }

                });
    }


    private boolean check() {
        if (!checkPhone()) {
            return false;
        }
        if (viewDataBinding.etPassword.getText().toString().isEmpty()) {
            viewDataBinding.etPassword.setError("请输入验证码");
            viewDataBinding.etPassword.requestFocus();
            return false;
        }
        // The agreement box is checked last and reports by toast rather than by a field error.
        if (!viewDataBinding.cbArgee.isChecked()) {
            ToastUtil.show("先同意《用户服务协议》才能继续");
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        // Only the length is checked: ten or twelve characters fail, and exactly eleven pass
        // whatever they are.
        if (viewDataBinding.etPhone.getText().toString().length() != 11) {
            viewDataBinding.etPhone.setError("请输入正确的手机号码");
            viewDataBinding.etPhone.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
