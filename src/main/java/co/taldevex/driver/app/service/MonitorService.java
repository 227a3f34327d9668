/*
 * Runs a background thread that checks every 10 seconds whether com.baidu.trace.LBSTraceService is
 * among the running services. When that service is absent and a user is logged in, the thread
 * starts tracing with the user's phone and begins gathering. onCreate fetches the trace and user
 * managers that the thread uses. Each start command replaces the thread, and onDestroy, which
 * stopSelf also triggers after a failed check, ends it.
 */
package co.taldevex.driver.app.service;

import timber.log.Timber;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.trace.TraceManager;
import co.taldevex.driver.data.UserManager;

import java.util.List;

public class MonitorService extends Service {
    private TraceManager traceManager;
    private UserManager userManager;
    /**
     * Every loop pass checks this flag together with monitor; while it stays true, only replacing
     * or clearing monitor ends the thread.
     */
    protected static boolean running = true;
    /**
     * The one polling thread. A new start command replaces it and onDestroy ends it.
     */
    private volatile Thread monitor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Scans at most 80 running services for one whose class name equals className, returning true
     * on the first match and false when nothing matches or the list is empty.
     */
    public boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(80);
        boolean isServiceRunning = false;
        if (serviceList.size() > 0) {
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                    return true;
                }
            }

            return isServiceRunning;
        } else {
            return isServiceRunning;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        traceManager = ((TaldeVexApplication) getApplication()).getAppComponent().traceManager();
        userManager = ((TaldeVexApplication) getApplication()).getAppComponent().userManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every 10 seconds, restart the Baidu trace service if it is no longer running
        if (monitor != null) monitor.interrupt();
        monitor = new Thread() {
            @Override
            public void run() {
                // Because monitor is volatile, a replaced thread sees the new value at its next
                // check.
                while (running && monitor == this) {
                    try {
                        // The first check comes 10 seconds after start. An interrupt, from a newer
                        // start or onDestroy, is printed and goes back to the loop's check.
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        continue;
                    }

                    try {
                        boolean isServiceRunning = isServiceRunning(MonitorService.this.getApplicationContext(), "com.baidu.trace.LBSTraceService");

                        if (!isServiceRunning) {
                            Timber.tag("MonitorService").d("轨迹服务已停止，重启轨迹服务");
                            // With no logged-in user, the stopped service is left alone and
                            // checked again on the next pass.
                            if (userManager.getUser() != null) {
                                traceManager.start(userManager.getUser().getPhone());
                                traceManager.startGather();
                            }
                        } else {
                            Timber.tag("MonitorService").d("轨迹服务正在运行");
                        }

                    } catch (Exception e) {
                        // stopSelf ends this thread through onDestroy.
                        Timber.tag("MonitorService").e(e);
                        stopSelf();
                    }
                }
            }
        };
        monitor.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (monitor != null) monitor.interrupt();
        // Clearing monitor makes the loop condition false, so the interrupted thread stops instead
        // of sleeping again.
        monitor = null;
    }

}
