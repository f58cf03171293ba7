/*
 * Drives LoginActivity, AgreementActivity and MainActivity under Robolectric against the backend
 * from TestSupport. It covers the form, the SMS code countdown, the input checks, a full login,
 * the kick-out notice and logout. Every test starts from an empty SPUtils store and a cleared
 * DemoCache, and each activity it starts is kept in started so that tearDown can take it down to
 * destroy. Results are read back from SPUtils keys, from DemoCache and the IM UI kit accounts,
 * from toasts and dialogs, and from the next intent a shadowed activity started.
 */
package com.prilafen.arch_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.tools.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.OtherClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.prilafen.arch_demo.im.DemoCache;
import com.prilafen.arch_demo.im.config.preference.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The login screen, its SMS code, login, agreement, kick-out notice and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every controller built through start or added by a test; tearDown takes each one down in
     * list order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Together with the two clears below, this runs before each test so no test sees another
        // test's stored session or cached account.
        TestSupport.backend();
        SPUtils.getInstance().clear();
        DemoCache.clear();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Takes each started activity through pause, stop and destroy so none stays alive past
            // its test.
            controller.pause().stop().destroy();
        }
    }

    private LoginActivity start(Intent intent) {
        // setup() runs create, start and resume before the activity is handed back.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private LoginActivity launch() {
        // Uses the package's launch intent, the same one the launcher sends.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The SMS code goes into etPassword, and agree sets the agreement box.
     */
    private static void fill(LoginActivity activity, String phone, String code, boolean agree) {
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(code);
        ((CheckBox) activity.findViewById(R.id.cbArgee)).setChecked(agree);
    }

    /** Opens the kick-out notice from another screen, as ChatFragment's logout path does. */
    private LoginActivity kickOutNotice(Activity from, String desc) {
        // Calls LoginActivity.start on from with true and the description, then builds a real
        // LoginActivity from the intent that call fired.
        LoginActivity.start(from, true, desc);
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static void putSession() {
        // Stores key plus -value under each of nine session keys, so token becomes token-value.
        // Tests can then tell which keys a path clears and which it keeps.
        for (String key : new String[] {"username", "phone", "token", "wyAccount", "wyToken", "authorityList",
                "approval", "visitor_phone", "portrait"}) {
            SPUtils.getInstance().put(key, key + "-value");
        }
    }

    @Test
    public void launcherShowsTheLoginForm() {
        LoginActivity activity = launch();
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertEquals("", text(activity, R.id.etPhone));
        assertEquals("", text(activity, R.id.etPassword));
        assertFalse(((CheckBox) activity.findViewById(R.id.cbArgee)).isChecked());
        assertEquals("发送验证码", text(activity, R.id.tvVerify));
        assertEquals("《用户服务协议》", text(activity, R.id.tvAgreement));
        assertEquals("登录", text(activity, R.id.btLogin));
    }

    // The countdown rule: one send per 60 s, then the label comes back.
    @Test
    public void smsCodeIsSentAndLocksTheButtonFor60Seconds() {
        String phone = "13800138003";
        // The code held before the click, which may be null, so the wait below passes only once a
        // new code has been issued.
        String before = TestSupport.backend().lastCode(phone);
        LoginActivity activity = launch();
        fill(activity, phone, "", false);
        activity.findViewById(R.id.tvVerify).performClick();
        TestSupport.waitFor(() -> TestSupport.backend().lastCode(phone) != null
                && !TestSupport.backend().lastCode(phone).equals(before));
        String code = TestSupport.backend().lastCode(phone);
        assertEquals("验证码已发送，请稍候", ShadowToast.getTextOfLatestToast());
        // The label switches to the countdown at once, starting from 60.
        assertEquals("60s后可再次发送", text(activity, R.id.tvVerify));

        // After 55 s the countdown label is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertTrue(text(activity, R.id.tvVerify).endsWith("s后可再次发送"));
        // A click during the countdown must send no new code; the last assert checks that the code
        // is unchanged.
        activity.findViewById(R.id.tvVerify).performClick();
        // 55 s plus 6 s makes 61 s, past the 60 s lock, so the send label returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("发送验证码", text(activity, R.id.tvVerify));
        assertEquals(code, TestSupport.backend().lastCode(phone));
    }

    @Test
    public void phoneOfOtherLengthSetsErrorAndSendsNothing() {
        LoginActivity activity = launch();
        // Ten digits, one short of the eleven-digit numbers used elsewhere, count as a wrong phone
        // number.
        fill(activity, "1380013800", "", false);
        activity.findViewById(R.id.tvVerify).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("请输入正确的手机号码", ((EditText) activity.findViewById(R.id.etPhone)).getError().toString());
        assertEquals("发送验证码", text(activity, R.id.tvVerify));
        // No code was recorded for that number, so the check stopped before any request.
        assertNull(TestSupport.backend().lastCode("1380013800"));
    }

    @Test
    public void loginStoresTheSessionOpensHomeAndLogsInToTheIm() {
        String phone = "13800138001";
        // Uses the same before-and-after check as the countdown test, so a code left by an earlier
        // test is never used.
        String before = TestSupport.backend().lastCode(phone);
        LoginActivity activity = launch();
        fill(activity, phone, "", true);
        activity.findViewById(R.id.tvVerify).performClick();
        TestSupport.waitFor(() -> TestSupport.backend().lastCode(phone) != null
                && !TestSupport.backend().lastCode(phone).equals(before));
        ((EditText) activity.findViewById(R.id.etPassword)).setText(TestSupport.backend().lastCode(phone));
        activity.findViewById(R.id.btLogin).performClick();
        // Waits until the IM login has put an account in DemoCache, which is the last step of the
        // login path.
        TestSupport.waitFor(() -> DemoCache.getAccount() != null);

        SPUtils sp = SPUtils.getInstance();
        assertEquals("王建国", sp.getString("username"));
        assertFalse(sp.getString("token").isEmpty());
        assertEquals(phone, sp.getString("phone"));
        // The login phone is also stored as visitor_phone.
        assertEquals(phone, sp.getString("visitor_phone"));
        assertEquals(1, sp.getInt("approval"));
        assertEquals("[monitor, playback, im, admin]", sp.getString("authorityList"));
        assertEquals("emp1001", sp.getString("wyAccount"));
        assertEquals("f378f41dfe5aa1b4", sp.getString("wyToken"));
        assertFalse(sp.getString("portrait").isEmpty());
        // A successful login finishes the login screen and opens MainActivity.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("emp1001", DemoCache.getAccount());
        // The IM account is checked in all three places that hold it.
        assertEquals("emp1001", NimUIKit.getAccount());
        assertEquals("emp1001", NimUIKitImpl.getAccount());
        assertNotNull(UserPreferences.getStatusConfig());
    }

    @Test
    public void wrongCodeShowsLoginFailed() {
        LoginActivity activity = launch();
        // A code the backend never issued for this number.
        fill(activity, "13800138002", "wrong", true);
        activity.findViewById(R.id.btLogin).performClick();
        TestSupport.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(NimUIKit.getAccount());
        // A failed login stores no token.
        assertFalse(SPUtils.getInstance().contains("token"));
    }

    /** The checks stop before login shows its loading dialog and sends the request. */
    @Test
    public void emptyCodeOrUntickedAgreementSendsNothing() {
        LoginActivity activity = launch();
        // Empty code with the agreement ticked: the code check fails first, shown as a field error
        // with no toast.
        fill(activity, "13800138002", "", true);
        activity.findViewById(R.id.btLogin).performClick();
        assertEquals("请输入验证码", ((EditText) activity.findViewById(R.id.etPassword)).getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A code but no tick: the agreement check fails, shown as a toast.
        fill(activity, "13800138002", "123456", false);
        activity.findViewById(R.id.btLogin).performClick();
        assertEquals("先同意《用户服务协议》才能继续", ShadowToast.getTextOfLatestToast());
        // A null latest dialog confirms that no dialog of any kind opened.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensTheAgreement() {
        LoginActivity activity = launch();
        activity.findViewById(R.id.tvAgreement).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        // Building the fired intent proves that AgreementActivity starts and shows its toolbar.
        ActivityController<AgreementActivity> agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup();
        started.add(agreement);
        assertNotNull(agreement.get().findViewById(R.id.toolbar));
    }

    // A given description is shown as it is and the session stays.
    @Test
    public void kickOutNoticeShowsTheGivenDescription() {
        // The session is stored first so the test can check that it survives.
        putSession();
        kickOutNotice(launch(), "账号已在其他设备登录");
        ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("下线通知", dialog.getTitle().toString());
        assertEquals("账号已在其他设备登录", dialog.getMessage().toString());
        // A non-empty description leaves the stored session as it was.
        assertEquals("token-value", SPUtils.getInstance().getString("token"));
    }

    /** Without a description the notice names the kicking client; the session is cleared but visitor_phone stays. */
    @Test
    public void kickOutNoticeNamesTheOtherClientAndClearsTheSession() {
        putSession();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(home);
        // Logs in to the IM as emp1001, then OtherClient.login(16, 0) makes a client of type 16
        // log in on the same account.
        NIMClient.getService(AuthService.class).login(new LoginInfo("emp1001", "f378f41dfe5aa1b4"));
        OtherClient.login(16, 0);
        kickOutNotice(home.get(), "");
        // With an empty description the message is built from the kicking client; type 16 with 0
        // produces the label seen here.
        assertEquals("你的帐号在网页端0登录，被踢出下线，请注意帐号信息安全",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Seven session keys must be gone, while visitor_phone is kept; portrait is not checked
        // here.
        for (String key : new String[] {"username", "phone", "token", "wyAccount", "wyToken", "authorityList", "approval"}) {
            assertFalse(key, SPUtils.getInstance().contains(key));
        }
        assertEquals("visitor_phone-value", SPUtils.getInstance().getString("visitor_phone"));
        // The screen the notice was opened from is finished.
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void kickOutClientTypeLabels() {
        // Parallel arrays in which types[i] should give labels[i]. Types 4 and 64 share one label,
        // and each label ends with the 3 passed as the second argument.
        int[] types = {4, 64, 32, 16, 1};
        String[] labels = {"电脑端3", "电脑端3", "服务端3", "网页端3", "移动端3"};
        LoginActivity from = launch();
        for (int i = 0; i < types.length; i++) {
            // Logs in again each round so that every notice reflects that round's client type.
            NIMClient.getService(AuthService.class).login(new LoginInfo("emp1002", "8b5531f357c1ee48"));
            OtherClient.login(types[i], 3);
            kickOutNotice(from, "");
            String message = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
            assertTrue(message, message.startsWith("你的帐号在" + labels[i] + "登录"));
        }
    }

    @Test
    public void logoutClearsTheSessionButKeepsThePortrait() {
        putSession();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(home);
        // Starts an IM session so logout has one to end.
        NIMClient.getService(AuthService.class).login(new LoginInfo("emp1001", "f378f41dfe5aa1b4"));

        // Unlike the kick-out with no description, logout also clears visitor_phone but keeps
        // portrait.
        LoginActivity.logout(home.get());
        for (String key : new String[] {"username", "phone", "token", "wyAccount", "wyToken", "authorityList",
                "approval", "visitor_phone"}) {
            assertFalse(key, SPUtils.getInstance().contains(key));
        }
        assertEquals("portrait-value", SPUtils.getInstance().getString("portrait"));
        assertTrue(home.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        // Logged out of the IM: another client's login no longer kicks this one.
        OtherClient.login(16, 0);
        // The kicked client type staying 0 shows that the later login kicked nothing.
        assertEquals(0, NIMClient.getService(AuthService.class).getKickedClientType());
    }
}
