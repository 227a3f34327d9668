package co.taldevex.driver.network;

import co.taldevex.driver.network.cookie.PersistentCookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory factory} for creating {@link PersistentCookieStore} instances from
 * {@link NetworkModule}.
 */
public final class CookieStoreFactory implements Factory {
  private final NetworkModule module;

  public CookieStoreFactory(NetworkModule module) {
    // The assertion is off by default, so a null module fails later in provide.
    assert module != null;
    this.module = module;
  }

  /**
   * Creates a new factory handle for the specified {@link NetworkModule module} and its
   * collaborators.
   * @param module the module providing the instance.
   * @return a new {@link Factory factory} for the specified module instance.
   */
  public static Factory<PersistentCookieStore> create(NetworkModule module) {
    return new CookieStoreFactory(module);
  }

  /**
   * Uses the {@link NetworkModule#createCookieStore()} method from the specified module to create a
   * new instance of type {@link PersistentCookieStore}.
   * @return a new instance of type {@link PersistentCookieStore}.
   * @see NetworkModule#createCookieStore()
   */
  public PersistentCookieStore provide() {
    // Each get builds a new store bound to the application. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.createCookieStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
