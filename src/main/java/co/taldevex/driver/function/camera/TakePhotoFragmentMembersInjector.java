/*
 * Sets a TakePhotoFragment's presenter from the given provider through the base fragment's
 * presenter injection. A null fragment is rejected with a NullPointerException before anything is
 * set.
 */
package co.taldevex.driver.function.camera;

import co.taldevex.driver.function.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhotoFragmentMembersInjector implements MembersInjector<TakePhotoFragment> {
  /**
   * In DaggerTakePhotoComponent this is a DoubleCheck provider, so every fragment injected by one
   * component gets the same presenter.
   */
  private final Provider<TakePhotoPresenter> presenterProvider;

  public TakePhotoFragmentMembersInjector(
      Provider<TakePhotoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TakePhotoFragment> create(
      Provider<TakePhotoPresenter> presenterProvider) {
    return new TakePhotoFragmentMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(TakePhotoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
