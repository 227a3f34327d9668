package co.taldevex.driver.function.main.recruit.model;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.internal.MembersInjectors;

public final class RecruitModelImpl_Factory implements dagger.internal.b {
  private final dagger.a_2<RecruitModelImpl> membersInjector;

  private final javax.a.a_2<RemoteServices> repositoryProvider;

  private final javax.a.a_2<RemoteSource> apiServiceProvider;

  public RecruitModelImpl_Factory(
      dagger.a_2<RecruitModelImpl> membersInjector,
      javax.a.a_2<RemoteServices> repositoryProvider,
      javax.a.a_2<RemoteSource> apiServiceProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider fails
    // later, in createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Builds a new instance on every call, then applies the members injector. Nothing is cached.
   */
  public RecruitModelImpl createInstance() {
    return MembersInjectors.a(
        membersInjector,
        new RecruitModelImpl(repositoryProvider.b(), apiServiceProvider.b()));
  }

  @Override
  public Object b() {
    return createInstance();
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static dagger.internal.b<RecruitModelImpl> create(
      dagger.a_2<RecruitModelImpl> membersInjector,
      javax.a.a_2<RemoteServices> repositoryProvider,
      javax.a.a_2<RemoteSource> apiServiceProvider) {
    return new RecruitModelImpl_Factory(membersInjector, repositoryProvider, apiServiceProvider);
  }
}
