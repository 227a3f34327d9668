/*
 * Supplies the ViewDependencies held by a CameraModule to the dependency graph: each get() asks
 * the module for its view and rejects a null result, and create is a static shorthand for the
 * constructor.
 */
package co.taldevex.driver.function.camera;

public final class CameraModuleViewFactory
    implements
        dagger.internal.Factory<CameraDependencies.ViewDependencies> {
  private final CameraModule module;

  public CameraModuleViewFactory(CameraModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CameraDependencies.ViewDependencies get() {
    // Throws NullPointerException with this message if the module was built with a null view.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<CameraDependencies.ViewDependencies> create(CameraModule module) {
    return new CameraModuleViewFactory(module);
  }
}
