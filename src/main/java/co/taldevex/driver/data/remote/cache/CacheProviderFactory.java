/*
 * Adapts CacheProviderModule to the Factory contract: each get() pulls an RxCache from the
 * injected provider, passes it to the module and rejects a null result.
 */
package co.taldevex.driver.data.remote.cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.rx_cache.internal.RxCache;
import javax.inject.Provider;

public final class CacheProviderFactory implements Factory<CacheProviders> {
  private final CacheProviderModule module;
  private final Provider<RxCache> cacheProvider;

  public CacheProviderFactory(CacheProviderModule module, Provider<RxCache> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheProviders get() {
    // A null from the module throws NullPointerException with this message. Nothing is kept
    // between calls, so every get() asks the module for a fresh value.
    return Preconditions.checkNotNull(module.provideCacheProviders(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheProviders> create(CacheProviderModule module, Provider<RxCache> cacheProvider) {
    return new CacheProviderFactory(module, cacheProvider);
  }
}
