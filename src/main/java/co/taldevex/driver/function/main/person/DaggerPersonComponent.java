/*
 * Builds the object graph for the person screen and fills a PersonFragment's presenter. The
 * Builder takes a PersonModule and an AppComponent, and initialize wires providers from both.
 * App-wide services come straight from AppComponent on each request. The model, view and presenter
 * providers are wrapped by DoubleCheck, so each is created once per component. Calling inject
 * hands the fragment to PersonFragment_MembersInjector, which pulls the single PersonPresenter
 * built from the model, view, application, activity stack and user manager.
 */
package co.taldevex.driver.function.main.person;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.UserManager;

import dagger.internal.MembersInjectors;

public final class DaggerPersonComponent implements PersonComponent {
    /**
     * Each field is assigned in initialize in dependency order, and a provider is only usable
     * after initialize has finished.
     */
    private javax.inject.Provider<RemoteServices> remoteServicesProvider;
    private javax.inject.Provider<RemoteSource> remoteSourceProvider;
    private javax.inject.Provider<PersonModel> personModelProvider;
    private javax.inject.Provider<PersonContract.Model> modelProvider;
    private javax.inject.Provider<PersonContract.View> viewProvider;
    private javax.inject.Provider<TaldeVexApplication> applicationProvider;
    private javax.inject.Provider<ActivityStack> launcherProvider;
    private javax.inject.Provider<UserManager> userManagerProvider;
    private javax.inject.Provider<PersonPresenter> presenterProvider;
    private dagger.MembersInjector<PersonFragment> fragmentInjector;

    /**
     * The constructor is private, so the only route in is Builder.build, which has already
     * rejected a missing module or AppComponent.
     */
    private DaggerPersonComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider is created from fields assigned earlier in this method.
     * Moving an assignment below the code that uses it would hand a null provider to a factory.
     */
    private void initialize(final Builder builder) {
        this.remoteServicesProvider = new dagger.internal.Factory<RemoteServices>() {
            // The AppComponent reference is copied when the provider is made, so later changes to
            // the builder do not reach this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RemoteServices get() {
                // Nothing is cached here: every get() asks AppComponent again, and a null answer
                // becomes a NullPointerException with this message.
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.remoteServices(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.remoteSourceProvider = new dagger.internal.Factory<RemoteSource>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RemoteSource get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.remoteSource(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // DoubleCheck caches the first PersonModel, so the model provider below and the presenter
        // share one instance per component. The no-op injector means nothing is set on the model
        // after it is constructed.
        this.personModelProvider =
                dagger.internal.DoubleCheck.provider(PersonModel_Factory.create(
                        MembersInjectors.noOp(), remoteServicesProvider, remoteSourceProvider));

        this.modelProvider =
                dagger.internal.DoubleCheck.provider(PersonModule_ProvideModelFactory.create(builder.module, personModelProvider));

        // The view is cached too, so it is read from the module once; for this screen it is the
        // fragment passed to PersonModule.
        this.viewProvider =
                dagger.internal.DoubleCheck.provider(PersonModule_ProvideViewFactory.create(builder.module));

        this.applicationProvider = new dagger.internal.Factory<TaldeVexApplication>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public TaldeVexApplication get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.application(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.launcherProvider = new dagger.internal.Factory<ActivityStack>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ActivityStack get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.activityStack(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.userManagerProvider = new dagger.internal.Factory<UserManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserManager get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.userManager(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // The presenter is created lazily on the first get(), which happens inside inject, and is
        // then reused for the life of this component.
        this.presenterProvider =
                dagger.internal.DoubleCheck.provider(PersonPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        modelProvider,
                        viewProvider,
                        applicationProvider,
                        launcherProvider,
                        userManagerProvider));

        this.fragmentInjector =
                PersonFragment_MembersInjector.create(presenterProvider);
    }

    /**
     * Sets the fragment's presenter field to the single cached presenter, so the fragment must be
     * non-null.
     */
    @Override
    public void inject(PersonFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private PersonModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required, and a missing one throws IllegalStateException naming its
         * class. For example, calling build() after only appComponent(...) reports PersonModule.
         */
        public PersonComponent build() {
            if (module == null) {
                throw new IllegalStateException(PersonModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPersonComponent(this);
        }

        /**
         * A null module is rejected at once with a NullPointerException, so build() only sees a
         * null module when this setter was never called.
         */
        public Builder module(PersonModule module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // The same rule applies here: a null AppComponent fails on the call rather than in
            // build().
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
