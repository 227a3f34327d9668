/*
 * Wires the identity-editing screen's object graph. An IdentityModule supplies the view, and an
 * AppComponent supplies the remote services, remote source, application and activity stack; from
 * these a model and an IdentityEditedPresenter are built. A caller sets both on the Builder, calls
 * build(), then calls inject on a fragment, which hands the fragment the presenter provider. The
 * model, view and presenter providers are memoized, so one component yields one instance of each,
 * while the AppComponent-backed providers ask the AppComponent again on every get().
 */
package co.taldevex.driver.function.authentication.identity;

import static dagger.internal.Preconditions.checkNotNull;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerIdentityEditedComponent implements IdentityEditedComponent {
    /**
     * Wrapped in DoubleCheck in initialize, so every get() on it returns the same presenter for
     * the life of this component.
     */
    private Provider<IdentityEditedPresenter> presenterProvider;
    private Provider<IdentityContract.IdentityEditedView> viewProvider;
    private Provider<IdentityModelImpl> modelImplProvider;
    private Provider<IdentityContract.IdentityModel> modelProvider;
    private MembersInjector<IdentityEditedFragment> fragmentInjector;
    /**
     * Holds the RemoteServices provider; it and remoteDataSource are the two inputs of
     * IdentityModelImpl_Factory.
     */
    private Provider<RemoteServices> localDataSource;
    private Provider<RemoteSource> remoteDataSource;
    private Provider<TaldeVexApplication> applicationProvider;
    private Provider<ActivityStack> appConfigProvider;

    /**
     * Only build() calls this, after it has checked that both modules are set; the assert runs
     * only when assertions are enabled.
     */
    private DaggerIdentityEditedComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds providers leaves first: each factory stores the provider references it is given at
     * creation, so a provider must exist before any factory that takes it, or that factory would
     * hold null and fail on its first get().
     */
    private void initialize(final Builder builder) {

        // Reads the AppComponent captured from the builder when this factory is created;
        // checkNotNull turns a null remoteServices() into a NullPointerException with the message
        // below instead of passing null into the model.
        this.localDataSource = new Factory() {
            private final AppComponent appComponent = builder.appComponent;

            public RemoteServices provide() {
                return checkNotNull(
                        appComponent.remoteServices(),
                        "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public Object get() {
                return provide();
            }
        };

        this.remoteDataSource = new Factory() {
            private final AppComponent appComponent = builder.appComponent;

            public RemoteSource provide() {
                return checkNotNull(
                        appComponent.remoteSource(),
                        "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public Object get() {
                return provide();
            }
        };

        // DoubleCheck memoizes, so the model is built once, on the first get(), and its two
        // data-source providers are read only then; the noOp injector adds no field injection.
        this.modelImplProvider =
                dagger.internal.DoubleCheck.provider(
                        IdentityModelImpl_Factory.create(
                                MembersInjectors.<IdentityModelImpl>noOp(), this.localDataSource, this.remoteDataSource));

        // Routes the concrete model through IdentityModule.provideIdentityModel to expose it as
        // the IdentityModel interface; this provider is memoized too.
        this.modelProvider =
                dagger.internal.DoubleCheck.provider(
                        co.taldevex.driver.function.authentication.identity.IdentityModule_ProvideIdentityModelFactory
                                .create(builder.identityModule, this.modelImplProvider));

        // The view comes from the IdentityModule instance that was passed to the builder.
        this.viewProvider =
                dagger.internal.DoubleCheck.provider(
                        co.taldevex.driver.function.authentication.identity.IdentityModule_ProvideViewFactory
                                .create(builder.identityModule));

        this.applicationProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;

            public TaldeVexApplication provide() {
                return checkNotNull(
                        appComponent.application(), "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public Object get() {
                return provide();
            }
        };

        this.appConfigProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;

            public ActivityStack provide() {
                return checkNotNull(
                        appComponent.activityStack(), "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public Object get() {
                return provide();
            }
        };

        // Built last because it takes the model, view, application and activity-stack providers
        // created above.
        this.presenterProvider =
                dagger.internal.DoubleCheck.provider(
                        IdentityEditedPresenter_Factory.create(
                                MembersInjectors.<IdentityEditedPresenter>noOp(),
                                this.modelProvider,
                                this.viewProvider,
                                this.applicationProvider,
                                this.appConfigProvider));

        // The fragment injector needs only the presenter provider.
        this.fragmentInjector = IdentityEditedMembersInjector.create(this.presenterProvider);
    }

    /**
     * Delegates to fragmentInjector, which throws NullPointerException for a null fragment.
     */
    @Override
    public void inject(IdentityEditedFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Both setters must be called before build(); calling a setter again replaces the earlier
     * value.
     */
    public static final class Builder {
        private IdentityModule identityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the first unset module, checking identityModule
         * before appComponent.
         */
        public IdentityEditedComponent build() {
            if (identityModule == null) {
                throw new IllegalStateException(IdentityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerIdentityEditedComponent(this);
        }

        /**
         * Rejects null with a NullPointerException at set time rather than waiting for build().
         */
        public Builder identityModule(IdentityModule identityModule) {
            this.identityModule = checkNotNull(identityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }
}
