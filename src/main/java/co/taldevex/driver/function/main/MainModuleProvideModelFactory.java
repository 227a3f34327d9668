/*
 * Turns MainModule.provideModel into a provider. Each get() takes a MainModel from the given
 * provider, passes it through the module, and returns the result typed as the contract model.
 */
package co.taldevex.driver.function.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModuleProvideModelFactory implements Factory<MainContract.Model> {
    private final MainModule module;

    private final Provider<MainModel> modelProvider;

    public MainModuleProvideModelFactory(MainModule module, Provider<MainModel> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public MainContract.Model get() {
        // A null result throws a NullPointerException with this message instead of reaching the
        // presenter.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainContract.Model> create(
            MainModule module, Provider<MainModel> modelProvider) {
        return new MainModuleProvideModelFactory(module, modelProvider);
    }
}
