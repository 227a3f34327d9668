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

  private final Provider<TraceManager> sessionStoreProvider;

  private final Provider<PushManager> userIdStoreProvider;

  private final Provider<AccountStore> userStoreProvider;

  public UserManagerFactory(
      Provider<PersistentCookieJar> cookieJarProvider,
      Provider<TraceManager> sessionStoreProvider,
      Provider<PushManager> userIdStoreProvider,
      Provider<AccountStore> userStoreProvider) {
    // Each assert only fires when assertions are enabled; without them null providers are stored.
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert userIdStoreProvider != null;
    this.userIdStoreProvider = userIdStoreProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public UserManager get() {
    // Arguments follow the constructor's order: cookie jar, trace manager, push manager, account
    // store. Each provider is asked once per get, so every call builds a new UserManager.
    return new UserManager(
        cookieJarProvider.get(),
        sessionStoreProvider.get(),
        userIdStoreProvider.get(),
        userStoreProvider.get());
  }

  /**
   * Static shortcut; creates a new factory on each call.
   */
  public static Factory<UserManager> create(
      Provider<PersistentCookieJar> cookieJarProvider,
      Provider<TraceManager> sessionStoreProvider,
      Provider<PushManager> userIdStoreProvider,
      Provider<AccountStore> userStoreProvider) {
    return new UserManagerFactory(
        cookieJarProvider, sessionStoreProvider, userIdStoreProvider, userStoreProvider);
  }
}
