/*
 * Builds the object graph for the vehicle screen. Builder collects an AppComponent and a
 * VehicleModule, build() checks both, and initialize() turns them into a chain of providers. Four
 * anonymous factories forward to AppComponent accessors on every get(). The model, the contract
 * model, the view and the presenter are wrapped in DoubleCheck, so each is created once per
 * component instance. inject() gives a fragment the presenter through its members injector, so
 * every fragment injected by one component shares one presenter and one model.
 */
package co.taldevex.driver.function.authentication.vehicle;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleComponent implements VehicleComponent {
  private Provider<RemoteServices> dataManagerProvider;

  private Provider<RemoteSource> apiServiceProvider;

  private Provider<VehicleModel> vehicleModelProvider;

  private Provider<VehicleContract.Model> vehicleContractModelProvider;

  private Provider<VehicleContract.View> viewProvider;

  private Provider<TaldeVexApplication> applicationProvider;

  private Provider<ActivityStack> appSettingsProvider;

  private Provider<VehiclePresenter> presenterProvider;

  private MembersInjector<VehicleEditedFragment> vehicleEditedFragmentInjector;

  /**
   * Called only from Builder.build(), after both inputs were checked non-null, so initialize can
   * read them directly.
   */
  private DaggerVehicleComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each provider field is read when it is passed to a later
   * factory, so moving a line above the one that assigns its input would hand that factory a null
   * provider.
   */
  private void initialize(final Builder builder) {

    // Calls appComponent.remoteServices() again on each get(). A null result throws
    // NullPointerException with the message shown instead of reaching VehicleModel.
    this.dataManagerProvider =
        new Factory<RemoteServices>() {
          // Copied from the builder once, at initialization, so calling a builder setter after
          // build() does not reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RemoteServices get() {
            return Preconditions.checkNotNull(
                appComponent.remoteServices(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.apiServiceProvider =
        new Factory<RemoteSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RemoteSource get() {
            return Preconditions.checkNotNull(
                appComponent.remoteSource(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes the first result, so every later get() on this component returns the
    // VehicleModel built from the two upstream services.
    this.vehicleModelProvider =
        dagger.internal.DoubleCheck.provider(
            VehicleModel_Factory.create(
                MembersInjectors.<VehicleModel>noOp(),
                dataManagerProvider,
                apiServiceProvider));

    // Adapts the cached VehicleModel to the contract interface through the module; provideModel
    // returns the same object it is given.
    this.vehicleContractModelProvider =
        dagger.internal.DoubleCheck.provider(
            VehicleModule_ProvideModelFactory.create(
                builder.vehicleModule, vehicleModelProvider));

    // The view is whatever the VehicleModule was constructed with, so one component serves exactly
    // one view.
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(
            VehicleModule_ProvideViewFactory.create(builder.vehicleModule));

    // Like the factories above, this asks AppComponent on every get() and rejects a null result.
    this.applicationProvider =
        new Factory<TaldeVexApplication>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TaldeVexApplication get() {
            return Preconditions.checkNotNull(
                appComponent.application(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appSettingsProvider =
        new Factory<ActivityStack>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ActivityStack get() {
            return Preconditions.checkNotNull(
                appComponent.activityStack(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached, so there is one VehiclePresenter per component. The application and ActivityStack
    // are fetched from AppComponent only when the presenter is first created.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            VehiclePresenter_Factory.create(
                MembersInjectors.<VehiclePresenter>noOp(),
                vehicleContractModelProvider,
                viewProvider,
                applicationProvider,
                appSettingsProvider));

    // The injector receives the cached presenter provider, so repeated inject() calls on one
    // component hand out the same presenter.
    this.vehicleEditedFragmentInjector =
        VehicleEditedFragment_MembersInjector.create(presenterProvider);
  }

  /**
   * A null fragment throws NullPointerException inside the injector.
   */
  @Override
  public void inject(VehicleEditedFragment vehicleEditedFragment) {
    vehicleEditedFragmentInjector.injectMembers(vehicleEditedFragment);
  }

  public static final class Builder {
    private VehicleModule vehicleModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected immediately with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder vehicleModule(VehicleModule vehicleModule) {
      this.vehicleModule = Preconditions.checkNotNull(vehicleModule);
      return this;
    }

    /**
     * Both inputs are required. A missing one fails here with IllegalStateException naming the
     * class, instead of failing later inside a provider. Each call builds a separate component
     * with its own cached instances.
     */
    public VehicleComponent build() {
      if (vehicleModule == null) {
        throw new IllegalStateException(VehicleModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVehicleComponent(this);
    }
  }
}
