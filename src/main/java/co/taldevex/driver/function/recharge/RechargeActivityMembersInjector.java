/*
 * Supplies a RechargeActivity's presenter by passing the presenter provider to the shared
 * base-activity injection routine. Instances come from create and are used by the recharge
 * component's inject.
 */
package co.taldevex.driver.function.recharge;

import co.taldevex.driver.function.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeActivityMembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<RechargePresenter> presenterProvider;

  public RechargeActivityMembersInjector(Provider<RechargePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RechargeActivity> create(Provider<RechargePresenter> presenterProvider) {
    return new RechargeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // A null activity fails here with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
