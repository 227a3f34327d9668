package co.taldevex.driver.function.main.person;

/**
 * Provides the View2 held by PersonModule.
 */
public final class PersonModule_ProvideViewFactory implements dagger.internal.Factory<PersonContract.View2> {
    private final PersonModule module;

    public PersonModule_ProvideViewFactory(PersonModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<PersonContract.View2> create(PersonModule module) {
        return new PersonModule_ProvideViewFactory(module);
    }

    @Override
    public PersonContract.View2 get() {
        // The message states that provideView is not declared @Nullable, so the module must hold a
        // non-null view.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
