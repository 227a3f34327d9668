/*
 * Dagger factory that obtains an LBSTraceClient from TraceModule each time get is called.
 */
package co.taldevex.driver.app.trace;

import com.baidu.trace.LBSTraceClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LBSTraceClientFactory implements Factory<LBSTraceClient> {
    private final TraceModule traceModule;

    public LBSTraceClientFactory(TraceModule traceModule) {
        assert traceModule != null;
        this.traceModule = traceModule;
    }

    public static Factory<LBSTraceClient> create(TraceModule traceModule) {
        return new LBSTraceClientFactory(traceModule);
    }

    @Override public LBSTraceClient get() {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message instead of handing null to the caller.
        return Preconditions.checkNotNull(traceModule.provideLBSTraceClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
