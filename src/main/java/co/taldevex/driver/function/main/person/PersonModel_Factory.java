package co.taldevex.driver.function.main.person;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.internal.MembersInjectors;

/**
 * Builds a PersonModel from the two data providers, then applies members injection to the new
 * instance.
 */
public final class PersonModel_Factory implements dagger.internal.b<PersonModel> {
    private final dagger.a_2<PersonModel> membersInjector;
    private final javax.a.a_2<RemoteServices> dataManagerProvider;
    private final javax.a.a_2<RemoteSource> preferencesProvider;

    public PersonModel_Factory(dagger.a_2<PersonModel> membersInjector, javax.a.a_2<RemoteServices> dataManagerProvider, javax.a.a_2<RemoteSource> preferencesProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider surfaces later
        // in b().
        assert membersInjector != null;
        this.membersInjector = membersInjector;

        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;

        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static dagger.internal.b<PersonModel> create(dagger.a_2<PersonModel> membersInjector, javax.a.a_2<RemoteServices> dataManagerProvider, javax.a.a_2<RemoteSource> preferencesProvider) {
        return new PersonModel_Factory(membersInjector, dataManagerProvider, preferencesProvider);
    }

    @Override
    public PersonModel b() {
        // Argument order must follow the PersonModel constructor: RemoteServices first, then
        // RemoteSource. Both types come from the parent component.
        return MembersInjectors.a(
                membersInjector, new PersonModel(dataManagerProvider.b(), preferencesProvider.b()));
    }

}
