/*
 * Hands out the module's View, failing on null, for DaggerPersonComponent to cache.
 */
package co.taldevex.driver.function.main.person;

/**
 * Provides the View held by PersonModule.
 */
public final class PersonModule_ProvideViewFactory implements dagger.internal.Factory<PersonContract.View> {
    private final PersonModule module;

    public PersonModule_ProvideViewFactory(PersonModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<PersonContract.View> create(PersonModule module) {
        return new PersonModule_ProvideViewFactory(module);
    }

    @Override
    public PersonContract.View get() {
        // A module built with a null view gets through construction but throws here, when the
        // presenter is first created during inject.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
