/*
 * Produces the contract model by asking the module to adapt the VehicleModel taken from the
 * provider. If the module returns null, it fails with NullPointerException.
 */
package co.taldevex.driver.function.authentication.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VehicleModule_ProvideModelFactory implements Factory<VehicleContract.Model> {
  private final VehicleModule module;

  private final Provider<VehicleModel> modelProvider;

  public VehicleModule_ProvideModelFactory(
      VehicleModule module,
      Provider<VehicleModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static Factory<VehicleContract.Model> create(
      VehicleModule module,
      Provider<VehicleModel> modelProvider) {
    return new VehicleModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Reads modelProvider on every call. In this component that provider is cached, so the same
   * model comes back each time.
   */
  @Override
  public VehicleContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
