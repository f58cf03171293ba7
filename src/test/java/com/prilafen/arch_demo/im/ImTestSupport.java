package com.prilafen.arch_demo.im;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.TestSupport;
import com.prilafen.arch_demo.application.ArchApplication;
import com.prilafen.arch_demo.im.main.activity.CreateGroupActivity;
import com.prilafen.arch_demo.im.main.activity.SelectButtomView;
import com.prilafen.arch_demo.im.main.bean.SelectAddressBean;
import com.prilafen.arch_demo.im.main.bean.SelectItemEventBus;
import com.prilafen.arch_demo.im.main.ui.MenuItemPopWindow;
import com.prilafen.monitoring.api.bean.LoginBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared by the address book tests: logging in to the backend and the IM, IM data made the way
 * the app makes it, clearing the statics the screens share, and reading views.
 */
public final class ImTestSupport {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private ImTestSupport() {
    }

    /** Clears the selection, the mode flags, the breadcrumb stack and gives EventBus a fresh bus. */
    public static void reset() {
        SelectItemEventBus.setList(new ArrayList<>());
        MenuItemPopWindow.isVideo = MenuItemPopWindow.isCreateGroup = MenuItemPopWindow.isAddress = false;
        MenuItemPopWindow.isAddMember = MenuItemPopWindow.isPeopleTranspond = false;
        MenuItemPopWindow.isMultipleTranspond = false;
        MenuItemPopWindow.TeamId = "";
        SelectButtomView.mIMMessage = null;
        CreateGroupActivity.REQUEST_CODE = -1;
        ArchApplication.catalogueBeanList.clear();
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity as the system would; {@link #destroyAll} ends it after the test. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    public static void destroyAll() {
        for (ActivityController<?> controller : STARTED) {
            controller.destroy();
        }
        STARTED.clear();
        RxJavaPlugins.reset();
    }

    /** Holds the requests the app puts on the io scheduler; each runs when the test runs it. */
    public static List<Runnable> holdIo() {
        List<Runnable> held = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));
        return held;
    }

    /** Starts CreateGroupActivity and waits for its company card, so no load outlives the test. */
    public static CreateGroupActivity startCreateGroup(Intent intent) {
        CreateGroupActivity activity = start(CreateGroupActivity.class, intent);
        TestSupport.waitFor(() -> !text(activity, R.id.company_name).isEmpty());
        return activity;
    }

    /** Logs in to the backend and the IM as the employee with this phone; answers its account. */
    public static String login(String phone) {
        LoginBean.Data data = TestSupport.loginToBackend(phone);
        SPUtils.getInstance().put("username", data.getUserName());
        imLogin(data.getWyAccount());
        return data.getWyAccount();
    }

    /** Logs the IM client in as account (another account's login replaces the current one). */
    public static void imLogin(String account) {
        ImTestSupport.<LoginInfo>query(callback -> NimUIKit.login(new LoginInfo(account, "token"), callback));
        DemoCache.setAccount(account);
    }

    /** Sends a text tip to a P2P contact or a team and waits for the IM to take it. */
    public static IMMessage send(String sessionId, SessionTypeEnum type, String text) {
        IMMessage message = MessageBuilder.createTipMessage(sessionId, type);
        message.setContent(text);
        return send(message);
    }

    /** Sends the message and waits for the IM to take it. */
    public static IMMessage send(IMMessage message) {
        ImTestSupport.<Void>query(callback -> NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(callback));
        return message;
    }

    /** Creates a team owned by the logged-in account; answers its id. */
    public static String createTeam(String name, List<String> members) {
        Map<TeamFieldEnum, Serializable> fields = new EnumMap<>(TeamFieldEnum.class);
        fields.put(TeamFieldEnum.Name, name);
        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);
        return ImTestSupport.<CreateTeamResult>query(callback -> NIMClient.getService(TeamService.class)
                .createTeam(fields, TeamTypeEnum.Advanced, "", members).setCallback(callback)).getTeam().getId();
    }

    /** Answers the IM's answer to a query that reports through a callback. */
    public static <T> T query(Consumer<RequestCallbackWrapper<T>> request) {
        List<T> answer = new ArrayList<>();
        request.accept(new RequestCallbackWrapper<T>() {
            @Override
            public void onResult(int code, T result, Throwable exception) {
                answer.add(result);
            }
        });
        TestSupport.waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** The user ids of the shared selection, in its order. */
    public static List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        for (SelectAddressBean bean : SelectItemEventBus.getList()) {
            ids.add(bean.getUserId());
        }
        return ids;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The intent of the activity that activity started last (and forgets it). */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row view at position, after the list has laid out its rows. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
