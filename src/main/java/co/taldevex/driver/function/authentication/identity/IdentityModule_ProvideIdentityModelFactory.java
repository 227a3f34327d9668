/*
 * Adapts IdentityModule.provideIdentityModel to a provider: each get() pulls an IdentityModelImpl
 * from the wrapped provider, passes it through the module and rejects a null result with a
 * NullPointerException.
 */
package co.taldevex.driver.function.authentication.identity;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityModule_ProvideIdentityModelFactory
        implements Factory {

    private final IdentityModule module;

    private final Provider<IdentityModelImpl> modelProvider;

    public IdentityModule_ProvideIdentityModelFactory(
            IdentityModule module, Provider<IdentityModelImpl> modelProvider) {

        assert module != null;
        this.module = module;

        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static Factory<IdentityContract.IdentityModel> create(
            IdentityModule module, Provider<IdentityModelImpl> modelProvider) {
        return new IdentityModule_ProvideIdentityModelFactory(module, modelProvider);
    }

    /**
     * The module returns its argument unchanged, so the result is whatever instance modelProvider
     * gives, which in the component is the memoized one.
     */
    public IdentityContract.IdentityModel provideIdentityModel() {
        return checkNotNull(
                module.provideIdentityModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideIdentityModel();
    }
}
