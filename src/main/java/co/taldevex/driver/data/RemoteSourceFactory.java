/*
 * Dagger factory that creates a fresh RemoteSource on each get from whatever CacheProviders the
 * provider supplies at that moment.
 */
package co.taldevex.driver.data;

import co.taldevex.driver.data.remote.cache.CacheProviders;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RemoteSourceFactory implements Factory<RemoteSource> {
  private final Provider<CacheProviders> remoteSourceProvider;

  public RemoteSourceFactory(Provider<CacheProviders> remoteSourceProvider) {
    // The null check is an assert, so it is skipped when assertions are off, and a null provider
    // then fails later inside get.
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public RemoteSource get() {
    return new RemoteSource(remoteSourceProvider.get());
  }

  public static Factory<RemoteSource> create(Provider<CacheProviders> remoteSourceProvider) {
    return new RemoteSourceFactory(remoteSourceProvider);
  }
}
