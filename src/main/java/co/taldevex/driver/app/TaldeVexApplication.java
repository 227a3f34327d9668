/*
 * Initializes the app once, in the main process only: it builds the dependency graph around a
 * shared ActivityStack and installs crash handling, layout scaling, LeakCanary, speech, a
 * monitoring service, Bugly and JPush. Other processes of the package skip all of it, so
 * getInstance, getActivityStack and getAppComponent return null there. The static instance and the
 * leak watcher are exposed for code that holds only a Context.
 */
package co.taldevex.driver.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import cn.jpush.android.api.JPushInterface;

import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.app.component.AppModule;
import co.taldevex.driver.app.component.ComponentBuilder;
import co.taldevex.driver.app.component.HttpComponent;
import co.taldevex.driver.app.service.MonitorService;
import co.taldevex.driver.app.trace.TraceModule;
import co.taldevex.driver.data.remote.ApiModule;
import co.taldevex.driver.data.remote.cache.CacheProviderModule;
import co.taldevex.driver.function.bug.BugReportActivity;
import co.taldevex.driver.network.HttpModule;
import co.taldevex.driver.network.NetworkModule;
import co.taldevex.driver.network.client.HttpClientModule;
import co.taldevex.driver.util.NavigationBarUtil;

import com.blankj.utilcode.utils.Utils;
import com.iflytek.cloud.SpeechUtility;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;

public class TaldeVexApplication extends MultiDexApplication {

    private static TaldeVexApplication instance;

    public static TaldeVexApplication getInstance() {
        return instance;
    }

    /**
     * Matches this process id against the running app processes and returns null when none
     * matches, which onCreate then treats as a secondary process.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * Assumes the context's application is this class; returns null in processes where onCreate
     * skipped initLeakCanary.
     */
    public static RefWatcher getRefWatcher(Context context) {
        TaldeVexApplication application = (TaldeVexApplication) context.getApplicationContext();
        return application.leakRefWatcher;
    }

    private RefWatcher leakRefWatcher;

    protected void initLeakCanary() {
        // LeakCanary.install() returns a RefWatcher
        leakRefWatcher = LeakCanary.install(this);
    }

    protected ActivityStack activityStack;

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    /**
     * Builds a new NetworkModule on every call.
     */
    public NetworkModule getNetworkModule() {
        return new NetworkModule(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    private AppComponent appComponent;

    public HttpComponent createHttpComponent() {
        return HttpComponent.builder().httpModule(new HttpModule()).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 仅在主进程中初始化
        String processName = getProcessName(getApplicationContext());
        String packageName = getApplicationInfo().packageName;
        // getProcessName can return null, and null never equals the package name, so
        // initialization is skipped in that case too.
        if (!packageName.equals(processName)) {
            return;
        }
        // instance is set only after the main-process check above.
        instance = this;
        // The guard keeps an existing graph if onCreate runs again on the same object; the
        // ActivityStack is created first because AppModule receives it.
        if (appComponent == null) {
            activityStack = new ActivityStack(this);
            appComponent = ComponentBuilder.builder()
                    .appModule(new AppModule(this, activityStack))
                    .networkModule(getNetworkModule())
                    .httpComponent(createHttpComponent())
                    .httpClientModule(new HttpClientModule())
                    .apiModule(new ApiModule())
                    .cacheProviderModule(new CacheProviderModule())
                    .traceModule(new TraceModule(this))
                    .build();
            appComponent.inject(this);
        }
        // 应用崩溃捕获
        CustomActivityOnCrash.install(this);
        // BugReportActivity is shown after a crash, but not when the crash happens while the app
        // is in the background.
        CustomActivityOnCrash.setErrorActivityClass(BugReportActivity.class);
        CustomActivityOnCrash.setLaunchErrorActivityWhenInBackground(false);
        // 设备没有导航栏时
        if (!NavigationBarUtil.hasNavigationBar(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // AutoLayout sizes against the full device size only on devices with no navigation bar
            // running KitKat or later.
            com.zhy.autolayout.config.AutoLayoutConifg.getInstance().useDeviceSize();
        }
        Utils.init(this);
        // 初始化 RefWatcher
        initLeakCanary();
        /*
        设置app的id
         */
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        // 启动监控服务
        monitorIntent = new Intent(this, MonitorService.class);
        startService(monitorIntent);

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        JPushInterface.init(this);
        // 最大只显示5条通知
        JPushInterface.setLatestNotificationNumber(this, 5);
    }
    private Intent monitorIntent;

    @Override
    public void onTerminate() {
        // Drops the component graph and the leak watcher and destroys the ActivityStack, which
        // also unregisters it from EventBus.
        super.onTerminate();
        if (appComponent != null) {
            appComponent = null;
        }
        if (activityStack != null) {
            activityStack.destroy();
            activityStack = null;
        }
        if (leakRefWatcher != null) {
            leakRefWatcher = null;
        }
    }
}
