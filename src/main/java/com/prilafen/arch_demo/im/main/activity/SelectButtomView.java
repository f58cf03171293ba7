/*
 * Builds the bottom bar of a contact picker and turns the selection held by SelectItemEventBus
 * into one action: create an advanced team, start a multi-person audio/video room, add team
 * members, forward a message, or hand the picks back through MultipleChoiceEventBus. On its normal
 * path each action reads SelectItemEventBus.getList(), starts its request, then clears that list
 * and calls ArchApplication.deleteAllActivity(). Every action except createGroup reports its
 * outcome by posting AddressBackEventBus. refreshView keeps the create button enabled only while
 * something is selected. The forwarded message and the two video id lists are static, so every
 * instance shares them.
 */
package com.prilafen.arch_demo.im.main.activity;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.application.ArchApplication;
import com.prilafen.arch_demo.im.DemoCache;
import com.prilafen.arch_demo.im.main.bean.AddressBackEventBus;
import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;
import com.prilafen.arch_demo.im.main.ui.SelectedAddressPopupWindow;
import com.prilafen.arch_demo.im.team.TeamCreateHelper;
import com.luck.picture.lib.tools.SPUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.avchatkit.notification.AVChatNotification;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.eventbus.MultipleChoiceEventBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择通讯录创建操作公用界面
 */
public class SelectButtomView implements View.OnClickListener {
    /**
     * The Activity is used to inflate the bar, show toasts, load drawables and strings, and start
     * the outgoing team call.
     */
    private Activity  mContext;
    private TextView selectNum;
    private ImageView selectName;
    private Button create;
    /**
     * Static, so a message set through one instance is visible through every other instance until
     * it is replaced.
     */
    public static IMMessage mIMMessage;
    private final String TAG = "SelectButtomView";
    private SelectedAddressPopupWindow selectedAddressPopupWindow;
    private Team team;
    /**
     * Created only inside createVideo, so the two notifier helpers below do nothing until
     * createVideo has run on this instance.
     */
    private AVChatNotification notifier;
    /**
     * Static list of the ids invited to the audio/video room. It is cleared at the start of each
     * createVideo call and then refilled from the selection.
     */
    private static ArrayList<String> videoList = new ArrayList<>();
    private AVChatNotification backgroundIncomingCallNotification;
    private static ArrayList<String> inviteAccounts = new ArrayList<>();
    private LaunchTransaction transaction;
    /**
     * Root of the inflated bar layout. It also serves as the anchor that addresspopupwindow uses
     * to place the selected-people popup.
     */
    private View inflate;
    private List<String> idList = new ArrayList<>();
    /**
     * Inflates the bar without a parent and looks up the count text, the name icon and the create
     * button. It then registers this object as the click listener for all three views.
     */
    public SelectButtomView(Activity mContext){
        this.mContext = mContext;
        inflate = LayoutInflater.from(mContext).inflate(R.layout.create_group_below_viewgroup,null);
        selectNum = inflate.findViewById(R.id.select_num);
        selectName = inflate.findViewById(R.id.select_name);
        create = inflate.findViewById(R.id.create);
        clickView();
    }

    public void clickView(){
        selectNum.setOnClickListener(this);
        selectName.setOnClickListener(this);
        create.setOnClickListener(this);
    }

    /**
     * 获取聊天消息（转发）
     * @param IMMessage
     */
    public void setIMMessage(IMMessage IMMessage) {
        mIMMessage = IMMessage;
    }

    public IMMessage getIMMessage(){
        return mIMMessage;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 查看已选人员界面
     * */
    public void addresspopupwindow(){
        // Shows the current selection in a popup pinned to the bottom of the screen, anchored on
        // the bar's root view.
        List<SelectAddressBean> list = SelectItemEventBus.getList();
        selectedAddressPopupWindow = new SelectedAddressPopupWindow(mContext,list);
        selectedAddressPopupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 创建群聊
     * */
    public void createGroup(){
        // The self check runs first. If it fails, the method returns before the selection is
        // cleared, so the user can edit the picks and try again.
        List<SelectAddressBean> list = SelectItemEventBus.getList();
        List<String> userIds = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            userIds.add(list.get(i).getUserId());/**已选择的id*/
            String account = list.get(i).getUserId();
            if(account.equals(NimUIKit.getAccount())){
                ToastHelper.showToast(mContext, "不可以邀请自己");
                return;
            }
        }
        // The group name is the selected names, each followed by a comma. The byte length is
        // checked before each name is appended. For example, with seven or more names of 10 bytes
        // each, six names give 66 bytes, and at the seventh iteration "..." is added and the loop
        // stops. With exactly six names, no "..." is added.
        String groupName = "";
        for(int i =0; i < list.size(); i++){
            int groupNameLength = groupName.length();
            byte bytes[] = groupName.getBytes();
            if (bytes.length >= 60) {
                groupName = groupName +"...";
                break;
            }
            groupName = groupName + list.get(i).getName()+",";
        }
        // TeamCreateHelper.createAdvancedTeam receives the ids and the generated name. The
        // selection and the open activities are then cleared straight away, without waiting for
        // any result.
        TeamCreateHelper.createAdvancedTeam(mContext, userIds, groupName);
        idList.clear();
        SelectItemEventBus.getList().clear();
        ArchApplication.deleteAllActivity();
    }

    /**
     * 取消音频通话广播
     */
    private void cancelCallingNotifier() {
        if (notifier != null) {
            notifier.activeCallingNotification(false);
        }
    }

    /**
     * 激活未接电话广播
     */
    private void activeMissCallNotifier() {
        if (notifier != null) {
            notifier.activeMissCallNotification(true);
        }
    }

    /**
     * 创建多人视频
     */
    public void createVideo(){
        videoList.clear();
        inviteAccounts.clear();
        List<SelectAddressBean> list = SelectItemEventBus.getList();
        // The name starts with the stored username and then joins the selected names with commas,
        // with no comma after the last one. For example, username U with picks A and B gives
        // "多人音频:U,A,B". An empty selection leaves "多人音频:U,".
        String groupName = "多人音频:"+ SPUtils.getInstance().getString("username")+",";
        for (int i = 0; i < list.size(); i++) {
            // The ids are copied into the static videoList because the selection list is cleared
            // at the end of this method, before the asynchronous callbacks run.
            videoList.add(list.get(i).getUserId());
            if(i == list.size()-1){
                groupName = groupName + list.get(i).getName();
                break;
            }
            groupName = groupName + list.get(i).getName()+",";
        }
        //创建自己的广播
        notifier = new AVChatNotification(mContext);
        // An advanced team is created on which anyone may invite. Invitees join without
        // confirming, and joining needs no verification, so the selected people become members at
        // once.
        TeamTypeEnum teamTypeEnum = TeamTypeEnum.Advanced;
        //设置其他字段，比如介绍，公告，邀请方式等
        Map<TeamFieldEnum,Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, groupName);
        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);//被邀请人同意方式
        fields.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);//加群方式
        fields.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.All);//群邀请权限
        // The team is created first. The room is then created under the new team id only inside
        // the success callback, so the room id always equals a team id that already exists.
        NIMClient.getService(TeamService.class).createTeam(fields, teamTypeEnum, "111", videoList)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        Toast.makeText(mContext, "创建成功", Toast.LENGTH_LONG).show();
                        team = result.getTeam();
                        // From here inviteAccounts and videoList are the same static list.
                        // The next createVideo call clears both through videoList.clear(). The
                        // room callback therefore copies the ids into its own accounts list before
                        // using them.
                        inviteAccounts = videoList;
                        AVChatManager.getInstance().createRoom(team.getId(), null, new AVChatCallback<AVChatChannelInfo>() {
                            @Override
                            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                                // The ids are copied so that onCreateRoomSuccess keeps a fixed
                                // list even if a later createVideo call clears the shared static
                                // list.
                                List<String> accounts = new ArrayList<>();
                                for (int i=0; i < inviteAccounts.size(); i++) {
                                    Log.e("LYYY",inviteAccounts.get(i));
                                    accounts.add(inviteAccounts.get(i));
                                }
                                Log.d("create room " + team.getId(), " success !");
                                // The team chat flag is set before the notifications are sent and
                                // before the outgoing call screen is launched.
                                TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
                                onCreateRoomSuccess(team.getId(), accounts);
                                // The team id is passed as both the room id and the team id,
                                // matching the room created above under that id.
                                AVChatKit.outgoingTeamCall(mContext, false, team.getId(), team.getId(), videoList, team.getName());
                                EventBus.getDefault().post(new AddressBackEventBus(true));
                            }

                            @Override
                            public void onFailed(int i) {
                                Toast.makeText(mContext,"创建多人音视频房间失败，错误码" + i,Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new AddressBackEventBus(false));
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                Toast.makeText(mContext,"创建多人音视频房间异常，错误码" + throwable.toString(),Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new AddressBackEventBus(false));
                            }
                        });
                    }

                    @Override
                    public void onFailed(int i) {
                        // Team creation failed, so no room is attempted. The progress dialog is
                        // dismissed and listeners receive a false result.
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(mContext, "错误码==》"+i, Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(new AddressBackEventBus(false));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(new AddressBackEventBus(false));
                    }
                });
        // These lines run synchronously right after the request is queued. The callbacks therefore
        // rely only on videoList, never on the selection list.
        idList.clear();
        SelectItemEventBus.getList().clear();
        ArchApplication.deleteAllActivity();


    }

    /**
     * 群聊添加成员
     * */
    public void addMember(String teamId){
        // The selected user ids are collected in selection order and sent to the team in a single
        // addMembersEx request.
        List<SelectAddressBean> list = SelectItemEventBus.getList();
        List<String> accounts = new ArrayList<>();
        for(int i =0; i < list.size(); i++){
            accounts.add(list.get(i).getUserId());
            Log.e("LYYY","邀请人id=======》"+list.get(i).getUserId());
            if(i == list.size()-1){
                break;
            }
        }
        NIMClient.getService(TeamService.class).addMembersEx(teamId,accounts,null,null)
                .setCallback(new RequestCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> strings) {
                        // The ids returned on success are logged one per line.
                        if (strings != null) {
                            for (int i = 0; i < strings.size(); i++) {
                                Log.e("LYYY",strings.get(i));
                            }
                        }
                        // A non-empty returned list is passed to
                        // TeamHelper.onMemberTeamNumOverrun, and no result event is posted in that
                        // case. A null or empty list counts as full success.
                        if(strings != null && !strings.isEmpty()){
                            TeamHelper.onMemberTeamNumOverrun(strings,mContext);
                        }else{
                            ToastHelper.showToast(mContext, "添加群成员成功");
                            EventBus.getDefault().post(new AddressBackEventBus(true));
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        // For code 810 the team_invite_members_success string is shown instead of
                        // the generic failure text. Both branches still post a false result.
                        if (i == 810) {
                            ToastHelper.showToast(mContext, R.string.team_invite_members_success);
                        } else {
                            ToastHelper.showToast(mContext, "invite members failed, code=" + i);
                            Log.e("SelectButtomView", "invite members failed, code=" + i);
                        }
                        EventBus.getDefault().post(new AddressBackEventBus(false));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        EventBus.getDefault().post(new AddressBackEventBus(false));
                    }
                });
        idList.clear();
        SelectItemEventBus.getList().clear();
        ArchApplication.deleteAllActivity();
    }

    /**
     * 转发给联系人
     * */
    public void selectPeopleTranspond(IMMessage imMessage){
        //单聊
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        // One P2P forward copy is built and sent for each selected user. The list is read on every
        // iteration, before the clearing that follows the loop.
        for (int i = 0; i < SelectItemEventBus.getList().size(); i++) {
            IMMessage message = MessageBuilder.createForwardMessage(imMessage, SelectItemEventBus.getList().get(i).getUserId(),sessionTypeEnum);
            NIMClient.getService(MsgService.class).sendMessage(message,false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Each send has its own callback, so listeners can receive one
                    // AddressBackEventBus per recipient. An empty selection posts none.
                    EventBus.getDefault().post(new AddressBackEventBus(true));
                }

                @Override
                public void onFailed(int i) {
                    Log.e("SelectButtomView","错误码===>"+i);
                    EventBus.getDefault().post(new AddressBackEventBus(false));
                }

                @Override
                public void onException(Throwable throwable) {
                    Log.e("SelectButtomView","错误信息==>"+throwable.getMessage());
                    EventBus.getDefault().post(new AddressBackEventBus(false));
                }
            });
        }
        idList.clear();
        SelectItemEventBus.getList().clear();
        ArchApplication.deleteAllActivity();
    }


    /**
     * 音频聊天：房间创建成功，处理音频群聊消息
     * @param teamId 群id
     * @param accounts 创建房间时邀请的指定群成员id列表
     *
     */
    private void onCreateRoomSuccess(String teamId,List<String> accounts){
        // send team avchat start tip
        IMMessage message = MessageBuilder.createTipMessage(teamId, SessionTypeEnum.Team);
        // The start tip is stored only on this device. History, roaming and push are all switched
        // off, so it is neither pushed nor synced to other devices.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enablePush = false;
        // The display name leaves out the current account and is used both as the tip text prefix
        // and as the prefix of the push text below.
        String teamName = TeamHelper.getDisplayNameWithoutMe(teamId, DemoCache.getAccount());//去除自己名字
        message.setContent(teamName + mContext.getString(R.string.t_avchat_start));
        message.setConfig(config);
        sendMessage(message);

        // send team avchat notification to team members
        String roomId = teamId;
        String content = TeamHelper.getTeamName(teamId);//群名字
        //对语音邀请人的通知内容封装
        String teamAvChatNotificationContent = TeamAVChatProfile.sharedInstance().buildContent(roomId, teamId, accounts,content);
        CustomNotificationConfig notifiConfig = new CustomNotificationConfig();
        // Push and unread counting are enabled and the sender nickname is hidden from the push.
        // Together with sendToOnlineUserOnly(false), this lets offline invitees receive the
        // invitation later.
        notifiConfig.enablePush = true;
        notifiConfig.enablePushNick = false;
        notifiConfig.enableUnreadCount = true;
        // Each invitee gets a separate P2P custom notification rather than one team-wide message,
        // so only the listed accounts are invited.
        for (String toAccount : accounts) {
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(toAccount);
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setConfig(notifiConfig);
            notification.setContent(teamAvChatNotificationContent);
            notification.setApnsText(teamName + mContext.getString(R.string.t_avchat_push_content));//简易通知栏内容
            notification.setSendToOnlineUserOnly(false);
            NIMClient.getService(MsgService.class).sendCustomNotification(notification);//给对象发通知
        }
    }

    /**
     * The send result is not observed, so a failed tip message produces no event.
     */
    private void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * 多选模式下消息发送接口
     * */
    public void multipleChoiceTransmit(){
        // The ids and names are built as parallel lists, so index i in both lists refers to the
        // same selected person.
        List<SelectAddressBean> list = SelectItemEventBus.getList();
        ArrayList<String> id = new ArrayList<>();
        ArrayList<String> name = new ArrayList<>();
        for(int i = 0; i< list.size(); i++){
            id.add(list.get(i).getUserId());
            name.add(list.get(i).getName());
        }
        // The picks are handed over before the selection is cleared. The true result is posted
        // last, after the open activities have been removed.
        EventBus.getDefault().post(new MultipleChoiceEventBus(id,name));
        idList.clear();
        SelectItemEventBus.getList().clear();
        ArchApplication.deleteAllActivity();
        EventBus.getDefault().post(new AddressBackEventBus(true));
    }

    /**
     * 用于多次启动此类实体时界面刷新
     */
    public boolean refreshView(){
        // The create button's state comes only from the selection size: one or more picks enable
        // it and zero disables it. The boolean result lets the caller follow the same state.
        if(SelectItemEventBus.getList().size() > 0){
            haveClickItem();
            return true;
        }else{
            nullClickItem();
            return false;
        }
    }

    /**
     * 创建按钮可点击
     * */
    public void haveClickItem(){
        // The background changes together with the enabled flag, so the button's look always
        // matches whether it can be clicked.
        create.setBackground(mContext.getDrawable(R.drawable.group_create_has_bg));
        create.setEnabled(true);
    }

    /**
     * 创建按钮不可点击
     * */
    public void nullClickItem(){
        create.setBackground(mContext.getDrawable(R.drawable.group_create_null_bg));
        create.setEnabled(false);
    }

    private class LaunchTransaction implements Serializable {
        private String teamID;
        private String roomName;


        public String getRoomName() {
            return roomName;
        }

        public String getTeamID() {
            return teamID;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setTeamID(String teamID) {
            this.teamID = teamID;
        }
    }
}
