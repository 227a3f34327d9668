/*
 * Creates TakingOrderModel instances from providers of RemoteServices and RemoteSource, then runs
 * the members injector on each new instance. get does not cache; single-instance behavior comes
 * from the DoubleCheck wrapper the component adds.
 */
package co.taldevex.driver.function.main.taking;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TakingOrderModel_Factory implements Factory<TakingOrderModel> {
  private final MembersInjector<TakingOrderModel> takingOrderModelMembersInjector;
  private final Provider<RemoteServices> dataManagerProvider;
  private final Provider<RemoteSource> localRepoProvider;

  public TakingOrderModel_Factory(
      MembersInjector<TakingOrderModel> takingOrderModelMembersInjector,
      Provider<RemoteServices> dataManagerProvider,
      Provider<RemoteSource> localRepoProvider) {
    // Asserts run only when JVM assertions are enabled. Without them, a null argument would
    // surface only later, as a NullPointerException in get.
    assert takingOrderModelMembersInjector != null;
    this.takingOrderModelMembersInjector = takingOrderModelMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert localRepoProvider != null;
    this.localRepoProvider = localRepoProvider;
  }

  public static Factory<TakingOrderModel> create(
      MembersInjector<TakingOrderModel> takingOrderModelMembersInjector,
      Provider<RemoteServices> dataManagerProvider,
      Provider<RemoteSource> localRepoProvider) {
    return new TakingOrderModel_Factory(takingOrderModelMembersInjector, dataManagerProvider, localRepoProvider);
  }

  @Override
  public TakingOrderModel get() {
    // Both providers are queried on every get, so each model receives the dependencies current at
    // that moment. With the no-op injector the component passes, the new instance is returned
    // unchanged.
    return MembersInjectors.injectMembers(
        takingOrderModelMembersInjector, new TakingOrderModel(dataManagerProvider.get(), localRepoProvider.get()));
  }
}
