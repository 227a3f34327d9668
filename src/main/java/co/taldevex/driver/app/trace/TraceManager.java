/*
 * Drives a location-trace service for one Trace entity through an LBSTraceClient. start names the
 * entity, starts the trace and then immediately requests gathering. stop ends the trace, and
 * gathering can also be toggled on its own. Every client call is given the same listener, which
 * only logs callback messages.
 */
package co.taldevex.driver.app.trace;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;

public class TraceManager {

    private Trace trace;

    private LBSTraceClient client;

    TraceManager(Trace trace, LBSTraceClient client) {
        this.trace = trace;
        this.client = client;
    }

    public void stop() {
        client.stopTrace(trace,listener);
    }

    /**
     * The entity name must be set before startTrace, because the client receives the same Trace
     * object.
     */
    public void start(String entityName) {
        timber.log.Timber.tag("TraceManager").d("StartTrace: "+ trace.getEntityName());
        trace.setEntityName(entityName);
        client.startTrace(trace, listener);
        // Gathering is requested straight after startTrace rather than from onStartTraceCallback.
        startGather();
    }

    public void startGather() {
        client.startGather(listener);
    }

    public void stopGather() {
        client.stopGather(listener);
    }

    /**
     * The errorNo values are not inspected, so a failed start or stop changes no state here and
     * shows up only in the log.
     */
    private OnTraceListener listener = new OnTraceListener() {

        @Override
        public void onPushCallback(byte messageType, PushMessage pushMessage) {
            timber.log.Timber.tag("TraceManager").d("onPushCallback: " + pushMessage.getMessage());
        }

        @Override
        public void onStartTraceCallback(int errorNo, String message) {
            timber.log.Timber.tag("TraceManager").d("StartTrace : " + message);
        }

        @Override
        public void onStopTraceCallback(int errorNo, String message) {
            timber.log.Timber.tag("TraceManager").d("StopTrace : " + message);
        }

        @Override
        public void onStartGatherCallback(int errorNo, String message) {
            timber.log.Timber.tag("TraceManager").d("StartGather : " + message);
        }

        @Override
        public void onStopGatherCallback(int errorNo, String message) {
            timber.log.Timber.tag("TraceManager").d("StopGather : " + message);
        }
    };

}
