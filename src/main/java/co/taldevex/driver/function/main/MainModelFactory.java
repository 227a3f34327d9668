/*
 * Builds a new MainModel on each get() from the current values of its two source providers, then
 * applies the members injector. The component wraps this factory in DoubleCheck, so there only the
 * first call builds a model.
 */
package co.taldevex.driver.function.main;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainModelFactory implements Factory<MainModel> {
    private final MembersInjector<MainModel> membersInjector;

    private final Provider<RemoteServices> remoteDataProvider;

    private final Provider<RemoteSource> localDataProvider;

    public MainModelFactory(
            MembersInjector<MainModel> membersInjector,
            Provider<RemoteServices> remoteDataProvider,
            Provider<RemoteSource> localDataProvider) {
        // These asserts act only when assertions are enabled. With them off, a null provider is
        // stored and fails on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert remoteDataProvider != null;
        this.remoteDataProvider = remoteDataProvider;
        assert localDataProvider != null;
        this.localDataProvider = localDataProvider;
    }

    @Override
    public MainModel get() {
        // Remote services are passed first and the remote source second, matching the
        // constructor's parameter order.
        return MembersInjectors.injectMembers(
                membersInjector, new MainModel(remoteDataProvider.get(), localDataProvider.get()));
    }

    public static Factory<MainModel> create(
            MembersInjector<MainModel> membersInjector,
            Provider<RemoteServices> remoteDataProvider,
            Provider<RemoteSource> localDataProvider) {
        return new MainModelFactory(membersInjector, remoteDataProvider, localDataProvider);
    }
}
