/*
 * Adapts the module's provideModel into a provider of the contract Model, taking the concrete
 * model from modelProvider on each get.
 */
package co.taldevex.driver.function.main.taking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TakingOrderModule_ProvideModelFactory implements Factory<TakingOrderContract.Model> {
  private final TakingOrderModule module;
  private final Provider<TakingOrderModel> modelProvider;

  public TakingOrderModule_ProvideModelFactory(
      TakingOrderModule module, Provider<TakingOrderModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static Factory<TakingOrderContract.Model> create(
      TakingOrderModule module, Provider<TakingOrderModel> modelProvider) {
    return new TakingOrderModule_ProvideModelFactory(module, modelProvider);
  }

  @Override
  public TakingOrderContract.Model get() {
    // A null from the module throws NullPointerException with this message. Because the
    // component's modelProvider is memoized, each call here passes the same TakingOrderModel.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
