package co.taldevex.driver.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory factory} for creating {@link Retrofit} instances from {@link
 * NetworkModule}.
 */
public final class RetrofitFactory implements Factory {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    // These assertions are off by default. Null collaborators surface only when provide runs.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Creates a new factory handle for the specified {@link NetworkModule module} and its
   * collaborators.
   * @param module the module providing the instance.
   * @return a new {@link Factory factory} for the specified module instance.
   */
  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  /**
   * Uses the {@link NetworkModule#createRetrofit(OkHttpClient, Gson)} method from the specified
   * module to create a new instance of type {@link Retrofit}.
   * @return a new instance of type {@link Retrofit}.
   * @see NetworkModule#createRetrofit(OkHttpClient, Gson)
   */
  public Retrofit provide() {
    // Builds a new Retrofit per call. Whether calls share one HTTP client depends on what
    // okHttpClientProvider returns. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createRetrofit(okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provide();
  }
}
