/*
 * Wires the registration screen's object graph. Builder collects a RegisterModule and an
 * AppComponent, and build() rejects a missing one; the constructor then runs initialize() once to
 * create every provider. App-wide objects come from anonymous providers that ask AppComponent on
 * every get() and reject a null result. RegisterModel, the Model contract, the View and the
 * presenter are cached so each is created at most once per component. inject() hands a
 * RegisterActivity to the members injector, which receives the cached presenter provider.
 */
package co.taldevex.driver.function.login.register;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
    /**
     * These fields are assigned only in initialize(). Apart from registerActivityInjector, each
     * exists so that later providers in initialize() can capture it.
     */
    private Provider<TaldeVexApplication> applicationProvider;
    private Provider<AccountStore> settingsProvider;
    private Provider<RemoteServices> remoteDataProvider;
    private Provider<RemoteSource> localDataProvider;
    private Provider<RegisterModel> registerModelProvider;
    private Provider<RegisterContract.Model> modelProvider;
    private Provider<RegisterContract.View> viewProvider;
    private Provider<ActivityStack> appHelperProvider;
    private Provider<UserManager> userPreferencesProvider;
    private Provider<RegisterPresenter> presenterProvider;
    private MembersInjector<RegisterActivity> registerActivityInjector;

    private DaggerRegisterComponent(Builder builder) {
        // The assert is skipped when assertions are disabled. build() is the only caller, and it
        // has already checked both builder fields.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each create() captures the current field value. A provider must be
     * assigned before any provider built from it; for example, registerModelProvider must exist
     * before modelProvider.
     */
    private void initialize(final Builder builder) {
        this.applicationProvider = new Factory<TaldeVexApplication>() {
            // The AppComponent is copied into the anonymous provider when the provider is created,
            // so later changes to the Builder do not affect it.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public TaldeVexApplication get() {
                // AppComponent is asked again on every get(). A null result throws a
                // NullPointerException with this message instead of being passed on.
                return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.settingsProvider = new Factory<AccountStore>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AccountStore get() {
                return Preconditions.checkNotNull(appComponent.accountStore(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.remoteDataProvider = new Factory<RemoteServices>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RemoteServices get() {
                return Preconditions.checkNotNull(appComponent.remoteServices(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.localDataProvider = new Factory<RemoteSource>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RemoteSource get() {
                return Preconditions.checkNotNull(appComponent.remoteSource(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The model, view and presenter providers pass through DoubleCheck. The
        // AppComponent bridges do not.
        this.registerModelProvider = dagger.internal.DoubleCheck.provider(RegisterModel_Factory.create(MembersInjectors.<RegisterModel>noOp(), remoteDataProvider, localDataProvider));
        this.modelProvider = dagger.internal.DoubleCheck.provider(RegisterModule_ProvideModelFactory.create(builder.registerModule, registerModelProvider));
        // provideView returns the view given to RegisterModule's constructor, which
        // RegisterActivity.injectComponent sets to the activity itself. A null view makes get()
        // throw.
        this.viewProvider = dagger.internal.DoubleCheck.provider(RegisterModule_ProvideViewFactory.create(builder.registerModule));
        this.appHelperProvider = new Factory<ActivityStack>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ActivityStack get() {
                return Preconditions.checkNotNull(appComponent.activityStack(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.userPreferencesProvider = new Factory<UserManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserManager get() {
                return Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The presenter is built from app-wide objects plus the Model contract and the View
        // from RegisterModule. The argument order must match RegisterPresenterFactory.create.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(RegisterPresenterFactory.create(MembersInjectors.<RegisterPresenter>noOp(), applicationProvider, settingsProvider, modelProvider, viewProvider, appHelperProvider, userPreferencesProvider));
        // After initialization only this injector is used. inject() delegates to it for each
        // activity passed in.
        this.registerActivityInjector = RegisterActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(RegisterActivity activity) {
        registerActivityInjector.injectMembers(activity);
    }

    public static final class Builder {
        private RegisterModule registerModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public RegisterComponent build() {
            // Both fields are set through optional setter calls, so build() checks them itself. A
            // builder that was never given registerModule or appComponent fails here with an
            // IllegalStateException naming the missing type.
            if (registerModule == null) {
                throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRegisterComponent(this);
        }

        public Builder registerModule(RegisterModule registerModule) {
            // Passing null fails at once with a NullPointerException from checkNotNull, rather
            // than later in build().
            this.registerModule = Preconditions.checkNotNull(registerModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
