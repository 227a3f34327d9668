/*
 * Adapts RechargeModule.provideModel to a provider, feeding it the model implementation from the
 * given provider and rejecting a null result.
 */
package co.taldevex.driver.function.recharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RechargeModuleProvideModelFactory implements Factory<RechargeContract.RechargeModel> {
  private final RechargeModule module;

  private final Provider<RechargeModelImpl> modelProvider;

  public RechargeModuleProvideModelFactory(
      RechargeModule module, Provider<RechargeModelImpl> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RechargeContract.RechargeModel get() {
    // provideModel returns its argument unchanged, so a null from modelProvider ends in a
    // NullPointerException here with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RechargeContract.RechargeModel> create(
      RechargeModule module, Provider<RechargeModelImpl> modelProvider) {
    return new RechargeModuleProvideModelFactory(module, modelProvider);
  }
}
