package co.taldevex.driver;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.BackendServer;
import co.taldevex.driver.app.TaldeVexApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: a fresh backend stand-in per test class, and waiting for answers on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts a backend stand-in on a free port and points the app at it. Call from @BeforeClass, before
     * Robolectric creates the application.
     */
    public static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /** The application Robolectric created for this test. */
    public static TaldeVexApplication app() {
        return (TaldeVexApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
