/*
 * Builds the object graph for the login screen and injects the presenter into LoginActivity.
 * Builder collects a LoginModule and the app-wide AppComponent, and build checks that both are
 * set. initialize chains the providers: app objects are fetched from AppComponent, the model is
 * built from the two remote sources, the module exposes that model and the view, and all of them
 * feed the presenter factory. LoginModel, the model contract, the view and the presenter are each
 * wrapped in DoubleCheck, so one component instance creates each of them at most once.
 */
package co.taldevex.driver.function.login;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<TaldeVexApplication> applicationProvider;

  private Provider<AccountStore> appDataProvider;

  private Provider<RemoteServices> userRepositoryProvider;

  private Provider<RemoteSource> accountRepositoryProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.Model> modelContractProvider;

  private Provider<LoginContract.View> viewProvider;

  private Provider<ActivityStack> navigatorProvider;

  private Provider<UserManager> userStoreProvider;

  private Provider<LoginPresenter> presenterProvider;

  private MembersInjector<LoginActivity> membersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.applicationProvider =
        new Factory<TaldeVexApplication>() {
          // Each of these factories captures the AppComponent at setup time and asks it again on
          // every get; a null from the component raises an exception with this message instead of
          // being passed on.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TaldeVexApplication get() {
            return Preconditions.checkNotNull(
                appComponent.application(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.appDataProvider =
        new Factory<AccountStore>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccountStore get() {
            return Preconditions.checkNotNull(
                appComponent.accountStore(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userRepositoryProvider =
        new Factory<RemoteServices>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RemoteServices get() {
            return Preconditions.checkNotNull(
                appComponent.remoteServices(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.accountRepositoryProvider =
        new Factory<RemoteSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RemoteSource get() {
            return Preconditions.checkNotNull(
                appComponent.remoteSource(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck caches the first result, so repeated requests within this component get the same
    // LoginModel.
    this.loginModelProvider =
        dagger.internal.DoubleCheck.provider(
            LoginModel_Factory.create(
                MembersInjectors.noOp(),
                userRepositoryProvider,
                accountRepositoryProvider));
    // The model contract is the cached LoginModel passed through LoginModule.provideModel, which
    // returns it unchanged.
    this.modelContractProvider =
        dagger.internal.DoubleCheck.provider(LoginModule_ProvideModelFactory.create(builder.loginModule, loginModelProvider));
    // The view comes from the LoginModule, which holds the activity it was created with.
    this.viewProvider = dagger.internal.DoubleCheck.provider(LoginModule_ProvideViewFactory.create(builder.loginModule));
    this.navigatorProvider =
        new Factory<ActivityStack>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ActivityStack get() {
            return Preconditions.checkNotNull(
                appComponent.activityStack(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userStoreProvider =
        new Factory<UserManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserManager get() {
            return Preconditions.checkNotNull(
                appComponent.userManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The provider list follows LoginPresenter's constructor order: application, account store,
    // model, view, activity stack, user manager.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            LoginPresenterFactory.create(
                MembersInjectors.noOp(),
                applicationProvider,
                appDataProvider,
                modelContractProvider,
                viewProvider,
                navigatorProvider,
                userStoreProvider));
    // The injector gets the cached presenter provider, so every inject through this component
    // receives the same presenter.
    this.membersInjector = LoginActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    membersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      // Both dependencies are required; build throws IllegalStateException naming the missing
      // class if either setter was skipped.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // The setters reject null immediately through checkNotNull, so a null argument fails here
      // and not later in build.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
