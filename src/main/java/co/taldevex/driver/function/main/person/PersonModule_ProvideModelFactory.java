/*
 * Supplies PersonContract.Model by passing the PersonModel from its provider through
 * PersonModule.provideModel.
 */
package co.taldevex.driver.function.main.person;

public final class PersonModule_ProvideModelFactory implements dagger.internal.Factory<PersonContract.Model> {
  private final PersonModule module;
  private final javax.inject.Provider<PersonModel> modelProvider;

  public PersonModule_ProvideModelFactory(PersonModule module, javax.inject.Provider<PersonModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static dagger.internal.Factory<PersonContract.Model> create(
      PersonModule module, javax.inject.Provider<PersonModel> modelProvider) {
    return new PersonModule_ProvideModelFactory(module, modelProvider);
  }

  @Override
  public PersonContract.Model get() {
    // provideModel returns its argument, so the result is the model provider's instance; a null
    // becomes a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
