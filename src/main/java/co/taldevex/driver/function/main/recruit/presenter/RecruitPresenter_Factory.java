/*
 * Builds RecruitPresenter instances for Dagger. Each get or createInstance call pulls a model,
 * view, application and user manager from their providers, passes them to the package-private
 * constructor, and runs the members injector on the result. Because the constructor is
 * package-private, construction has to happen from within this package.
 */
package co.taldevex.driver.function.main.recruit.presenter;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.data.UserManager;
import co.taldevex.driver.function.main.recruit.contract.RecruitContract.RecruitModel;
import co.taldevex.driver.function.main.recruit.contract.RecruitContract.RecruitView;

import dagger.internal.MembersInjectors;

public final class RecruitPresenter_Factory implements dagger.internal.Factory {
  private final dagger.MembersInjector<RecruitPresenter> membersInjector;

  private final javax.inject.Provider<RecruitModel> modelProvider;

  private final javax.inject.Provider<RecruitView> viewProvider;

  private final javax.inject.Provider<TaldeVexApplication> applicationProvider;

  private final javax.inject.Provider<UserManager> userManagerProvider;

  public RecruitPresenter_Factory(
      dagger.MembersInjector<RecruitPresenter> membersInjector,
      javax.inject.Provider<RecruitModel> modelProvider,
      javax.inject.Provider<RecruitView> viewProvider,
      javax.inject.Provider<TaldeVexApplication> applicationProvider,
      javax.inject.Provider<UserManager> userManagerProvider) {
    // Assertions apply only when enabled at runtime; without them, a null provider fails later
    // inside createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * A new presenter is created on every call, so code that needs one shared presenter must keep
   * the returned instance itself.
   */
  public RecruitPresenter createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new RecruitPresenter(
            modelProvider.get(),
            viewProvider.get(),
            applicationProvider.get(),
            userManagerProvider.get()));
  }

  @Override
  public Object get() {
    return createInstance();
  }

  /**
   * Same as the constructor; lets other code obtain the factory through a static method.
   */
  public static dagger.internal.Factory<RecruitPresenter> create(
      dagger.MembersInjector<RecruitPresenter> membersInjector,
      javax.inject.Provider<RecruitModel> modelProvider,
      javax.inject.Provider<RecruitView> viewProvider,
      javax.inject.Provider<TaldeVexApplication> applicationProvider,
      javax.inject.Provider<UserManager> userManagerProvider) {
    return new RecruitPresenter_Factory(
        membersInjector, modelProvider, viewProvider, applicationProvider, userManagerProvider);
  }
}
