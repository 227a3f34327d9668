/*
 * Returns the module's stored view through a provider and rejects null.
 */
package co.taldevex.driver.function.main.taking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TakingOrderModule_ProvideViewFactory implements Factory<TakingOrderContract.View> {
  private final TakingOrderModule module;

  public TakingOrderModule_ProvideViewFactory(TakingOrderModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<TakingOrderContract.View> create(TakingOrderModule module) {
    return new TakingOrderModule_ProvideViewFactory(module);
  }

  @Override
  public TakingOrderContract.View get() {
    // The module constructor does not check its view, so a null view fails here on the first get
    // rather than at construction.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
