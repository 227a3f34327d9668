/*
 * Dagger factory that obtains a Trace from TraceModule each time get is called.
 */
package co.taldevex.driver.app.trace;

import com.baidu.trace.Trace;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TraceFactory implements Factory<Trace> {
    private final TraceModule traceModule;

    public TraceFactory(TraceModule traceModule) {
        assert traceModule != null;
        this.traceModule = traceModule;
    }

    public static Factory<Trace> create(TraceModule traceModule) {
        return new TraceFactory(traceModule);
    }

    @Override public Trace get() {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(traceModule.provideTrace(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
