/*
 * Builds an IdentityEditedPresenter from four providers and a members injector, for use by
 * DaggerIdentityEditedComponent. Every get() creates a fresh presenter by pulling one value from
 * each provider and then running the injector over it. Any reuse of a presenter comes from the
 * DoubleCheck wrapper the component places around this factory.
 */
package co.taldevex.driver.function.authentication.identity;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IdentityEditedPresenter_Factory implements Factory {
    /**
     * Runs after construction; the component passes a no-op injector.
     */
    private final MembersInjector<IdentityEditedPresenter> injector;

    private final Provider<IdentityContract.IdentityModel> modelProvider;

    private final Provider<IdentityContract.IdentityEditedView> viewProvider;

    private final Provider<TaldeVexApplication> applicationProvider;

    private final Provider<ActivityStack> appConfigProvider;

    public IdentityEditedPresenter_Factory(
            MembersInjector<IdentityEditedPresenter> injector,
            Provider<IdentityContract.IdentityModel> modelProvider,
            Provider<IdentityContract.IdentityEditedView> viewProvider,
            Provider<TaldeVexApplication> applicationProvider,
            Provider<ActivityStack> appConfigProvider) {

        // These asserts act only when assertions are enabled; otherwise a null provider is stored
        // and fails at the first newInstance().
        assert injector != null;
        this.injector = injector;

        assert modelProvider != null;
        this.modelProvider = modelProvider;

        assert viewProvider != null;
        this.viewProvider = viewProvider;

        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;

        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
    }

    public static Factory<IdentityEditedPresenter> create(
            MembersInjector<IdentityEditedPresenter> injector,
            Provider<IdentityContract.IdentityModel> modelProvider,
            Provider<IdentityContract.IdentityEditedView> viewProvider,
            Provider<TaldeVexApplication> applicationProvider,
            Provider<ActivityStack> appConfigProvider) {
        return new IdentityEditedPresenter_Factory(
                injector, modelProvider, viewProvider, applicationProvider, appConfigProvider);
    }

    /**
     * Calls the providers in constructor-argument order (model, view, application, activity
     * stack), so a provider that throws stops construction before the later ones are asked.
     */
    public IdentityEditedPresenter newInstance() {
        return MembersInjectors.injectMembers(
                injector,
                new IdentityEditedPresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        applicationProvider.get(),
                        appConfigProvider.get()));
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
