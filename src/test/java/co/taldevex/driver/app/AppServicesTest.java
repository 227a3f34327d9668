/*
 * Robolectric tests of the app's background work against a backend server started once per class.
 * They cover binding the push alias when a user id is set, and dropping a pending alias retry for
 * an earlier user after logout, using a JPush shadow that answers on the main looper. They also
 * cover the monitor service starting the trace service for a saved user, and the monitor keeping
 * exactly one polling thread across repeated start commands until it is destroyed. Threads are
 * counted by their enclosing class, so a thread left by an earlier test is excluded by taking a
 * snapshot first.
 */
package co.taldevex.driver.app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.service.MonitorService;
import co.taldevex.driver.data.remote.model.User;

import static co.taldevex.driver.TestSupport.app;
import static org.junit.Assert.assertEquals;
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
        // Passes once the backend's log text contains the id, which waitFor polls while running
        // the main looper.
        TestSupport.waitFor(() -> server.logs().contains("10001"));
    }

    /** JPush whose server times out (6002) for user 10001's alias; it keeps the aliases it was asked to bind. */
    @Implements(JPushInterface.class)
    public static class TimingOutJPush {
        /**
         * Records every alias the app asks to bind, in call order. It is static, so it keeps
         * entries across the tests of this class that use the shadow.
         */
        static final List<String> aliases = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void setAlias(Context context, String alias, TagAliasCallback callback) {
            aliases.add(alias);
            // The result is posted rather than returned at once, so the callback runs only when
            // the test runs the main looper, as with an answer that arrives later.
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult("10001".equals(alias) ? 6002 : 0, alias, null));
        }
    }

    @Test
    @Config(shadows = TimingOutJPush.class)
    public void aliasRetryOfAnEarlierUserIsDroppedAtLogout() throws Exception {
        app().getAppComponent().userManager().setUserId(10001);
        // Delivers the timeout result for 10001 before logout, so the app has its retry pending
        // when the user changes.
        shadowOf(Looper.getMainLooper()).idle();
        app().getAppComponent().userManager().logout();
        app().getAppComponent().userManager().setUserId(10002);
        // Runs every task the looper is given within 11 s, including delayed retries. A retry for
        // 10001 firing in that time would make it, not 10002, the last alias.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("10002", TimingOutJPush.aliases.get(TimingOutJPush.aliases.size() - 1));
    }

    @Test
    public void monitorStartsTraceForLoggedInUser() throws Exception {
        User user = new User();
        user.setPhone("13800138000");
        app().getAppComponent().userManager().saveUser(user);
        // Cleared so that the only start the loop below can find is one made by the monitor.
        shadowOf(app()).clearStartedServices();
        Robolectric.buildService(MonitorService.class).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 15000;
        Intent started = null;
        // Checks every 200 ms for up to 15 s, sleeping without running the main looper, unlike
        // waitFor.
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            started = shadowOf(app()).getNextStartedService();
        }
        assertTrue(started != null && "com.baidu.trace.LBSTraceService".equals(started.getComponent().getClassName()));
    }

    /** The monitor's polling threads that are alive. */
    private static Set<Thread> monitorThreads() {
        Set<Thread> threads = new HashSet<>();
        // Counts a thread as the monitor's only when its class is declared inside MonitorService.
        // A plain Thread running a lambda would not be counted.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && t.getClass().getEnclosingClass() == MonitorService.class) threads.add(t);
        return threads;
    }

    @Test
    public void monitorPollsOnOneThreadUntilDestroyed() throws Exception {
        // Snapshot of monitor threads still alive from earlier tests in this JVM, removed from
        // each later count.
        Set<Thread> before = monitorThreads();
        // Two start commands in a row; the wait below demands exactly one new thread, so the
        // second start must not spawn another.
        ServiceController<MonitorService> service = Robolectric.buildService(MonitorService.class).create().startCommand(0, 1).startCommand(0, 2);
        TestSupport.waitFor(() -> { Set<Thread> t = monitorThreads(); t.removeAll(before); return t.size() == 1; });
        service.destroy();
        // After destroy, every thread that appeared since the snapshot has to end.
        TestSupport.waitFor(() -> { Set<Thread> t = monitorThreads(); t.removeAll(before); return t.isEmpty(); });
    }
}
