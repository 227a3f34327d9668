package co.taldevex.driver.app;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric runs this in place of TaldeVexApplication for each test. A phone starts each run in a new
 * process; here the JVM stays, so the statics that a process starts with are set back first: the shared
 * HTTP client with its cookies and the event bus with its subscribers are dropped, and ButterKnife's click
 * gate, which a click re-opens only from the main looper's queue that a test's end drops, is opened.
 */
public class TestTaldeVexApplication extends TaldeVexApplication {

    @Override
    public void onCreate() {
        try {
            Field client = Class.forName("co.taldevex.driver.network.NetworkModule").getDeclaredField("okHttpClient");
            client.setAccessible(true);
            client.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** A phone never calls onTerminate; Robolectric does at each test's end, where the next test's start cleans up. */
    @Override
    public void onTerminate() {
    }
}
