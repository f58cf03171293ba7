/*
 * An Activity, despite its name, that hosts the chat screen and launches search, group creation,
 * group video calls and the address book, configuring CreateGroupActivity with a byte "type" extra
 * plus static MenuItemPopWindow flags. onCreate asks for notification permission, binds the
 * layout, wires clicks and registers an online-status observer that offers re-login after a
 * kick-out. It then acts on any routing extra in the launch intent, and runs init only when none
 * applied. onResume and onPause switch the SDK's chatting account so message notifications are
 * muted only while this screen is visible, and onDestroy removes the status observer.
 */
package com.prilafen.arch_demo.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.prilafen.arch_demo.BaseActivity;
import com.prilafen.arch_demo.LoginActivity;
import com.prilafen.arch_demo.LogoutHelper;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.databinding.FragmentChatBinding;
import com.prilafen.arch_demo.im.config.preference.Preferences;
import com.prilafen.arch_demo.im.main.activity.CreateGroupActivity;
import com.prilafen.arch_demo.im.main.activity.SearchActivity;
import com.prilafen.arch_demo.im.main.helper.SystemMessageUnreadManager;
import com.prilafen.arch_demo.im.main.reminder.ReminderManager;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;
import com.prilafen.arch_demo.im.session.SessionHelper;
import com.prilafen.arch_demo.utils.NotificationUtil;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.uikit.ConfirmDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatFragment extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the search click, the address-book click and toAddressBook; each call to setClass
     * retargets it, but the object itself is never recreated.
     */
    Intent intent = new Intent();
    /**
     * Extra key whose mere presence makes parseIntent log the user out.
     */
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    /**
     * Request code for the address-book launch; onActivityResult reacts only to results carrying
     * it.
     */
    private static final int FROM_CHATFROM = 101;


    FragmentChatBinding mChatBinding;
    private MenuItemPopWindow mMenuItemPop;
    /**
     * Holds the instance downline registered, so onDestroy can unregister that exact observer.
     */
    private Observer<StatusCode> onlineStatus;


    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing instance in the task is reused and receives the
     * extras through onNewIntent instead of a second copy being stacked; null extras simply open
     * the screen.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, ChatFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);

        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set, so the settings screen can open on top of a screen that
        // is still being built.
        if (!NotificationUtil.isPermissionOpen(this)) {
            NotificationUtil.openPermissionSetting(this);
        }



        // The binding must exist before viewClick and setToolbar reach its views.
        mChatBinding = DataBindingUtil.setContentView(this, R.layout.fragment_chat);

        viewClick();
        setToolbar();
        // Registered before the intent is parsed, so kick-out handling exists even when
        // parseIntent makes onCreate return early.
        downline();

        // 处理 Intent 携带的跳转请求
        if (savedInstanceState == null && parseIntent()) {
            return;
        }

        init();

    }

    /**
     * 被其他设备挤掉时
     */
    private void downline() {
        // wontAutoLogin filters for statuses the SDK will not recover from by itself, and of those
        // only KICKOUT shows the dialog.
        Observer<StatusCode> onlineStatus = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                if (code.wontAutoLogin()) {
                    if (code.getValue() == StatusCode.KICKOUT.getValue()) //被踢下线

                    {
                        final ConfirmDialog dialog = new ConfirmDialog(ChatFragment.this);
                        // Touching outside does not dismiss it; the only listener attached logs
                        // out through LoginActivity.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setTitle("账号失效");
                        dialog.setRemindMsg("请重新登录");
                        dialog.setButtonMsg("登录");
                        dialog.setConfirmBtnOnClickListener(new ConfirmDialog.OnconfirmBtnOnClickListener() {
                            @Override
                            public void onClick() {
                                LoginActivity.logout(ChatFragment.this);
                            }
                        });
                        dialog.setCloseHide();
                        dialog.create();
                        dialog.show();
                    }
                }
            }
        };
        // true registers the observer; onDestroy makes the matching call with false.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatus, true);
        this.onlineStatus = onlineStatus;
    }

    @Override
    protected void onDestroy() {
        // Must pass the same instance that was registered, or the observer stays attached after
        // the activity is gone.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatus, false);
        super.onDestroy();
    }

    /**
     * Last "back" string returned by the address-book screen.
     */
    String back = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the address-book request with result data counts; a non-empty "back" such as "1"
        // closes this screen, while null or "" keeps it open.
        if (requestCode == FROM_CHATFROM && data != null) {
            back = data.getStringExtra("back");
            if (back != null) {
                if (!TextUtils.isEmpty(back)) {

                    finish();
                }

            }
        }
    }

    private void init() {
        // One count feeds both the system-message unread manager and the contact reminder badge.
        requestSystemMessageUnreadCount();
        // Reached only from onCreate, so registration happens once per creation.
        TeamAVChatProfile.sharedInstance().registerObserver(true);
    }

    /**
     * Any exception while asking NotificationManagerCompat counts as notifications being off.
     */
    public static boolean isOpenNotify(Context context) {
        boolean result;
        try {
            NotificationManagerCompat manage = NotificationManagerCompat.from(context);
            result = manage.areNotificationsEnabled(); // 判断通知权限是否打开的布尔值

        } catch (Exception e) {
            e.printStackTrace();
            result = false;// 抛出异常时视为未开启
        }
        return result;
    }

    public static void goToSetNotify(Context context) {
        // Both branches open the app notification settings; API 26 and up name the package through
        // Settings.EXTRA_APP_PACKAGE, older releases through the "app_package" and "app_uid"
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 使用APP_NOTIFICATION_SETTINGS
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

            intent.putExtra("app_package", context.getApplicationContext().getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // parseIntent reads getIntent(), so the new intent has to be stored first, or the original
        // launch extras would be parsed again; init is not rerun here.
        setIntent(intent);
        parseIntent();
    }

    private void requestSystemMessageUnreadCount() {

        int unread = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(unread);
        ReminderManager.getInstance().updateContactUnreadNum(unread);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chatting account "all" suppresses notification alerts for every incoming message
        // while this screen is in front.
        enableMsgNotification(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restores normal notification alerts as soon as the screen leaves the foreground.
        enableMsgNotification(true);
    }

    private void viewClick() {
        mChatBinding.chatSearch.setOnClickListener(this);
        mChatBinding.createGroupIv.setOnClickListener(this);
        mChatBinding.createAudioIv.setOnClickListener(this);
        mChatBinding.addressFragment.setOnClickListener(this);
    }

    /**
     * Checks extras in a fixed priority (quit, notified message, ongoing call, call notification)
     * and acts on the first match only; each handled extra is removed so a later parse does not
     * repeat it. An intent carrying both APP_QUIT and a notified message only logs out.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_APP_QUIT)) {
            intent.removeExtra(EXTRA_APP_QUIT);
            onLogout();
            return true;
        }

        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // P2P and Team messages open their session; any other session type opens nothing but
            // still returns true.
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(this, message.getSessionId());
                    break;
            }
            return true;
        }

        // The call extra acts only while a call is in progress; otherwise it is left in place and
        // parsing falls through.
        if ((intent.hasExtra("INTENT_ACTION_AVCHAT")
                && AVChatProfile.getInstance().isAVChatting())) {
            intent.removeExtra("INTENT_ACTION_AVCHAT");
            Intent in = new Intent();
            in.setClass(this, AVChatActivity.class); // 如果会话正在进行，则显示会话界面
            startActivity(in);
            return true;
        }

        String account = intent.getStringExtra(AVChatExtras.EXTRA_ACCOUNT);
        // Needs both the notification flag and a non-empty account; a notification with an empty
        // account returns false.
        if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION) && !TextUtils.isEmpty(account)) {
            intent.removeExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION);
            SessionHelper.startP2PSession(this, account);
            return true;
        }
        return false;
    }

    private void onLogout() {
        // 清空登录凭证并注销
        Preferences.saveUserToken("");
        LogoutHelper.logout();
        // 启动登录
        LoginActivity.start(this, true,"");
        // Finished after starting login so back navigation cannot return to the chat screen.
        finish();

    }

    private void openMenuPopWindow() {
        // Built lazily once; the options are OR-ed bit flags packed into one byte, and the
        // callback receives the single chosen flag, runs its action and then dismisses the window.
        if (mMenuItemPop == null) {
            // 当需要多个选项时,使用 按位或运算 | 组装选项

            mMenuItemPop = MenuItemPopWindow.builder(this, (byte) (MenuItemPopWindow.MENU_TYPE_MORE_VIDEO
                    | MenuItemPopWindow.MENU_TYPE_CREATE_GROUP | MenuItemPopWindow.MENU_TYPE_ADDRESS), new MenuItemPopWindow.MenuItemListenr() {
                @Override
                public void onItem(byte index) {
                    switch (index) {
                        case MenuItemPopWindow.MENU_TYPE_MORE_VIDEO:
                            initiatorVideo();
                            break;
                        case MenuItemPopWindow.MENU_TYPE_CREATE_GROUP:
                            createGroup();
                            break;
                        case MenuItemPopWindow.MENU_TYPE_ADDRESS:
                            toAddressBook();
                            break;
                    }
                    mMenuItemPop.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_audio_iv://视频发起群聊

                initiatorVideo();
                break;
            case R.id.chat_search:// 搜索

                intent.setClass(this, SearchActivity.class);
                MenuItemPopWindow.fromAddress();
                startActivity(intent);
                break;
            case R.id.create_group_iv://创建群聊

                createGroup();
                break;
            case R.id.address_fragment://通讯录

                // Unlike toAddressBook, this launch adds "ischatfragment" and waits for a result
                // under FROM_CHATFROM.
                intent.setClass(this, CreateGroupActivity.class);
                intent.putExtra("type", (byte) 3);
                intent.putExtra("ischatfragment",true);
                // Every launcher sets exactly one of these four static flags to true before
                // starting CreateGroupActivity.
                MenuItemPopWindow.isVideo = false;
                MenuItemPopWindow.isCreateGroup = false;
                MenuItemPopWindow.isAddress = true;
                MenuItemPopWindow.isAddMember = false;
            startActivityForResult(intent,FROM_CHATFROM);
                // Zero resources turn off the transition animation for this launch.
                overridePendingTransition(0,0);
                break;
        }
    }


    /**
     * 通讯录
     */
    private void toAddressBook() {
        // Same type 3 and flags as the address-book click, but without "ischatfragment" and
        // without waiting for a result.
        intent.setClass(this, CreateGroupActivity.class);
        intent.putExtra("type", (byte) 3);
        MenuItemPopWindow.isVideo = false;
        MenuItemPopWindow.isCreateGroup = false;
        MenuItemPopWindow.isAddress = true;
        MenuItemPopWindow.isAddMember = false;
        startActivity(intent);
    }



    /**
     * 启动视频发起群聊Activity
     */
    private void initiatorVideo() {
        // A fresh Intent with type 1 for the video group-call flow.
        Intent intent = new Intent(this, CreateGroupActivity.class);
        intent.putExtra("type", (byte) 1);
        MenuItemPopWindow.isVideo = true;
        MenuItemPopWindow.isCreateGroup = false;
        MenuItemPopWindow.isAddress = false;
        MenuItemPopWindow.isAddMember = false;
        startActivity(intent);
    }




    /**
     * 启动基础群聊Activity
     */
    private void createGroup() {
        // A fresh Intent with type 2 for plain group creation.
        Intent intent = new Intent(this, CreateGroupActivity.class);
        intent.putExtra("type", (byte) 2);
        MenuItemPopWindow.isVideo = false;
        MenuItemPopWindow.isCreateGroup = true;
        MenuItemPopWindow.isAddress = false;
        MenuItemPopWindow.isAddMember = false;
        startActivity(intent);
    }

    /**
     * 是否允许消息通知栏
     *
     * @param enable
     */
    private void enableMsgNotification(boolean enable) {
        // true clears the chatting account so the SDK notifies normally; false mutes alerts for
        // all messages.
        if (enable) {
            /**
             * 聊天对象置空，sdk 收到消息后正常提醒。
             */
            NIMClient.getService(MsgService.class)
                    .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            /**
             * 聊天对象设置为“all”，则任何消息不提醒（免打扰）
             */
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }
    }
}
