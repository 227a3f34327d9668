// Stand-in for Baidu trace's OnTraceListener (com.baidu.trace.model): the trace and gather callbacks the app implements.
package com.baidu.trace.model;

public interface OnTraceListener {
    void onStartTraceCallback(int errorNo, String message);

    void onStopTraceCallback(int errorNo, String message);

    void onStartGatherCallback(int errorNo, String message);

    void onStopGatherCallback(int errorNo, String message);

    void onPushCallback(byte messageType, PushMessage message);
}
