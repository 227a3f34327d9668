/*
 * Fills a MainActivity's presenter by passing the given provider to the base activity's injector.
 * A null activity is rejected with a NullPointerException before anything else happens.
 */
package co.taldevex.driver.function.main;

import co.taldevex.driver.function.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    /**
     * In DaggerMainComponent this is a DoubleCheck provider, so repeated injections through one
     * component see the same presenter.
     */
    private final Provider<MainPresenter>
            presenterProvider;

    public MainActivityMembersInjector(Provider<MainPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    }

    public static MembersInjector<MainActivity> create(
            Provider<MainPresenter>
                    presenterProvider) {
        return new MainActivityMembersInjector(presenterProvider);
    }
}
