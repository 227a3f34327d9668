/*
 * Builds a new VehicleModel on each get() from the current values of two providers, then runs the
 * members injector on it. The component wraps this factory in DoubleCheck, so within one component
 * it runs once.
 */
package co.taldevex.driver.function.authentication.vehicle;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VehicleModel_Factory implements Factory<VehicleModel> {
  private final MembersInjector<VehicleModel> membersInjector;

  private final Provider<RemoteServices> dataManagerProvider;

  private final Provider<RemoteSource> apiServiceProvider;

  /**
   * The asserts catch a null argument only when assertions are enabled. Otherwise a null provider
   * surfaces as NullPointerException in get().
   */
  public VehicleModel_Factory(
      MembersInjector<VehicleModel> membersInjector,
      Provider<RemoteServices> dataManagerProvider,
      Provider<RemoteSource> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static Factory<VehicleModel> create(
      MembersInjector<VehicleModel> membersInjector,
      Provider<RemoteServices> dataManagerProvider,
      Provider<RemoteSource> apiServiceProvider) {
    return new VehicleModel_Factory(membersInjector, dataManagerProvider, apiServiceProvider);
  }

  @Override
  public VehicleModel get() {
    // injectMembers returns the same instance after injection. With the no-op injector the
    // component supplies, nothing on it changes.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VehicleModel(dataManagerProvider.get(), apiServiceProvider.get()));
  }
}
