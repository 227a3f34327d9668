/*
 * Tracks the app's live BaseActivity instances and the one marked current, and turns EventBus
 * Message events into navigation, snackbars, toasts, bulk finishing, logout or process exit. The
 * constructor registers with the default EventBus and destroy unregisters it. onReceive runs on
 * the main thread and routes each what code to the public helpers below. Activities must call
 * addActivity, removeActivity and setCurrentActivity themselves, because nothing here observes
 * their lifecycle.
 */
package co.taldevex.driver.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.login.LoginActivity;
import co.taldevex.driver.function.welcome.WelcomeActivity;

import es.dmoral.toasty.Toasty;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityStack {

    private final String tag = getClass().getSimpleName();

    private BaseActivity currentActivity;

    /**
     * Created lazily by addActivity or getActivityList and set to null by destroy and exitApp, so
     * readers check for null; it holds each activity at most once.
     */
    private List<BaseActivity> activityList;

    private TaldeVexApplication application;

    public ActivityStack(TaldeVexApplication application) {
        this.application = application;
        EventBus.getDefault().register(this);
    }

    /**
     * Codes 0 to 2 are ignored when obj is null. For code 1 a nonzero arg1 selects the long
     * snackbar; for code 2 arg1 is the toast type of showToast. Any other what value is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(Message message) {
        switch (message.what) {
            case 0:
                if (message.obj != null) {
                    dispatchMessage(message);
                }
                break;
            case 1:
                if (message.obj != null) {
                    showSnackbar((String) message.obj, message.arg1 != 0);
                }
                break;
            case 2:
                if (message.obj != null) {
                    showToast((String) message.obj, message.arg1);
                }
                break;
            case 3:
                finishAllActivities();
                break;
            case 4:
                exitApp();
                break;
            // Every tracked activity is finished before logging out and opening LoginActivity, so
            // the login screen is the only new one; the toast uses type 1, the info style.
            case 5:
                finishAllActivities();
                application.getAppComponent().userManager().logout();
                startActivityByClass(LoginActivity.class);
                showToast("需要重新登录", 1);
                break;
            default:
                break;
        }
    }

    /**
     * Only an Intent or a Class in obj starts anything; objects of other types are ignored without
     * a log.
     */
    private void dispatchMessage(Message message) {
        if (message.obj instanceof Intent) {
            startActivity((Intent) message.obj);
        } else if (message.obj instanceof Class) {
            startActivityByClass((Class) message.obj);
        }
    }

    /**
     * Call this last: afterwards application is null, so the helpers that use it must not be
     * called again.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        if (activityList != null) activityList.clear();
        activityList = null;
        currentActivity = null;
        application = null;
    }

    /**
     * Without a current activity the application context launches the intent, which needs
     * FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags the caller had set.
     */
    public void startActivity(Intent intent) {
        if (getCurrentActivity() == null) {
            timber.log.Timber.tag(tag).w("currentActivity == null when startActivity(Intent)");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } else {
            getCurrentActivity().startActivity(intent);
        }
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void startActivityByClass(Class clazz) {
        Intent intent = new Intent(application, clazz);
        startActivity(intent);
    }

    /**
     * toastType 0 to 4 selects the normal, info, error, success or warning style, always short;
     * any other value shows nothing.
     */
    public void showToast(String message, int toastType) {
        switch (toastType) {
            case 0: {
                Toasty.normal(application, message, Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                Toasty.info(application, message, Toast.LENGTH_SHORT, true).show();
                break;
            }
            case 2: {
                Toasty.error(application, message, Toast.LENGTH_SHORT, true).show();
                break;
            }
            case 3: {
                Toasty.success(application, message, Toast.LENGTH_SHORT, true).show();
                break;
            }
            case 4: {
                Toasty.warning(application, message, Toast.LENGTH_SHORT, true).show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Anchors the snackbar to the current activity's content view; with no current activity it
     * only logs a warning.
     */
    public void showSnackbar(String title, boolean longTime) {
        if (getCurrentActivity() == null) {
            timber.log.Timber.tag(tag).w("currentActivity == null when showSnackbar(String,boolean)");
        } else {
            Snackbar.make(getCurrentActivity().getWindow().getDecorView().findViewById(
                    android.R.id.content), title, longTime ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
        }
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Locks on the class object, so all instances share one lock; adding an activity that is
     * already present does nothing.
     */
    public void addActivity(BaseActivity activity) {
        if (activityList == null) {
            activityList = new LinkedList<>();
        }
        synchronized (ActivityStack.class) {
            if (!activityList.contains(activity)) {
                activityList.add(activity);
            }
        }
    }

    public List<BaseActivity> getActivityList() {
        if (activityList == null) {
            activityList = new LinkedList<>();
        }
        return activityList;
    }

    public void removeActivity(BaseActivity activity) {
        if (activityList == null) {
            timber.log.Timber.tag(tag).w("activities == null when @removeActivity(BaseActivity)");
        } else {
            synchronized (ActivityStack.class) {
                if (activityList.contains(activity)) {
                    activityList.remove(activity);
                }
            }
        }
    }

    public int getActivityCount() {
        return activityList != null ? activityList.size() : 0;
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException and leaves the list
     * empty but not null.
     */
    public void finishAllActivities() {
        Iterator iterator = getActivityList().iterator();
        while (iterator.hasNext()) {
            BaseActivity activity = (BaseActivity) iterator.next();
            activity.finish();
            iterator.remove();
        }
    }

    /**
     * Finishes and drops the list, then kills this package's background processes and the current
     * process; any exception is only printed.
     */
    public void exitApp() {
        try {
            finishAllActivities();
            if (activityList != null) {
                activityList = null;
            }
            ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(application.getPackageName());
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restartApp() {
        finishAllActivities();
        Intent intent = new Intent(application, WelcomeActivity.class);
        startActivity(intent);
    }
}
