/*
 * Sets the presenter on a VehicleEditedFragment by passing the presenter provider to the base
 * fragment's injector. create() is how the component obtains this injector.
 */
package co.taldevex.driver.function.authentication.vehicle;

import co.taldevex.driver.function.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleEditedFragment_MembersInjector
    implements MembersInjector<VehicleEditedFragment> {
  private final Provider<VehiclePresenter> presenterProvider;

  public VehicleEditedFragment_MembersInjector(
      Provider<VehiclePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VehicleEditedFragment> create(
      Provider<VehiclePresenter> presenterProvider) {
    return new VehicleEditedFragment_MembersInjector(presenterProvider);
  }

  /**
   * Rejects null with NullPointerException before touching the instance. The presenter is then
   * read from presenterProvider by BaseFragment_MembersInjector.
   */
  @Override
  public void injectMembers(VehicleEditedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
