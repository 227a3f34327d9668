package co.taldevex.driver.app.component;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;

import com.iflytek.cloud.SpeechSynthesizer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Provides the application, its activity stack and the app-wide services built on them.
 */
public class AppModule {

    private final TaldeVexApplication application;
    private final ActivityStack activityStack;

    public AppModule(TaldeVexApplication application, ActivityStack activityStack) {
        this.application = application;
        this.activityStack = activityStack;
    }

    TaldeVexApplication provideApplication() {
        return application;
    }

    ActivityStack provideActivityStack() {
        return activityStack;
    }

    AccountStore provideAccountStore() {
        return new AccountStore(application);
    }

    File provideBaseDir() {
        return application.getCacheDir();
    }

    SpeechSynthesizer provideSpeechSynthesizer() {
        return SpeechSynthesizer.createSynthesizer(application, null);
    }

    /** Made and registered once with the app's WeChat id; share and WeChat pay send through it. */
    IWXAPI provideWxApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api;
    }
}
