/*
 * Builds a TakePhotoPresenter from three providers and a members injector: get() fetches the
 * model, view and application, constructs the presenter, then runs member injection on it. Nothing
 * is cached, so every get() yields a new presenter with a fresh draw from each provider; create
 * only wraps the constructor.
 */
package co.taldevex.driver.function.camera;

import co.taldevex.driver.app.TaldeVexApplication;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TakePhotoPresenterFactory
    implements
        dagger.internal.Factory<TakePhotoPresenter> {
  private final dagger.MembersInjector<TakePhotoPresenter>
      membersInjector;

  /**
   * Typed as PresenterDependencies; CameraModule.provideModel hands a TakePhotoModel through this
   * type.
   */
  private final Provider<CameraDependencies.PresenterDependencies> modelProvider;

  private final Provider<CameraDependencies.ViewDependencies> viewProvider;

  private final Provider<TaldeVexApplication>
      applicationProvider;

  /**
   * modelProvider supplies PresenterDependencies and viewProvider supplies ViewDependencies;
   * get() passes them in this order to match the TakePhotoPresenter constructor.
   */
  public TakePhotoPresenterFactory(
      dagger.MembersInjector<TakePhotoPresenter>
          membersInjector,
      Provider<CameraDependencies.PresenterDependencies> modelProvider,
      Provider<CameraDependencies.ViewDependencies> viewProvider,
      Provider<TaldeVexApplication>
          applicationProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TakePhotoPresenter get() {
    // Provider calls run left to right, so the model is obtained before the view and the
    // application; injected fields are absent while the presenter constructor runs.
    return MembersInjectors.injectMembers(membersInjector,
        new TakePhotoPresenter(modelProvider.get(), viewProvider.get(), applicationProvider.get()));
  }

  public static dagger.internal.Factory<TakePhotoPresenter>
      create(
          dagger.MembersInjector<TakePhotoPresenter>
              membersInjector,
          Provider<CameraDependencies.PresenterDependencies> modelProvider,
          Provider<CameraDependencies.ViewDependencies> viewProvider,
          Provider<TaldeVexApplication>
              applicationProvider) {
    return new TakePhotoPresenterFactory(
        membersInjector, modelProvider, viewProvider, applicationProvider);
  }
}
