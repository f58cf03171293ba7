/* Stand-in for the IM SDK: the in-memory server and the logged-in client's view of it. */
package com.netease.nimlib.sdk;

import android.app.ActivityThread;
import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every account's data and which account is logged in here; messages and teams live in
 * {@link Messages} and {@link Teams}. One instance per running application, so each Robolectric
 * test starts afresh, with the company's staff as its accounts.
 */
final class Server implements AuthService, AuthServiceObserver, UserService, NosService, SystemMessageService {
    /** No account is logged in. */
    static final int NOT_LOGGED_IN = 401;
    /** The logged-in account may not do this (not a team member, not the owner). */
    static final int FORBIDDEN = 403;
    /** No such team, session or file. */
    static final int NOT_FOUND = 404;
    /** The invitations were sent; the invited accounts join once they agree. */
    static final int INVITE_SENT = 810;
    /** A team would pass {@link Teams#MEMBER_LIMIT}. */
    static final int TOO_MANY = 413;
    /** No account to log in. */
    static final int BAD_ARGUMENT = 414;

    private static Server instance;

    final Application application = ActivityThread.currentApplication();
    final Messages messages = new Messages(this);
    final Teams teams = new Teams(this);
    boolean notificationOn;
    StatusBarNotificationConfig statusBarConfig;

    private final Map<String, User> users = new HashMap<>();
    /** Per account, ids of the teams others added it to: its system messages. */
    private final Map<String, List<String>> invitations = new HashMap<>();
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private String account;
    private int kickedClientType;
    private int kickedCustomClientType;

    /** The backend stand-in's data set: each employee is an IM account (id) with its name and portrait. */
    private static final String STAFF = "/standin/backend/data.json";

    private static final class Staff {
        List<Employee> employees;
    }

    private static final class Employee {
        String id, empName, portrait;
    }

    private Server() {
        try (Reader in = new InputStreamReader(Server.class.getResourceAsStream(STAFF), StandardCharsets.UTF_8)) {
            for (Employee e : new Gson().fromJson(in, Staff.class).employees) {
                User user = seen(e.id);
                user.name = e.empName;
                user.avatar = e.portrait;
            }
        } catch (IOException e) {
            throw new IllegalStateException(STAFF + " could not be read", e);
        }
    }

    static synchronized Server get() {
        if (instance == null || instance.application != ActivityThread.currentApplication()) {
            instance = new Server();
        }
        return instance;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register && observer != null) {
            observers.add(observer);
        }
    }

    /** Tells {@code event} to the observers still registered when it is delivered. */
    static <T> void tell(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : new ArrayList<>(observers)) {
            post(() -> {
                if (observers.contains(observer)) {
                    observer.onEvent(event);
                }
            });
        }
    }

    /** The logged-in account, null when none is. */
    String account() {
        return account;
    }

    /** Notes that {@code account} exists, so that its profile can be asked for. */
    User seen(String account) {
        return users.computeIfAbsent(account, User::new);
    }

    /** The nick of {@code account}, empty when it has none. */
    String nick(String account) {
        User user = users.get(account);
        return user == null ? "" : user.name;
    }

    /** Keeps a system message for {@code account}: it was added to team {@code teamId}. */
    void invite(String account, String teamId) {
        invitations.computeIfAbsent(account, a -> new ArrayList<>()).add(teamId);
    }

    /** See {@link OtherClient#login}. */
    void kick(int clientType, int customClientType) {
        if (account == null) {
            return;
        }
        account = null;
        kickedClientType = clientType;
        kickedCustomClientType = customClientType;
        tell(statusObservers, StatusCode.KICKOUT);
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return Call.failed(BAD_ARGUMENT);
        }
        account = info.getAccount();
        seen(account);
        messages.deliverNotifications();
        return Call.succeeded(info);
    }

    @Override
    public void logout() {
        account = null;
    }

    @Override
    public int getKickedClientType() {
        return kickedClientType;
    }

    @Override
    public int getKickedCustomClientType() {
        return kickedCustomClientType;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    @Override
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (account == null) {
            return Call.failed(NOT_LOGGED_IN);
        }
        User user = seen(account);
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? "" : field.getValue().toString();
            if (field.getKey() == UserInfoFieldEnum.Name) {
                user.name = value;
            } else if (field.getKey() == UserInfoFieldEnum.AVATAR) {
                user.avatar = value;
            }
        }
        return Call.succeeded(null);
    }

    /** Copies the file into the cache directory when the main looper next runs, unless aborted before. */
    @Override
    public AbortableFuture<String> upload(File file, String mimeType) {
        if (account == null) {
            return Call.failed(NOT_LOGGED_IN);
        }
        Call<String> call = new Call<>();
        call.defer(() -> {
            if (file == null || !file.isFile()) {
                call.finish(NOT_FOUND, null, null);
                return;
            }
            File dir = new File(application != null ? application.getCacheDir()
                    : new File(System.getProperty("java.io.tmpdir")), "nos");
            dir.mkdirs();
            try {
                File copy = File.createTempFile("upload", "-" + file.getName(), dir);
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                call.finish(ResponseCode.RES_SUCCESS, Uri.fromFile(copy).toString(), null);
            } catch (IOException e) {
                call.finish(0, null, e);
            }
        });
        return call;
    }

    @Override
    public int querySystemMessageUnreadCountBlock() {
        List<String> teamIds = account == null ? null : invitations.get(account);
        return teamIds == null ? 0 : teamIds.size();
    }

    /** Profile of one account; updated in place. */
    static final class User implements NimUserInfo {
        private final String account;
        private String name = "";
        private String avatar = "";

        User(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
