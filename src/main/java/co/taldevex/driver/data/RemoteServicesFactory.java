/*
 * Dagger factory that builds a new RemoteServices on every get, pulling one CommonApi and one
 * DriverApi from its providers at that moment.
 */
package co.taldevex.driver.data;

import co.taldevex.driver.data.remote.CommonApi;
import co.taldevex.driver.data.remote.DriverApi;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RemoteServicesFactory implements Factory<RemoteServices> {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<DriverApi> driverApiProvider;

  public RemoteServicesFactory(
      Provider<CommonApi> commonApiProvider, Provider<DriverApi> driverApiProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider is stored
    // and fails with a NullPointerException at the first get.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public RemoteServices get() {
    return new RemoteServices(commonApiProvider.get(), driverApiProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without calling either of them.
   */
  public static Factory<RemoteServices> create(
      Provider<CommonApi> commonApiProvider, Provider<DriverApi> driverApiProvider) {
    return new RemoteServicesFactory(commonApiProvider, driverApiProvider);
  }
}
