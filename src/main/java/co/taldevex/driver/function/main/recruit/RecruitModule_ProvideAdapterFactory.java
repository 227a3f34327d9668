package co.taldevex.driver.function.main.recruit;

import co.taldevex.driver.function.main.recruit.contract.RecruitContract;
import co.taldevex.driver.function.main.recruit.model.RecruitModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecruitModule_ProvideAdapterFactory
    implements Factory<RecruitContract.RecruitModel> {
  private final RecruitModule module;
  private final Provider<RecruitModelImpl> presenterProvider;

  public RecruitModule_ProvideAdapterFactory(
          RecruitModule module, Provider<RecruitModelImpl> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecruitContract.RecruitModel get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecruitContract.RecruitModel> create(
      RecruitModule module, Provider<RecruitModelImpl> presenterProvider) {
    return new RecruitModule_ProvideAdapterFactory(module, presenterProvider);
  }
}
