/*
 * Builds the CacheProviders implementation by handing that interface to RxCache.using.
 */
package co.taldevex.driver.data.remote.cache;

import io.rx_cache.internal.RxCache;

public class CacheProviderModule {

    CacheProviders provideCacheProviders(RxCache rxCache) {
        return rxCache.using(CacheProviders.class);
    }
}
