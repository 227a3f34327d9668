/*
 * Dagger factory for the RecruitContract.RecruitModel binding. Each get() asks modelProvider for a
 * RecruitModelImpl and hands it to RecruitModule.provideModel. The factory keeps no instance, so
 * any sharing comes from the provider or from a wrapper around this factory.
 */
package co.taldevex.driver.function.main.recruit;

import co.taldevex.driver.function.main.recruit.contract.RecruitContract;
import co.taldevex.driver.function.main.recruit.model.RecruitModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecruitModule_ProvideModelFactory
    implements Factory<RecruitContract.RecruitModel> {
  private final RecruitModule module;
  private final Provider<RecruitModelImpl> modelProvider;

  public RecruitModule_ProvideModelFactory(
          RecruitModule module, Provider<RecruitModelImpl> modelProvider) {
    // These asserts run only with assertions enabled; otherwise a null is stored and fails at
    // get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RecruitContract.RecruitModel get() {
    // When provideModel returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same arguments.
   */
  public static Factory<RecruitContract.RecruitModel> create(
      RecruitModule module, Provider<RecruitModelImpl> modelProvider) {
    return new RecruitModule_ProvideModelFactory(module, modelProvider);
  }
}
