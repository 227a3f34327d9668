package co.taldevex.driver.function.main.recruit;

import co.taldevex.driver.function.main.recruit.contract.RecruitContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecruitModule_ProvideListenerFactory
    implements Factory<RecruitContract.RecruitView> {
  private final RecruitModule module;

  public RecruitModule_ProvideListenerFactory(RecruitModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecruitContract.RecruitView get() {
    return Preconditions.checkNotNull(
        module.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecruitContract.RecruitView> create(RecruitModule module) {
    return new RecruitModule_ProvideListenerFactory(module);
  }
}
