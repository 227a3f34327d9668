/*
 * Sets the presenter on a PersonFragment from the given provider.
 * BaseFragment_MembersInjector.injectPresenter does the assignment, and this class adds the null
 * check on the fragment.
 */
package co.taldevex.driver.function.main.person;

import co.taldevex.driver.function.base.BaseFragment_MembersInjector;

public final class PersonFragment_MembersInjector implements dagger.MembersInjector<PersonFragment> {
    private final javax.inject.Provider<PersonPresenter> presenterProvider;

    public PersonFragment_MembersInjector(javax.inject.Provider<PersonPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<PersonFragment> create(
            javax.inject.Provider<PersonPresenter> presenterProvider) {
        return new PersonFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PersonFragment instance) {
        // Fails fast on a null fragment with a NullPointerException, before any provider is asked
        // for a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
