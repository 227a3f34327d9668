package co.taldevex.driver.function.camera;

import javax.inject.Provider;

/**
 * Each get() pulls a fragment from viewProvider and returns it as PresenterDependencies through
 * CameraModule.provideView.
 */
public final class CameraModuleViewFactory
    implements
        dagger.internal.Factory<CameraDependencies.PresenterDependencies> {
  private final CameraModule module;

  private final Provider<TakePhotoFragment2> viewProvider;

  public CameraModuleViewFactory(CameraModule module, Provider<TakePhotoFragment2> viewProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CameraDependencies.PresenterDependencies get() {
    // Throws NullPointerException if provideView yields null.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideView(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<CameraDependencies.PresenterDependencies> create(CameraModule module, Provider<TakePhotoFragment2> viewProvider) {
    return new CameraModuleViewFactory(module, viewProvider);
  }
}
