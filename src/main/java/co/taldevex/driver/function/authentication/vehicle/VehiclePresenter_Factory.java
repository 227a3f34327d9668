/*
 * Creates a VehiclePresenter on each get() from four providers, read in the order model, view,
 * application, ActivityStack. It then runs the members injector on the result. The component
 * obtains this factory through create() and caches its output with DoubleCheck, so there is one
 * presenter per component.
 */
package co.taldevex.driver.function.authentication.vehicle;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VehiclePresenter_Factory implements Factory<VehiclePresenter> {
  private final MembersInjector<VehiclePresenter> membersInjector;

  private final Provider<VehicleContract.Model> modelProvider;

  private final Provider<VehicleContract.View> viewProvider;

  private final Provider<TaldeVexApplication> applicationProvider;

  private final Provider<ActivityStack> appSettingsProvider;

  /**
   * The asserts guard against null only when assertions are enabled. With them off, a null
   * provider fails later in get().
   */
  public VehiclePresenter_Factory(
      MembersInjector<VehiclePresenter> membersInjector,
      Provider<VehicleContract.Model> modelProvider,
      Provider<VehicleContract.View> viewProvider,
      Provider<TaldeVexApplication> applicationProvider,
      Provider<ActivityStack> appSettingsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static Factory<VehiclePresenter> create(
      MembersInjector<VehiclePresenter> membersInjector,
      Provider<VehicleContract.Model> modelProvider,
      Provider<VehicleContract.View> viewProvider,
      Provider<TaldeVexApplication> applicationProvider,
      Provider<ActivityStack> appSettingsProvider) {
    return new VehiclePresenter_Factory(
        membersInjector, modelProvider, viewProvider, applicationProvider, appSettingsProvider);
  }

  @Override
  public VehiclePresenter get() {
    // Every get() reads all four providers again. Without the outer cache, each call would build a
    // new presenter from whatever those providers return at that moment.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VehiclePresenter(
            modelProvider.get(),
            viewProvider.get(),
            applicationProvider.get(),
            appSettingsProvider.get()));
  }
}
