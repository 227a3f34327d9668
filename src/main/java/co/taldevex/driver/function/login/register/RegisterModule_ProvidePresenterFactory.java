package co.taldevex.driver.function.login.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes a RegisterPresenter as RegisterContract.Presenter by going through the module.
 */
public final class RegisterModule_ProvidePresenterFactory implements Factory<RegisterContract.Presenter> {
    private final RegisterModule module;
    private final Provider<RegisterPresenter> presenterProvider;

    public RegisterModule_ProvidePresenterFactory(RegisterModule module, Provider<RegisterPresenter> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<RegisterContract.Presenter> create(RegisterModule module, Provider<RegisterPresenter> presenterProvider) {
        return new RegisterModule_ProvidePresenterFactory(module, presenterProvider);
    }

    @Override
    public RegisterContract.Presenter get() {
        // A null from bindPresenter fails here with NullPointerException rather than reaching the
        // controller.
        return Preconditions.checkNotNull(module.bindPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
