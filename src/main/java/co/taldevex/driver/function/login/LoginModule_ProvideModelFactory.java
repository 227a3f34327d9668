/*
 * Adapts LoginModule.provideModel into a factory: get fetches a LoginModel from the provider,
 * passes it through the module and throws with the given message if the result is null.
 */
package co.taldevex.driver.function.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideModelFactory(
      LoginModule module, Provider<LoginModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static Factory<LoginContract.Model> create(
      LoginModule module, Provider<LoginModel> modelProvider) {
    return new LoginModule_ProvideModelFactory(module, modelProvider);
  }

  @Override
  public LoginContract.Model get() {
    // Because provideModel returns its argument, this yields the same LoginModel instance that the
    // provider gave.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
