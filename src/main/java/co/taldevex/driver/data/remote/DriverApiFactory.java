/*
 * Supplies DriverApi instances to Dagger. Each get call fetches a Retrofit from the provider and
 * passes it to ApiModule.provideDriverApi, keeping no instance of its own.
 */
package co.taldevex.driver.data.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DriverApiFactory implements Factory<DriverApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public DriverApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts check only when the JVM runs with -ea. Otherwise a null module or provider
    // fails later, inside provideDriverApi.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DriverApi get() {
    return provideDriverApi();
  }

  public static Factory<DriverApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DriverApiFactory(module, retrofitProvider);
  }

  public DriverApi provideDriverApi() {
    return Preconditions.checkNotNull(
        module.provideDriverApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
