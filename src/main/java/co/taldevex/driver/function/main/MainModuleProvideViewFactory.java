/*
 * Returns the module's stored view on each get(), typed as MainContract.View.
 */
package co.taldevex.driver.function.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModuleProvideViewFactory implements Factory<MainContract.View> {
    private final MainModule module;

    public MainModuleProvideViewFactory(MainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MainContract.View get() {
        // A module built with a null view makes this throw a NullPointerException on first use,
        // not when the module is constructed.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainContract.View> create(MainModule module) {
        return new MainModuleProvideViewFactory(module);
    }
}
