/*
 * Creates IdentityModelImpl instances from a RemoteServices provider and a RemoteSource provider,
 * then runs a members injector over each. Every get() reads both providers and builds a new model.
 * The component wraps this factory in DoubleCheck, so within one component it is called at most
 * once.
 */
package co.taldevex.driver.function.authentication.identity;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IdentityModelImpl_Factory implements Factory {
    private final MembersInjector<IdentityModelImpl> injector;

    private final Provider<RemoteServices> localDataSourceProvider;

    private final Provider<RemoteSource> remoteDataSourceProvider;

    public IdentityModelImpl_Factory(
            MembersInjector<IdentityModelImpl> injector,
            Provider<RemoteServices> localDataSourceProvider,
            Provider<RemoteSource> remoteDataSourceProvider) {
        // These null checks act only when assertions are enabled.
        assert injector != null;
        this.injector = injector;
        assert localDataSourceProvider != null;
        this.localDataSourceProvider = localDataSourceProvider;
        assert remoteDataSourceProvider != null;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static Factory<IdentityModelImpl> create(
            MembersInjector<IdentityModelImpl> injector,
            Provider<RemoteServices> localDataSourceProvider,
            Provider<RemoteSource> remoteDataSourceProvider) {
        return new IdentityModelImpl_Factory(injector, localDataSourceProvider, remoteDataSourceProvider);
    }

    /**
     * The RemoteServices provider is read before the RemoteSource provider, matching the
     * constructor's argument order.
     */
    public IdentityModelImpl newInstance() {
        return MembersInjectors.injectMembers(
                injector, new IdentityModelImpl(localDataSourceProvider.get(), remoteDataSourceProvider.get()));
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
