/*
 * Dagger factory for the RecruitContract.RecruitView binding, calling RecruitModule.provideView on
 * every get().
 */
package co.taldevex.driver.function.main.recruit;

import co.taldevex.driver.function.main.recruit.contract.RecruitContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecruitModule_ProvideViewFactory
    implements Factory<RecruitContract.RecruitView> {
  private final RecruitModule module;

  public RecruitModule_ProvideViewFactory(RecruitModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RecruitContract.RecruitView get() {
    // A null view becomes a NullPointerException here rather than reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecruitContract.RecruitView> create(RecruitModule module) {
    return new RecruitModule_ProvideViewFactory(module);
  }
}
