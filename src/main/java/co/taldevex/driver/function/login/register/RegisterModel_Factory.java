/*
 * Constructs a RegisterModel from a remote-services provider and a remote-source provider, then
 * runs the members injector on it. create() is the static entry point.
 */
package co.taldevex.driver.function.login.register;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new RegisterModel on each get(). DaggerRegisterComponent wraps this factory before
 * use.
 */
public final class RegisterModel_Factory implements Factory<RegisterModel> {
    private final MembersInjector<RegisterModel> membersInjector;
    private final Provider<RemoteServices> remoteDataProvider;
    private final Provider<RemoteSource> localDataProvider;

    public RegisterModel_Factory(MembersInjector<RegisterModel> membersInjector, Provider<RemoteServices> remoteDataProvider, Provider<RemoteSource> localDataProvider) {
        // The asserts check their arguments only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert remoteDataProvider != null;
        this.remoteDataProvider = remoteDataProvider;
        assert localDataProvider != null;
        this.localDataProvider = localDataProvider;
    }

    public static Factory<RegisterModel> create(MembersInjector<RegisterModel> membersInjector, Provider<RemoteServices> remoteDataProvider, Provider<RemoteSource> localDataProvider) {
        return new RegisterModel_Factory(membersInjector, remoteDataProvider, localDataProvider);
    }

    @Override
    public RegisterModel get() {
        // Both providers are read on every get(). DaggerRegisterComponent passes its AppComponent
        // bridges here, so each get() asks AppComponent again. The injector it passes is noOp.
        return MembersInjectors.injectMembers(membersInjector, new RegisterModel(remoteDataProvider.get(), localDataProvider.get()));
    }
}
