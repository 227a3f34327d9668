/*
 * Hands out the view held by RechargeModule, throwing a NullPointerException when that view is
 * null.
 */
package co.taldevex.driver.function.recharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeModuleProvideViewFactory implements Factory<RechargeContract.RechargeView> {
  private final RechargeModule module;

  /**
   * The module is only stored here; its view is looked up again on each get.
   */
  public RechargeModuleProvideViewFactory(RechargeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RechargeContract.RechargeView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RechargeContract.RechargeView> create(RechargeModule module) {
    return new RechargeModuleProvideViewFactory(module);
  }
}
