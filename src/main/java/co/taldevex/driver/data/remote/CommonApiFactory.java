/*
 * Supplies CommonApi instances to Dagger. On every get call it takes a Retrofit from its provider
 * and passes it to ApiModule.provideCommonApi, keeping no instance of its own.
 */
package co.taldevex.driver.data.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CommonApiFactory implements Factory<CommonApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public CommonApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    return provideCommonApi();
  }

  public static Factory<CommonApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CommonApiFactory(module, retrofitProvider);
  }

  public CommonApi provideCommonApi() {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null client.
    return Preconditions.checkNotNull(
        module.provideCommonApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
