/*
 * Accessors for the app-wide objects, implemented by ComponentBuilder, where every accessor hands
 * out the same instance on repeated calls.
 */
package co.taldevex.driver.app.component;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.app.speech.VoiceManager;
import co.taldevex.driver.app.trace.TraceManager;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.UserManager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The application-wide component: one instance of each app service, handed to the feature components.
 */
public interface AppComponent {

    TaldeVexApplication application();

    ActivityStack activityStack();

    AccountStore accountStore();

    UserManager userManager();

    RemoteServices remoteServices();

    RemoteSource remoteSource();

    TraceManager traceManager();

    VoiceManager getVoiceHelper();

    Gson getJsonConverter();

    IWXAPI wxApi();

    /**
     * ComponentBuilder's version passes the application to a no-op injector, so nothing on it is
     * set.
     */
    void inject(TaldeVexApplication application);
}
