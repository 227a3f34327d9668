/*
 * Dagger factory that supplies the camera presenter's PresenterDependencies from a TakePhotoModel.
 * The factory stores no result, so whether instances are shared depends only on the modelProvider
 * it is given. Callers may use the constructor or the static create, which takes the same two
 * arguments.
 */
package co.taldevex.driver.function.camera;

import javax.inject.Provider;

/**
 * Each get() pulls a model from modelProvider and returns it as PresenterDependencies through
 * CameraModule.provideModel.
 */
public final class CameraModuleModelFactory
    implements
        dagger.internal.Factory<CameraDependencies.PresenterDependencies> {
  private final CameraModule module;

  private final Provider<TakePhotoModel> modelProvider;

  public CameraModuleModelFactory(CameraModule module, Provider<TakePhotoModel> modelProvider) {
    // These asserts run only with JVM assertions enabled. Otherwise a null module or provider is
    // stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CameraDependencies.PresenterDependencies get() {
    // Throws NullPointerException if provideModel yields null.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<CameraDependencies.PresenterDependencies> create(CameraModule module, Provider<TakePhotoModel> modelProvider) {
    return new CameraModuleModelFactory(module, modelProvider);
  }
}
