/*
 * Hosts the main screen. On creation it registers with EventBus and, on a fresh start, loads
 * MainFragment as the root fragment; its presenter arrives through a MainComponent built in
 * injectComponent. On each resume it marks the account as not online, forwards lifecycle calls to
 * push notifications, and may open the system prompt for the battery optimisation exemption. An
 * AssignOrder event on the bus opens a confirm dialog that can lead to that order's detail screen.
 */
package co.taldevex.driver.function.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.AssignOrder;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.order.OrderDetailActivity;
import co.taldevex.driver.widget.ConfirmDialog;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Written on the Timer's background thread and read on the UI thread. It is volatile so the
     * reset is visible to the next back press.
     */
    private volatile boolean exitPending = false;
    /**
     * Set in onCreate. requestIgnoreBatteryOptimization dereferences it, so it must not be called
     * before onCreate.
     */
    private PowerManager powerManager;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds a new component on every call, so each injection gets its own presenter.
        DaggerMainComponent.builder()
                .applicationComponent(appComponent)
                .module(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressedSupport() {
        if (exitPending)
            finish();
        else {
            // The first press only shows a toast and sets the flag. Each such press starts a new
            // Timer that clears the flag two seconds later.
            Toasty.info(this, "再按一次退出应用", Toast.LENGTH_SHORT, true).show();
            exitPending = true;
            // a second back press within two seconds leaves the app
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public boolean isTransparentToolbar() {
        return true;
    }

    /**
     * Acts only on API 23 and above, and only while the package is not yet exempt. It then starts
     * the system request screen, addressed with a package: URI for this app. If starting it fails,
     * for example because no activity handles the action, the exception is printed and swallowed.
     */
    public void requestIgnoreBatteryOptimization() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String packageName = getPackageName();
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A restored state already holds the root fragment, so loading it again would add a
        // duplicate.
        if (savedInstanceState == null)
            loadRootFragment(R.id.container, MainFragment.newInstance());
        registerFragmentLifecycleCallbacks(new me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentSupportVisible(me.yokeyword.fragmentation.SupportFragment fragment) {
            }

            @Override
            public void onFragmentCreated(me.yokeyword.fragmentation.SupportFragment fragment, Bundle bundle) {
                super.onFragmentCreated(fragment, bundle);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the account's online
        // flag is reset each time the screen returns.
        getAppComponent().accountStore().setOnline(false);
        JPushInterface.onResume(this);
        requestIgnoreBatteryOptimization();
    }

    /**
     * EventBus calls this for each AssignOrder posted while the activity is registered, that is
     * between onCreate and onDestroy. No thread mode is given, so it runs on the posting thread.
     */
    @Subscribe
    public void AssignDialog(final AssignOrder order) {
        final ConfirmDialog dialog = ConfirmDialog.builder(this)
                .setBannerRes(R.mipmap.dialog_banner_remind)
                .setMessageOneText("系统给你指派了一个新订单")
                .setMessageOneColorRes(R.color.colorFont)
                .setMessageOneTextSize(52)
                .setCancelable(false)
                .setOkText("马上查看")
                .setCancelText("稍后查看").build();
        dialog.setOkListener(new ConfirmDialog.OkListener() {
            @Override
            public void onOkClick() {
                OrderDetailActivity.start(MainActivity.this, order.getOrderId());
                dialog.cancel();
            }
        });
        dialog.setCancelListener(new ConfirmDialog.CancelListener() {
            @Override
            public void onCancelClick() {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
