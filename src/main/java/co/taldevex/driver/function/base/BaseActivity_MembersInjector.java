/*
 * Supplies the presenter to a BaseActivity through Dagger, taking a value from the provider on
 * each injection. injectMembers rejects a null target with NullPointerException, while the static
 * injectPresenter makes the same assignment without that check. The constructor's assert runs only
 * when assertions are enabled.
 */
package co.taldevex.driver.function.base;

import co.taldevex.driver.base.Destroyable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<P extends Destroyable>
    implements MembersInjector<BaseActivity<P>> {
  private final Provider<P> presenterProvider;

  public BaseActivity_MembersInjector(Provider<P> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static <P extends Destroyable> void injectPresenter(
      BaseActivity<P> instance, Provider<P> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
