package co.taldevex.driver.function.main.person;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.internal.MembersInjectors;

/**
 * Builds a PersonModel from the two data providers, then applies members injection to the new
 * instance.
 */
public final class PersonModel_Factory implements dagger.internal.Factory<PersonModel> {
    private final dagger.MembersInjector<PersonModel> membersInjector;
    private final javax.inject.Provider<RemoteServices> dataManagerProvider;
    private final javax.inject.Provider<RemoteSource> preferencesProvider;

    public PersonModel_Factory(dagger.MembersInjector<PersonModel> membersInjector, javax.inject.Provider<RemoteServices> dataManagerProvider, javax.inject.Provider<RemoteSource> preferencesProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider surfaces later
        // in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;

        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;

        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static dagger.internal.Factory<PersonModel> create(dagger.MembersInjector<PersonModel> membersInjector, javax.inject.Provider<RemoteServices> dataManagerProvider, javax.inject.Provider<RemoteSource> preferencesProvider) {
        return new PersonModel_Factory(membersInjector, dataManagerProvider, preferencesProvider);
    }

    @Override
    public PersonModel get() {
        // Argument order must follow the PersonModel constructor: RemoteServices first, then
        // RemoteSource. Both types come from the parent component.
        return MembersInjectors.injectMembers(
                membersInjector, new PersonModel(dataManagerProvider.get(), preferencesProvider.get()));
    }

}
