package co.taldevex.driver.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

/**
 * A {@link Factory factory} for creating {@link Cache} instances from
 * {@link NetworkModule}.
 */
public final class CacheFactory implements Factory {
  private final NetworkModule module;

  public CacheFactory(NetworkModule module) {
    // Assertions are off by default, so a null module passes here and only fails when provide
    // calls it.
    assert module != null;
    this.module = module;
  }

  /**
   * Creates a new factory handle for the specified {@link NetworkModule module} and its
   * collaborators.
   * @param module the module providing the instance.
   * @return a new {@link Factory factory} for the specified module instance.
   */
  public static Factory<Cache> create(NetworkModule module) {
    return new CacheFactory(module);
  }

  /**
   * Uses the {@link NetworkModule#createCache()} method from the specified module
   * to create a new instance of type {@link Cache}.
   * @return a new instance of type {@link Cache}.
   * @see NetworkModule#createCache()
   */
  public Cache provide() {
    // Calls createCache on every get, so each get builds a new Cache. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.createCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
