package co.taldevex.driver.function.camera;

public final class CameraModulePresenterFactory
    implements
        dagger.internal.Factory<CameraDependencies.ViewDependencies> {
  private final CameraModule module;

  public CameraModulePresenterFactory(CameraModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CameraDependencies.ViewDependencies get() {
    // Throws NullPointerException with this message if the module was built with a null presenter.
    return dagger.internal.Preconditions.checkNotNull(
        module.getPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<CameraDependencies.ViewDependencies> create(CameraModule module) {
    return new CameraModulePresenterFactory(module);
  }
}
