/*
 * Sets a RecruitFragment's presenter from a provider by delegating to
 * BaseFragment_MembersInjector.injectPresenter. DaggerRecruitComponent obtains it through create
 * and calls injectMembers from inject.
 */
package co.taldevex.driver.function.main.recruit;

import co.taldevex.driver.function.base.BaseFragment_MembersInjector;
import co.taldevex.driver.function.main.recruit.presenter.RecruitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecruitFragment_MembersInjector implements MembersInjector<RecruitFragment> {
  private final Provider<RecruitPresenter> presenterProvider;

  public RecruitFragment_MembersInjector(Provider<RecruitPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecruitFragment instance) {
    // A null fragment is rejected before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<RecruitFragment> create(
          Provider<RecruitPresenter> presenterProvider) {
    return new RecruitFragment_MembersInjector(presenterProvider);
  }
}
