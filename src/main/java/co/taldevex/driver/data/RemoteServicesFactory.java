package co.taldevex.driver.data;

import co.taldevex.driver.data.remote.CommonApi;
import co.taldevex.driver.data.remote.DriverApi;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RemoteServicesFactory implements Factory<RemoteServices> {
  private final Provider<CommonApi> apiServiceProvider;

  private final Provider<DriverApi> fileServiceProvider;

  public RemoteServicesFactory(
      Provider<CommonApi> apiServiceProvider, Provider<DriverApi> fileServiceProvider) {
    // Asserts only run with assertions enabled, so null providers can otherwise get through.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert fileServiceProvider != null;
    this.fileServiceProvider = fileServiceProvider;
  }

  @Override
  public RemoteServices get() {
    // Creates a fresh RemoteServices per call; arguments follow constructor order, common API then
    // driver API.
    return new RemoteServices(apiServiceProvider.get(), fileServiceProvider.get());
  }

  /**
   * Static entry point that simply wraps the providers.
   */
  public static Factory<RemoteServices> create(
      Provider<CommonApi> apiServiceProvider, Provider<DriverApi> fileServiceProvider) {
    return new RemoteServicesFactory(apiServiceProvider, fileServiceProvider);
  }
}
