/*
 * Returns the view stored in the module. It throws NullPointerException when the module holds a
 * null view, and the check runs on each get(), not at construction.
 */
package co.taldevex.driver.function.authentication.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleModule_ProvideViewFactory implements Factory<VehicleContract.View> {
  private final VehicleModule module;

  public VehicleModule_ProvideViewFactory(VehicleModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<VehicleContract.View> create(VehicleModule module) {
    return new VehicleModule_ProvideViewFactory(module);
  }

  @Override
  public VehicleContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
