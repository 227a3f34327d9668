/*
 * Supplies RegisterPresenter instances for dependency injection by reading each constructor
 * argument from its own provider at call time. Nothing is cached. Every get() asks all six
 * providers again and builds a distinct presenter, so whether the model, view or other
 * dependencies are shared depends on how those providers were built. The static create method only
 * forwards to the constructor and returns the result as a Factory.
 */
package co.taldevex.driver.function.login.register;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.data.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new RegisterPresenter from one value per provider, then runs the members
 * injector on it.
 */
public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
    /**
     * Applied to each new presenter after its constructor returns, so any field or method
     * injection works on a fully constructed object.
     */
    private final MembersInjector<RegisterPresenter> membersInjector;

    private final Provider<TaldeVexApplication> applicationProvider;

    private final Provider<AccountStore> accountManagerProvider;

    private final Provider<RegisterContract.Model> modelProvider;

    private final Provider<RegisterContract.View> viewProvider;

    private final Provider<ActivityStack> navigatorProvider;

    private final Provider<UserManager> userRepositoryProvider;

    public RegisterPresenterFactory(
            MembersInjector<RegisterPresenter> membersInjector,
            Provider<TaldeVexApplication> applicationProvider,
            Provider<AccountStore> accountManagerProvider,
            Provider<RegisterContract.Model> modelProvider,
            Provider<RegisterContract.View> viewProvider,
            Provider<ActivityStack> navigatorProvider,
            Provider<UserManager> userRepositoryProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled.
        // Otherwise a null is stored and fails later, with a NullPointerException on the first
        // get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * The provider calls run left to right before the constructor runs, so a provider that throws
     * stops creation before any presenter exists.
     */
    @Override
    public RegisterPresenter get() {
        // Arguments follow RegisterPresenter's constructor order: application, account store,
        // model, view, navigator, user repository.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RegisterPresenter(
                        applicationProvider.get(),
                        accountManagerProvider.get(),
                        modelProvider.get(),
                        viewProvider.get(),
                        navigatorProvider.get(),
                        userRepositoryProvider.get()));
    }

    /**
     * Does the same as the constructor, but returns the result typed as the Factory interface.
     */
    public static Factory<RegisterPresenter> create(
            MembersInjector<RegisterPresenter> membersInjector,
            Provider<TaldeVexApplication> applicationProvider,
            Provider<AccountStore> accountManagerProvider,
            Provider<RegisterContract.Model> modelProvider,
            Provider<RegisterContract.View> viewProvider,
            Provider<ActivityStack> navigatorProvider,
            Provider<UserManager> userRepositoryProvider) {
        return new RegisterPresenterFactory(
                membersInjector,
                applicationProvider,
                accountManagerProvider,
                modelProvider,
                viewProvider,
                navigatorProvider,
                userRepositoryProvider);
    }
}
