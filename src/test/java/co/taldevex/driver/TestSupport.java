package co.taldevex.driver;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import co.taldevex.driver.app.TaldeVexApplication;
import timber.log.Timber;

import static org.junit.Assert.assertTrue;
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

    /** True when a user sees the view: shown, and with some of it on screen. */
    public static boolean seen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect onScreen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(onScreen) && onScreen.width() > 0 && onScreen.height() > 0;
    }

    /** Taps the view as a user would, which needs it seen. */
    public static void tap(View view) {
        assertTrue("a user can't see " + view, seen(view));
        view.performClick();
    }

    /** Installs a package, signed and with a launcher activity, for the app's package checks. */
    public static void installApp(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.signatures = new Signature[]{new Signature("00")};
        pm.installPackage(app);
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** What the WeChat SDK has logged in this test, one line each. */
    public static String weChatSdkLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.tag.startsWith("MicroMsg")) log.append(item.msg).append('\n');
        return log.toString();
    }

    /** Collects, until Timber.uprootAll(), the errors that ErrorSubscriber only logs (tag "Exception"). */
    public static List<String> loggedErrors() {
        List<String> errors = new CopyOnWriteArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("Exception".equals(tag)) errors.add(message);
            }
        });
        return errors;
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
