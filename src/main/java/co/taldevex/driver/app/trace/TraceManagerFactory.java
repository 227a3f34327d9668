/*
 * Dagger factory that builds a TraceManager from the Trace and LBSTraceClient providers each time
 * get is called.
 */
package co.taldevex.driver.app.trace;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraceManagerFactory implements Factory<TraceManager> {
    private final Provider<Trace> traceProvider;
    private final Provider<LBSTraceClient> clientProvider;

    public TraceManagerFactory(Provider<Trace> traceProvider, Provider<LBSTraceClient> clientProvider) {
        // Null checks apply only when assertions are enabled.
        assert traceProvider != null;
        this.traceProvider = traceProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    public static Factory<TraceManager> create(Provider<Trace> traceProvider, Provider<LBSTraceClient> clientProvider) {
        return new TraceManagerFactory(traceProvider, clientProvider);
    }

    /**
     * Pulls from both providers on every call, so whether managers share a Trace or client depends
     * on what those providers return.
     */
    @Override public TraceManager get() {
        return new TraceManager(traceProvider.get(), clientProvider.get());
    }
}
