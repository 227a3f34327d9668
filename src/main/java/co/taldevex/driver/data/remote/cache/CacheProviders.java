package co.taldevex.driver.data.remote.cache;

/**
 * Cache providers
 */
public interface CacheProviders {
}
