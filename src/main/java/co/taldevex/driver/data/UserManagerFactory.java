/*
 * Dagger factory that assembles a new UserManager on each get from four providers. Each provider
 * is asked for its value only when get runs, not at construction.
 */
package co.taldevex.driver.data;

import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.app.push.PushManager;
import co.taldevex.driver.app.trace.TraceManager;
import co.taldevex.driver.network.cookie.PersistentCookieJar;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UserManagerFactory implements Factory<UserManager> {
  private final Provider<PersistentCookieJar> cookieJarProvider;

  private final Provider<TraceManager> traceManagerProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<AccountStore> accountStoreProvider;

  /**
   * Each provider is checked only with an assert, which runs just when assertions are enabled;
   * otherwise a null provider is stored and fails at get.
   */
  public UserManagerFactory(
      Provider<PersistentCookieJar> cookieJarProvider,
      Provider<TraceManager> traceManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<AccountStore> accountStoreProvider) {
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
    assert traceManagerProvider != null;
    this.traceManagerProvider = traceManagerProvider;
    assert pushManagerProvider != null;
    this.pushManagerProvider = pushManagerProvider;
    assert accountStoreProvider != null;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public UserManager get() {
    // Arguments follow UserManager's constructor order: cookie jar, trace manager, push manager,
    // account store. This differs from the field order here, and swapping the last two would not
    // compile because their types differ.
    return new UserManager(
        cookieJarProvider.get(),
        traceManagerProvider.get(),
        pushManagerProvider.get(),
        accountStoreProvider.get());
  }

  public static Factory<UserManager> create(
      Provider<PersistentCookieJar> cookieJarProvider,
      Provider<TraceManager> traceManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<AccountStore> accountStoreProvider) {
    // Static entry point that wraps the four providers without calling any of them.
    return new UserManagerFactory(
        cookieJarProvider, traceManagerProvider, pushManagerProvider, accountStoreProvider);
  }
}
