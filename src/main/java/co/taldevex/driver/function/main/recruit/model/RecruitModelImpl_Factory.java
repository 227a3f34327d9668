/*
 * Builds RecruitModelImpl instances. Each get or createInstance call pulls a RemoteServices and a
 * RemoteSource from their providers, constructs the model, and runs the members injector on it
 * before returning it. Nothing is cached, so every call yields a new model.
 */
package co.taldevex.driver.function.main.recruit.model;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.internal.MembersInjectors;

public final class RecruitModelImpl_Factory implements dagger.internal.Factory {
  private final dagger.MembersInjector<RecruitModelImpl> membersInjector;

  private final javax.inject.Provider<RemoteServices> remoteServicesProvider;

  private final javax.inject.Provider<RemoteSource> remoteSourceProvider;

  public RecruitModelImpl_Factory(
      dagger.MembersInjector<RecruitModelImpl> membersInjector,
      javax.inject.Provider<RemoteServices> remoteServicesProvider,
      javax.inject.Provider<RemoteSource> remoteSourceProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert remoteServicesProvider != null;
    this.remoteServicesProvider = remoteServicesProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  public RecruitModelImpl createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new RecruitModelImpl(remoteServicesProvider.get(), remoteSourceProvider.get()));
  }

  @Override
  public Object get() {
    return createInstance();
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same three arguments.
   */
  public static dagger.internal.Factory<RecruitModelImpl> create(
      dagger.MembersInjector<RecruitModelImpl> membersInjector,
      javax.inject.Provider<RemoteServices> remoteServicesProvider,
      javax.inject.Provider<RemoteSource> remoteSourceProvider) {
    return new RecruitModelImpl_Factory(membersInjector, remoteServicesProvider, remoteSourceProvider);
  }
}
