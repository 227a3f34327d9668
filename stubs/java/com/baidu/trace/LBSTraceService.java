// Stand-in for Baidu trace's LBSTraceService (com.baidu.trace): the service that runs while a trace is on, so that
// ActivityManager lists it as running (the app's MonitorService checks for it by name). Declare it in the manifest.
package com.baidu.trace;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LBSTraceService extends Service {
    @Override public IBinder onBind(Intent intent) { return null; }

    @Override public int onStartCommand(Intent intent, int flags, int startId) { return START_STICKY; }
}
