/*
 * Creates PersonPresenter from providers for the model, view, application, activity stack and user
 * manager. Every get() builds a new presenter, reads each provider once and then runs the members
 * injector. DaggerPersonComponent wraps the factory in DoubleCheck, so one presenter is shared per
 * component. The view provider yields the fragment, and the model provider yields the cached
 * PersonModel.
 */
package co.taldevex.driver.function.main.person;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.data.UserManager;

import dagger.internal.MembersInjectors;

public final class PersonPresenter_Factory implements dagger.internal.Factory<PersonPresenter> {
    private final dagger.MembersInjector<PersonPresenter> membersInjector;
    private final javax.inject.Provider<PersonContract.Model> modelProvider;
    private final javax.inject.Provider<PersonContract.View> viewProvider;
    private final javax.inject.Provider<TaldeVexApplication> applicationProvider;
    /**
     * Supplies the ActivityStack that the presenter stores as activityStack and uses to start the
     * call intent.
     */
    private final javax.inject.Provider<ActivityStack> launcherProvider;
    private final javax.inject.Provider<UserManager> userManagerProvider;

    public PersonPresenter_Factory(dagger.MembersInjector<PersonPresenter> membersInjector, javax.inject.Provider<PersonContract.Model> modelProvider, javax.inject.Provider<PersonContract.View> viewProvider, javax.inject.Provider<TaldeVexApplication> applicationProvider, javax.inject.Provider<ActivityStack> launcherProvider, javax.inject.Provider<UserManager> userManagerProvider) {
        // These asserts run only when JVM assertions are enabled; without them a null provider
        // fails later, inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert launcherProvider != null;
        this.launcherProvider = launcherProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
    }

    public static dagger.internal.Factory<PersonPresenter> create(dagger.MembersInjector<PersonPresenter> membersInjector, javax.inject.Provider<PersonContract.Model> modelProvider, javax.inject.Provider<PersonContract.View> viewProvider, javax.inject.Provider<TaldeVexApplication> applicationProvider, javax.inject.Provider<ActivityStack> launcherProvider, javax.inject.Provider<UserManager> userManagerProvider) {
        return new PersonPresenter_Factory(membersInjector, modelProvider, viewProvider, applicationProvider, launcherProvider, userManagerProvider);
    }

    @Override
    public PersonPresenter get() {
        // Provider order matches the constructor: model, view, application, activity stack, user
        // manager. DaggerPersonComponent passes a no-op injector, so the presenter comes back
        // exactly as constructed.
        return MembersInjectors.injectMembers(
                membersInjector, new PersonPresenter(modelProvider.get(), viewProvider.get(), applicationProvider.get(), launcherProvider.get(), userManagerProvider.get()));
    }
}
