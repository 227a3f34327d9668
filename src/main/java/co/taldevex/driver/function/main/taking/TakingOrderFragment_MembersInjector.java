/*
 * Sets the presenter on TakingOrderFragment from a provider by delegating to the base fragment's
 * injector.
 */
package co.taldevex.driver.function.main.taking;

import co.taldevex.driver.function.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakingOrderFragment_MembersInjector implements MembersInjector<TakingOrderFragment> {
  private final Provider<TakingOrderPresenter> presenterProvider;

  public TakingOrderFragment_MembersInjector(Provider<TakingOrderPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TakingOrderFragment> create(
      Provider<TakingOrderPresenter> presenterProvider) {
    return new TakingOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TakingOrderFragment instance) {
    // A null fragment fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is inherited from BaseFragment, so the base injector performs the write
    // using the provider it is given.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
