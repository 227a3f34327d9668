/*
 * Creates PersonModel instances from the remote services and remote source providers. Each get()
 * builds a new model and runs the members injector on it. The single shared model comes from the
 * DoubleCheck wrapper that DaggerPersonComponent puts around this factory.
 */
package co.taldevex.driver.function.main.person;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.internal.MembersInjectors;

public final class PersonModel_Factory implements dagger.internal.Factory<PersonModel> {
    private final dagger.MembersInjector<PersonModel> membersInjector;
    private final javax.inject.Provider<RemoteServices> remoteServicesProvider;
    private final javax.inject.Provider<RemoteSource> remoteSourceProvider;

    public PersonModel_Factory(dagger.MembersInjector<PersonModel> membersInjector, javax.inject.Provider<RemoteServices> remoteServicesProvider, javax.inject.Provider<RemoteSource> remoteSourceProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider surfaces later
        // in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;

        assert remoteServicesProvider != null;
        this.remoteServicesProvider = remoteServicesProvider;

        assert remoteSourceProvider != null;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    public static dagger.internal.Factory<PersonModel> create(dagger.MembersInjector<PersonModel> membersInjector, javax.inject.Provider<RemoteServices> remoteServicesProvider, javax.inject.Provider<RemoteSource> remoteSourceProvider) {
        return new PersonModel_Factory(membersInjector, remoteServicesProvider, remoteSourceProvider);
    }

    @Override
    public PersonModel get() {
        // Both providers are read on every call. With the no-op injector passed by
        // DaggerPersonComponent, the new model is returned unchanged.
        return MembersInjectors.injectMembers(
                membersInjector, new PersonModel(remoteServicesProvider.get(), remoteSourceProvider.get()));
    }

}
