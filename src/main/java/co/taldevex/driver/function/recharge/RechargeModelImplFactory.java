/*
 * Creates a RechargeModelImpl from the remote services and remote source providers, then runs the
 * given members injector over it before returning it.
 */
package co.taldevex.driver.function.recharge;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The factory itself caches nothing: every get builds a new model, so a single shared instance
 * comes only from the DoubleCheck wrapper in the recharge component.
 */
public final class RechargeModelImplFactory implements Factory<RechargeModelImpl> {
  private final MembersInjector<RechargeModelImpl> membersInjector;

  private final Provider<RemoteServices> remoteServicesProvider;

  private final Provider<RemoteSource> remoteSourceProvider;

  public RechargeModelImplFactory(
      MembersInjector<RechargeModelImpl> membersInjector,
      Provider<RemoteServices> remoteServicesProvider,
      Provider<RemoteSource> remoteSourceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert remoteServicesProvider != null;
    this.remoteServicesProvider = remoteServicesProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public RechargeModelImpl get() {
    // Both providers are called on every get, in argument order, and the injector runs on the new
    // object before it is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RechargeModelImpl(remoteServicesProvider.get(), remoteSourceProvider.get()));
  }

  public static Factory<RechargeModelImpl> create(
      MembersInjector<RechargeModelImpl> membersInjector,
      Provider<RemoteServices> remoteServicesProvider,
      Provider<RemoteSource> remoteSourceProvider) {
    return new RechargeModelImplFactory(
        membersInjector, remoteServicesProvider, remoteSourceProvider);
  }
}
