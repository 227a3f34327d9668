/*
 * Adapts LoginModule.provideView into a factory whose get returns the view held by the module and
 * throws if that view is null, so a module built with a null view fails on first use.
 */
package co.taldevex.driver.function.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<LoginContract.View> create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }

  @Override
  public LoginContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
