package co.taldevex.driver.network;

import co.taldevex.driver.network.cookie.PersistentCookieJar;
import co.taldevex.driver.network.cookie.PersistentCookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory factory} for creating {@link PersistentCookieJar} instances from
 * {@link NetworkModule}.
 */
public final class CookieJarFactory implements Factory {
  private final NetworkModule module;

  private final Provider<PersistentCookieStore> cookieStoreProvider;

  public CookieJarFactory(NetworkModule module, Provider<PersistentCookieStore> cookieStoreProvider) {
    // These assertions are off by default. A null module or provider is caught only on first use,
    // not here.
    assert module != null;
    this.module = module;
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  /**
   * Creates a new factory handle for the specified {@link NetworkModule module} and its
   * collaborators.
   * @param module the module providing the instance.
   * @return a new {@link Factory factory} for the specified module instance.
   */
  public static Factory<PersistentCookieJar> create(
      NetworkModule module, Provider<PersistentCookieStore> cookieStoreProvider) {
    return new CookieJarFactory(module, cookieStoreProvider);
  }

  /**
   * Uses the {@link NetworkModule#createCookieJar(PersistentCookieStore)} method from the specified
   * module to create a new instance of type {@link PersistentCookieJar}.
   * @return a new instance of type {@link PersistentCookieJar}.
   * @see NetworkModule#createCookieJar(PersistentCookieStore)
   */
  public PersistentCookieJar provide() {
    // Each call pulls a store from the provider and wraps it in a new jar. A null jar from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(module.createCookieJar(cookieStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
