package co.taldevex.driver.function.main.person;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.UserManager;

import dagger.internal.MembersInjectors;

/**
 * Wires PersonFragment to a presenter built from this module and the parent AppComponent.
 */
public final class DaggerPersonComponent implements PersonComponent {
    private javax.a.a_2<RemoteServices> dataManagerProvider;
    private javax.a.a_2<RemoteSource> preferencesProvider;
    private javax.a.a_2<PersonModel> personModelProvider;
    private javax.a.a_2<PersonContract.Model> modelProvider;
    private javax.a.a_2<PersonContract.View2> viewProvider;
    private javax.a.a_2<TaldeVexApplication> applicationProvider;
    private javax.a.a_2<ActivityStack> launcherProvider;
    private javax.a.a_2<UserManager> userManagerProvider;
    private javax.a.a_2<PersonPresenter> presenterProvider;
    private dagger.a_2<PersonFragment> fragmentInjector;

    private DaggerPersonComponent(Builder builder) {
        // Checked only when JVM assertions are enabled; build() already rejects a missing module
        // or appComponent.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider must be assigned before the ones that take it. The model needs
     * both data providers, the presenter needs the model, view and three AppComponent providers,
     * and the fragment injector needs the presenter.
     */
    private void initialize(final Builder builder) {
        // Despite the name, this supplies RemoteServices from AppComponent.remoteServices().
        this.dataManagerProvider = new dagger.internal.b<RemoteServices>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RemoteServices b() {
                // The message states the rule that AppComponent methods are not declared
                // @Nullable.
                return dagger.internal.c.a(
                        appComponent.remoteServices(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Despite the name, this supplies RemoteSource from AppComponent.remoteSource().
        this.preferencesProvider = new dagger.internal.b<RemoteSource>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RemoteSource b() {
                return dagger.internal.c.a(
                        appComponent.remoteSource(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.personModelProvider =
                dagger.internal.a_2.a(PersonModel_Factory.create(
                        MembersInjectors.a(), dataManagerProvider, preferencesProvider));

        this.modelProvider =
                dagger.internal.a_2.a(PersonModule_ProvideModelFactory.create(builder.module, personModelProvider));

        this.viewProvider =
                dagger.internal.a_2.a(PersonModule_ProvideViewFactory.create(builder.module));

        this.applicationProvider = new dagger.internal.b<TaldeVexApplication>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public TaldeVexApplication b() {
                return dagger.internal.c.a(
                        appComponent.application(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Named launcher, this supplies the ActivityStack that PersonPresenter uses to start the
        // dial intent.
        this.launcherProvider = new dagger.internal.b<ActivityStack>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ActivityStack b() {
                return dagger.internal.c.a(
                        appComponent.activityStack(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.userManagerProvider = new dagger.internal.b<UserManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserManager b() {
                return dagger.internal.c.a(
                        appComponent.userManager(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.presenterProvider =
                dagger.internal.a_2.a(PersonPresenter_Factory.create(
                        MembersInjectors.a(),
                        modelProvider,
                        viewProvider,
                        applicationProvider,
                        launcherProvider,
                        userManagerProvider));

        this.fragmentInjector =
                PersonFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PersonFragment fragment) {
        fragmentInjector.a(fragment);
    }

    public static final class Builder {
        private PersonModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both module and appComponent are required; the exception names the missing one by its
         * canonical class name.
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

        public Builder module(PersonModule module) {
            this.module = dagger.internal.c.a(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.c.a(appComponent);
            return this;
        }
    }
}
