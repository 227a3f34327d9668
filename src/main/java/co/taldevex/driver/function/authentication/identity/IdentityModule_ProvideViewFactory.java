/*
 * Exposes the view stored in an IdentityModule as a provider, reading it from the module on each
 * get().
 */
package co.taldevex.driver.function.authentication.identity;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class IdentityModule_ProvideViewFactory implements Factory {

    private final IdentityModule module;

    public IdentityModule_ProvideViewFactory(IdentityModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<IdentityContract.IdentityEditedView> create(IdentityModule module) {
        return new IdentityModule_ProvideViewFactory(module);
    }

    /**
     * A module built with a null view makes this throw NullPointerException with the message below
     * on first use, not at build time.
     */
    public IdentityContract.IdentityEditedView provideView() {
        return checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideView();
    }
}
