package co.taldevex.driver.network;

import co.taldevex.driver.network.cookie.PersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * A {@link Factory factory} for creating {@link OkHttpClient} instances from
 * {@link NetworkModule}.
 */
public final class OkHttpClientFactory implements Factory {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  private final Provider<PersistentCookieJar> cookieJarProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<PersistentCookieJar> cookieJarProvider) {
    // These assertions are off by default. Null collaborators fail only when provide calls them.
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert interceptorsProvider != null;
    this.interceptorsProvider = interceptorsProvider;
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
  }

  /**
   * Creates a new factory handle for the specified {@link NetworkModule module} and its
   * collaborators.
   * @param module the module providing the instance.
   * @return a new {@link Factory factory} for the specified module instance.
   */
  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<PersistentCookieJar> cookieJarProvider) {
    return new OkHttpClientFactory(module, cacheProvider, interceptorsProvider, cookieJarProvider);
  }

  /**
   * Uses the {@link NetworkModule#createOkHttpClient(Cache, List, PersistentCookieJar)} method from
   * the specified module to create a new instance of type {@link OkHttpClient}.
   * @return a new instance of type {@link OkHttpClient}.
   * @see NetworkModule#createOkHttpClient(Cache, List, PersistentCookieJar)
   */
  public OkHttpClient provide() {
    // All three providers are queried on every call. After the first call createOkHttpClient
    // returns its static client, so only the first call's cache, interceptors and jar take effect.
    return Preconditions.checkNotNull(
        module.createOkHttpClient(
            cacheProvider.get(), interceptorsProvider.get(), cookieJarProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
