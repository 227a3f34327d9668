/*
 * Wires the main screen's object graph. A Builder collects a MainModule and an AppComponent, and
 * build() checks that both are present. initialize() then chains providers: the presenter depends
 * on the model, view and application, and the model depends on two data sources read from the app
 * component. Providers wrapped in DoubleCheck create their object once and return that same
 * instance afterwards, so one component yields one presenter, model and view. inject() fills the
 * activity's presenter through the members injector.
 */
package co.taldevex.driver.function.main;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
    /**
     * Created last in initialize(), after the presenter provider it wraps exists.
     */
    private MembersInjector<MainActivity> membersInjector;

    private Provider<MainPresenter> presenterProvider;

    private Provider<MainContract.View> viewProvider;

    private Provider<MainContract.Model> modelProvider;

    private Provider<MainModel> mainModelProvider;

    private Provider<TaldeVexApplication> applicationProvider;

    private Provider<RemoteServices> remoteDataProvider;

    private Provider<RemoteSource> localDataProvider;

    /**
     * Reached only through Builder.build(), which has already checked that both the module and the
     * app component are set.
     */
    private DaggerMainComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Fields are assigned in dependency order. Each provider must exist before a later factory
        // that takes it as an argument is created, or that factory would receive null.
        this.remoteDataProvider =
                new Factory<RemoteServices>() {
                    // Copied from the builder when the anonymous factory is created. This provider
                    // is not wrapped in DoubleCheck, so each get() calls the app component again.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public RemoteServices get() {
                        return Preconditions.checkNotNull(
                                appComponent.remoteServices(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.localDataProvider =
                new Factory<RemoteSource>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public RemoteSource get() {
                        return Preconditions.checkNotNull(
                                appComponent.remoteSource(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // MainModel gets a no-op members injector, so it receives its data sources only through
        // its constructor.
        this.mainModelProvider =
                dagger.internal.DoubleCheck.provider(MainModelFactory.create(MembersInjectors.noOp(), remoteDataProvider, localDataProvider));

        this.modelProvider =
                dagger.internal.DoubleCheck.provider(MainModuleProvideModelFactory.create(builder.module, mainModelProvider));

        this.viewProvider =
                dagger.internal.DoubleCheck.provider(MainModuleProvideViewFactory.create(builder.module));

        this.applicationProvider =
                new Factory<TaldeVexApplication>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public TaldeVexApplication get() {
                        return Preconditions.checkNotNull(
                                appComponent.application(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.presenterProvider = dagger.internal.DoubleCheck.provider(MainPresenterFactory.create(MembersInjectors.noOp(), modelProvider, viewProvider, applicationProvider));

        this.membersInjector = MainActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(MainActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private MainModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder applicationComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder module(MainModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Both checks are needed because calling the setters is optional. The setters already
         * reject a null argument, so a missing value here means that setter was never called.
         */
        public MainComponent build() {
            if (module == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }
    }
}
