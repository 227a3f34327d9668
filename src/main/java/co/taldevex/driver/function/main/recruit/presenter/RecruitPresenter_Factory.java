package co.taldevex.driver.function.main.recruit.presenter;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.data.UserManager;
import co.taldevex.driver.function.main.recruit.contract.RecruitContract.RecruitModel;
import co.taldevex.driver.function.main.recruit.contract.RecruitContract.RecruitView;

import dagger.internal.MembersInjectors;

public final class RecruitPresenter_Factory implements dagger.internal.b {
  private final dagger.a_2<RecruitPresenter> membersInjector;

  private final javax.a.a_2<RecruitModel> modelProvider;

  private final javax.a.a_2<RecruitView> viewProvider;

  private final javax.a.a_2<TaldeVexApplication> applicationProvider;

  private final javax.a.a_2<UserManager> userManagerProvider;

  public RecruitPresenter_Factory(
      dagger.a_2<RecruitPresenter> membersInjector,
      javax.a.a_2<RecruitModel> modelProvider,
      javax.a.a_2<RecruitView> viewProvider,
      javax.a.a_2<TaldeVexApplication> applicationProvider,
      javax.a.a_2<UserManager> userManagerProvider) {
    // Null checks by assert take effect only with assertions enabled. Without them, a null
    // provider surfaces in createInstance.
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
   * Every call pulls fresh values from all four providers, builds a new presenter, then runs the
   * members injector on it.
   */
  public RecruitPresenter createInstance() {
    return MembersInjectors.a(
        membersInjector,
        new RecruitPresenter(
            modelProvider.b(),
            viewProvider.b(),
            applicationProvider.b(),
            userManagerProvider.b()));
  }

  @Override
  public Object b() {
    return createInstance();
  }

  public static dagger.internal.b<RecruitPresenter> create(
      dagger.a_2<RecruitPresenter> membersInjector,
      javax.a.a_2<RecruitModel> modelProvider,
      javax.a.a_2<RecruitView> viewProvider,
      javax.a.a_2<TaldeVexApplication> applicationProvider,
      javax.a.a_2<UserManager> userManagerProvider) {
    // Argument order must match the constructor: members injector, model, view, application, user
    // manager.
    return new RecruitPresenter_Factory(
        membersInjector, modelProvider, viewProvider, applicationProvider, userManagerProvider);
  }
}
