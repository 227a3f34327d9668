/*
 * Creates LoginModel instances for the login component. Each get pulls a RemoteServices and a
 * RemoteSource from their providers, builds a new LoginModel from them and runs the members
 * injector on it. The component passes a no-op injector and wraps this factory in a caching
 * provider.
 */
package co.taldevex.driver.function.login;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final MembersInjector<LoginModel> membersInjector;

  private final Provider<RemoteServices> userRepositoryProvider;

  private final Provider<RemoteSource> accountRepositoryProvider;

  public LoginModel_Factory(
      MembersInjector<LoginModel> membersInjector,
      Provider<RemoteServices> userRepositoryProvider,
      Provider<RemoteSource> accountRepositoryProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider surfaces later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static Factory<LoginModel> create(
      MembersInjector<LoginModel> membersInjector,
      Provider<RemoteServices> userRepositoryProvider,
      Provider<RemoteSource> accountRepositoryProvider) {
    return new LoginModel_Factory(membersInjector, userRepositoryProvider, accountRepositoryProvider);
  }

  @Override
  public LoginModel get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginModel(userRepositoryProvider.get(), accountRepositoryProvider.get()));
  }
}
