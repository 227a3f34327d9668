/*
 * Supplies the RegisterContract.View held by a RegisterModule. It calls provideView() on each
 * get() and throws a NullPointerException if the result is null.
 */
package co.taldevex.driver.function.login.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideViewFactory implements Factory<RegisterContract.View> {
    private final RegisterModule module;

    public RegisterModule_ProvideViewFactory(RegisterModule module) {
        // The component builder has already rejected a null module, and this assert checks only
        // when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public static Factory<RegisterContract.View> create(RegisterModule module) {
        return new RegisterModule_ProvideViewFactory(module);
    }

    @Override
    public RegisterContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
