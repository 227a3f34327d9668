package co.taldevex.driver.app;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric runs this in place of TaldeVexApplication for each test. A phone starts each run in a new
 * process; here the JVM stays, so the statics that a process would start empty with (the shared HTTP
 * client with its cookies, the event bus with its subscribers) are dropped first.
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
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
