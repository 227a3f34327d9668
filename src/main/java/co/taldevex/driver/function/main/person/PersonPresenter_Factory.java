package co.taldevex.driver.function.main.person;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.data.UserManager;

import dagger.internal.MembersInjectors;

/**
 * Builds a PersonPresenter from its five providers and applies members injection to it.
 */
public final class PersonPresenter_Factory implements dagger.internal.b<PersonPresenter> {
    private final dagger.a_2<PersonPresenter> membersInjector;
    private final javax.a.a_2<PersonContract.Model> modelProvider;
    private final javax.a.a_2<PersonContract.View2> viewProvider;
    private final javax.a.a_2<TaldeVexApplication> applicationProvider;
    private final javax.a.a_2<ActivityStack> launcherProvider;
    private final javax.a.a_2<UserManager> userManagerProvider;

    public PersonPresenter_Factory(dagger.a_2<PersonPresenter> membersInjector, javax.a.a_2<PersonContract.Model> modelProvider, javax.a.a_2<PersonContract.View2> viewProvider, javax.a.a_2<TaldeVexApplication> applicationProvider, javax.a.a_2<ActivityStack> launcherProvider, javax.a.a_2<UserManager> userManagerProvider) {
        // These asserts run only when JVM assertions are enabled; without them a null provider
        // fails later, inside b().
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

    public static dagger.internal.b<PersonPresenter> create(dagger.a_2<PersonPresenter> membersInjector, javax.a.a_2<PersonContract.Model> modelProvider, javax.a.a_2<PersonContract.View2> viewProvider, javax.a.a_2<TaldeVexApplication> applicationProvider, javax.a.a_2<ActivityStack> launcherProvider, javax.a.a_2<UserManager> userManagerProvider) {
        return new PersonPresenter_Factory(membersInjector, modelProvider, viewProvider, applicationProvider, launcherProvider, userManagerProvider);
    }

    @Override
    public PersonPresenter b() {
        // Each call builds a new presenter. Argument order must match the PersonPresenter
        // constructor: model, view, application, activity stack, user manager.
        return MembersInjectors.a(
                membersInjector, new PersonPresenter(modelProvider.b(), viewProvider.b(), applicationProvider.b(), launcherProvider.b(), userManagerProvider.b()));
    }
}
