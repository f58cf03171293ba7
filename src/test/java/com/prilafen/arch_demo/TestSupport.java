package com.prilafen.arch_demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.luck.picture.lib.tools.SPUtils;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.LoginBean;
import com.prilafen.network.MonitoringNetworkApi;

import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Shared by the tests: the backend stand-in on loopback (the JVM proxy points the app's fixed
 * addresses at it), logging in through the app's API, and waiting for async results.
 */
public final class TestSupport {
    private static BackendServer sBackend;

    private TestSupport() {
    }

    /** Plain and Robolectric tests each hold their own stand-in, so the proxy is set on every call. */
    public static synchronized BackendServer backend() {
        if (sBackend == null) {
            sBackend = BackendServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sBackend.port()));
        return sBackend;
    }

    /** Logs in through the backend API and stores the token where the app keeps it. */
    public static LoginBean.Data loginToBackend(String phone) {
        MonitoringApiInterface api = MonitoringNetworkApi.getService(MonitoringApiInterface.class);
        api.sendVerify(phone).blockingFirst();
        LoginBean bean = api.login(phone, backend().lastCode(phone)).blockingFirst();
        SPUtils.getInstance().put("token", bean.getData().getToken());
        return bean.getData();
    }

    /** Runs the main looper until the condition holds; network results arrive from io threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
