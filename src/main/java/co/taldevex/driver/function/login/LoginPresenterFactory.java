/*
 * Builds a LoginPresenter for dependency injection. The constructor stores a members injector and
 * one provider for each presenter constructor argument. Each get() takes a fresh value from every
 * provider, passes them to the LoginPresenter constructor, and then runs the members injector on
 * the new instance. Nothing is cached here, so each get() returns a new presenter unless the
 * caller wraps this factory. The static create() only forwards to the constructor.
 */
package co.taldevex.driver.function.login;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.data.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;
    private final Provider<TaldeVexApplication> applicationProvider;
    private final Provider<AccountStore> appSettingsProvider;
    private final Provider<LoginContract.Model> modelProvider;
    private final Provider<LoginContract.View> viewProvider;
    private final Provider<ActivityStack> appHelperProvider;
    private final Provider<UserManager> userPreferencesProvider;

    public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector, Provider<TaldeVexApplication> applicationProvider, Provider<AccountStore> appSettingsProvider, Provider<LoginContract.Model> modelProvider, Provider<LoginContract.View> viewProvider, Provider<ActivityStack> appHelperProvider, Provider<UserManager> userPreferencesProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and fails later with a NullPointerException inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert appHelperProvider != null;
        this.appHelperProvider = appHelperProvider;
        assert userPreferencesProvider != null;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<TaldeVexApplication> applicationProvider, Provider<AccountStore> appSettingsProvider, Provider<LoginContract.Model> modelProvider, Provider<LoginContract.View> viewProvider, Provider<ActivityStack> appHelperProvider, Provider<UserManager> userPreferencesProvider) {
        return new LoginPresenterFactory(membersInjector, applicationProvider, appSettingsProvider, modelProvider, viewProvider, appHelperProvider, userPreferencesProvider);
    }

    @Override
    public LoginPresenter get() {
        // The provider order must match the LoginPresenter constructor's parameters: application,
        // account store, model, view, activity stack, user manager. Member injection runs after
        // construction, so injected fields are not yet set inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(applicationProvider.get(), appSettingsProvider.get(), modelProvider.get(), viewProvider.get(), appHelperProvider.get(), userPreferencesProvider.get()));
    }
}
