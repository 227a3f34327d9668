// Stand-in for Baidu trace's LBSTraceClient (com.baidu.trace): keeps whether a trace and gathering are on and answers
// each request on the listener (main looper): 0 on success; 10002 no entity name, 10006 trace already on,
// 11002 / 12002 / 13002 trace not on, 12003 already gathering, 13003 not gathering. The trace's LBSTraceService is
// started and stopped with it. There is no trace server: nothing is uploaded.
package com.baidu.trace;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private interface Answer { void to(OnTraceListener l, int code, String message); }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5, packInterval = 30;
    private Trace trace;
    private boolean gathering;

    public LBSTraceClient(Context context) { this.context = context.getApplicationContext(); }

    /** Seconds between two fixes and between two uploads; the pack interval is at least the gather interval. */
    public void setInterval(int gatherInterval, int packInterval) {
        if (gatherInterval < 2 || gatherInterval > 300 || packInterval < gatherInterval) return;
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public synchronized void startTrace(Trace trace, OnTraceListener listener) {
        if (trace == null || trace.getEntityName() == null || trace.getEntityName().isEmpty()) answer(listener, OnTraceListener::onStartTraceCallback, 10002, "参数错误");
        else if (this.trace != null) answer(listener, OnTraceListener::onStartTraceCallback, 10006, "服务已开启");
        else {
            this.trace = trace;
            context.startService(new Intent(context, LBSTraceService.class));
            answer(listener, OnTraceListener::onStartTraceCallback, 0, "成功");
        }
    }

    public synchronized void stopTrace(Trace trace, OnTraceListener listener) {
        if (this.trace == null) { answer(listener, OnTraceListener::onStopTraceCallback, 11002, "服务未开启"); return; }
        this.trace = null;
        gathering = false;
        context.stopService(new Intent(context, LBSTraceService.class));
        answer(listener, OnTraceListener::onStopTraceCallback, 0, "成功");
    }

    public synchronized void startGather(OnTraceListener listener) {
        if (trace == null) answer(listener, OnTraceListener::onStartGatherCallback, 12002, "服务未开启");
        else if (gathering) answer(listener, OnTraceListener::onStartGatherCallback, 12003, "已开启采集");
        else { gathering = true; answer(listener, OnTraceListener::onStartGatherCallback, 0, "成功"); }
    }

    public synchronized void stopGather(OnTraceListener listener) {
        if (trace == null) answer(listener, OnTraceListener::onStopGatherCallback, 13002, "服务未开启");
        else if (!gathering) answer(listener, OnTraceListener::onStopGatherCallback, 13003, "未开启采集");
        else { gathering = false; answer(listener, OnTraceListener::onStopGatherCallback, 0, "成功"); }
    }

    private void answer(OnTraceListener listener, Answer answer, int code, String message) {
        if (listener != null) main.post(() -> answer.to(listener, code, message));
    }
}
