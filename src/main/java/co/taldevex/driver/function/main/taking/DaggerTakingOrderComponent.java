/*
 * Builds the object graph that gives TakingOrderFragment its presenter. build() requires both a
 * TakingOrderModule and an AppComponent. initialize then wires the providers. App-level services
 * are fetched from AppComponent on every get. The model, the module-provided model and view, and
 * the presenter are wrapped in DoubleCheck, so each is created once per component instance. inject
 * passes the fragment to a members injector that sets its presenter from presenterProvider, so one
 * presenter is shared by every inject call on the same component.
 */
package co.taldevex.driver.function.main.taking;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.app.trace.TraceManager;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.UserManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTakingOrderComponent implements TakingOrderComponent {
    private Provider<RemoteServices> dataManagerProvider;
    private Provider<RemoteSource> localDataManagerProvider;
    private Provider<TakingOrderModel> modelProvider;
    private Provider<TakingOrderContract.Model> providesModelProvider;
    private Provider<TakingOrderContract.View> providesViewProvider;
    private Provider<TaldeVexApplication> applicationProvider;
    private Provider<AccountStore> settingsProvider;
    private Provider<UserManager> localRepoProvider;
    private Provider<TraceManager> networkProvider;
    private Provider<TakingOrderPresenter> presenterProvider;
    private MembersInjector<TakingOrderFragment> membersInjector;

    /**
     * Only reachable through Builder.build, which has already rejected a missing module or
     * AppComponent, so initialize reads both builder fields without null checks.
     */
    private DaggerTakingOrderComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters because each factory captures the provider fields as they are at
     * that moment. modelProvider needs dataManagerProvider and localDataManagerProvider, and
     * presenterProvider needs all six of its inputs. Moving a line above its inputs would pass
     * null, which the factories' asserts reject when assertions are enabled.
     */
    private void initialize(final Builder builder) {
        // Does not cache: every get calls appComponent.remoteServices() again, and a null result
        // throws NullPointerException with this message instead of reaching the model.
        this.dataManagerProvider = new Factory<RemoteServices>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RemoteServices get() {
                return Preconditions.checkNotNull(appComponent.remoteServices(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.localDataManagerProvider = new Factory<RemoteSource>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RemoteSource get() {
                return Preconditions.checkNotNull(appComponent.remoteSource(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // DoubleCheck memoizes, so the first get builds one TakingOrderModel from the current
        // RemoteServices and RemoteSource, and later gets return that same instance. The no-op
        // injector sets nothing after construction.
        this.modelProvider = DoubleCheck.provider(TakingOrderModel_Factory.create(MembersInjectors.noOp(), dataManagerProvider, localDataManagerProvider));
        // Exposes the memoized TakingOrderModel as the contract Model through the module. Because
        // both layers memoize, the presenter always receives the same model instance from this
        // component.
        this.providesModelProvider = DoubleCheck.provider(TakingOrderModule_ProvideModelFactory.create(builder.taskingOrderModule, modelProvider));
        // Returns the view the module was constructed with, which is the fragment passed to new
        // TakingOrderModule(this).
        this.providesViewProvider = DoubleCheck.provider(TakingOrderModule_ProvideViewFactory.create(builder.taskingOrderModule));
        // Like the other AppComponent bridges, this fetches again on every get and rejects a null
        // result.
        this.applicationProvider = new Factory<TaldeVexApplication>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public TaldeVexApplication get() {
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
        this.localRepoProvider = new Factory<UserManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserManager get() {
                return Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.networkProvider = new Factory<TraceManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public TraceManager get() {
                return Preconditions.checkNotNull(appComponent.traceManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Providers are passed in the same order as TakingOrderPresenter's constructor parameters:
        // model, view, application, settings, userManager, traceManager.
        this.presenterProvider = DoubleCheck.provider(TakingOrderPresenter_Factory.create(MembersInjectors.noOp(), providesModelProvider, providesViewProvider, applicationProvider, settingsProvider, localRepoProvider, networkProvider));
        // The injector receives presenterProvider rather than a presenter, so the presenter and
        // its model are first built when inject runs.
        this.membersInjector = TakingOrderFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(TakingOrderFragment fragment) {
        // Sets the fragment's presenter. Injecting twice through this component yields the same
        // memoized presenter both times.
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private TakingOrderModule taskingOrderModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument is rejected here with NullPointerException, so the IllegalStateException
         * in build only covers a setter that was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder taskingOrderModule(TakingOrderModule taskingOrderModule) {
            this.taskingOrderModule = Preconditions.checkNotNull(taskingOrderModule);
            return this;
        }

        /**
         * Both dependencies are mandatory. For example, builder().appComponent(c).build() without
         * taskingOrderModule throws IllegalStateException naming TakingOrderModule, and the module
         * is checked first.
         */
        public TakingOrderComponent build() {
            if (taskingOrderModule == null) {
                throw new IllegalStateException(TakingOrderModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTakingOrderComponent(this);
        }
    }
}
