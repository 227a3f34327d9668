package co.taldevex.driver.function.login.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes a RegisterModel as RegisterContract.Model by going through the module.
 */
public final class RegisterModule_ProvideModelFactory implements Factory<RegisterContract.Model> {
    private final RegisterModule module;
    private final Provider<RegisterModel> modelProvider;

    public RegisterModule_ProvideModelFactory(RegisterModule module, Provider<RegisterModel> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static Factory<RegisterContract.Model> create(RegisterModule module, Provider<RegisterModel> modelProvider) {
        return new RegisterModule_ProvideModelFactory(module, modelProvider);
    }

    @Override
    public RegisterContract.Model get() {
        // A null from provideModel fails here with NullPointerException rather than reaching the
        // presenter.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
