package co.taldevex.driver.app;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.service.MonitorService;
import co.taldevex.driver.data.remote.model.User;

import static co.taldevex.driver.TestSupport.app;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    @Test
    public void loginBindsPushAliasAndLogsIt() throws Exception {
        app().getAppComponent().userManager().setUserId(10001);
        TestSupport.waitFor(() -> server.logs().contains("10001"));
    }

    @Test
    public void monitorStartsTraceForLoggedInUser() throws Exception {
        User user = new User();
        user.setPhone("13800138000");
        app().getAppComponent().userManager().saveUser(user);
        shadowOf(app()).clearStartedServices();
        Robolectric.buildService(MonitorService.class).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 15000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            started = shadowOf(app()).getNextStartedService();
        }
        assertTrue(started != null && "com.baidu.trace.LBSTraceService".equals(started.getComponent().getClassName()));
    }
}
