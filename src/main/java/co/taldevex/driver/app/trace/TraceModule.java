/*
 * Creates the trace SDK objects that TraceFactory and LBSTraceClientFactory hand out, using the
 * application as the client's Context.
 */
package co.taldevex.driver.app.trace;

import co.taldevex.driver.app.TaldeVexApplication;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;

public class TraceModule {


    private TaldeVexApplication application;

    public TraceModule(TaldeVexApplication application){
        this.application = application;
    }

    Trace provideTrace() {
        // Locking on the class object serializes construction across all TraceModule instances.
        synchronized (TraceModule.class) {
            // Each call returns a new Trace built from fixed constructor arguments.
            return new Trace(140204L,null,false);
        }
    }

    LBSTraceClient provideLBSTraceClient() {
        synchronized (TraceModule.class) {
            LBSTraceClient client = new LBSTraceClient(application);
            // Sets the client's gather and pack intervals to 5 and 10 seconds, in that order.
            client.setInterval(5, 10);
            return client;
        }
    }

}
