/*
 * Injects an IdentityEditedFragment by handing it, together with the presenter provider, to
 * BaseFragment_MembersInjector.injectPresenter, so the fragment's presenter comes from whatever
 * provider the component built.
 */
package co.taldevex.driver.function.authentication.identity;

import co.taldevex.driver.function.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityEditedMembersInjector implements MembersInjector<IdentityEditedFragment> {
    private final Provider<IdentityEditedPresenter> presenterProvider;

    public IdentityEditedMembersInjector(Provider<IdentityEditedPresenter> presenterProvider) {

        // Checked only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IdentityEditedFragment> create(
            Provider<IdentityEditedPresenter> presenterProvider) {
        return new IdentityEditedMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IdentityEditedFragment instance) {
        // Rejects a null fragment before delegating, so the presenter provider is never passed
        // along with a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
