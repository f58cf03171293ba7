/*
 * Checks under Robolectric that RouteServiceManager resolves cross-module service interfaces. One
 * is looked up by its type alone, the other by its type plus a route path.
 */
package com.arch.demo.common.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.arch.demo.common.arouter.app.IAppService;
import com.arch.demo.common.arouter.monitoring.IMonitoringService;
import com.luck.picture.lib.tools.SPUtils;
import com.prilafen.monitoring.MonitoringService;
import com.prilafen.monitoring.ui.list.MonitoringFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The modules reach each other's services through the route tables generated at build time.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteServiceManagerTest {
    @Test
    public void appServiceGivesTheStoredToken() {
        // The value stored under the token key in SPUtils is exactly what the app service returns.
        SPUtils.getInstance().put("token", "token-42");
        assertEquals("token-42", RouteServiceManager.provide(IAppService.class).getToken());
    }

    @Test
    public void monitoringServiceByItsPath() {
        IMonitoringService service = RouteServiceManager.provide(IMonitoringService.class, "/monitoring/monitoring_service");
        assertTrue(service instanceof MonitoringService);
        // The service found by path also hands out the monitoring list fragment.
        assertTrue(service.getMonitoringFragment() instanceof MonitoringFragment);
        // A path bound to one service yields null when it is requested as a different interface.
        assertNull(RouteServiceManager.provide(IAppService.class, "/monitoring/monitoring_service"));
    }
}
