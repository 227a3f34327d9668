package co.taldevex.driver.function.camera;

import co.taldevex.driver.app.TaldeVexApplication;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new TakePhotoPresenter on each get(), then runs members injection on it.
 */
public final class TakePhotoPresenterFactory
    implements
        dagger.internal.Factory<TakePhotoPresenter> {
  private final dagger.MembersInjector<TakePhotoPresenter>
      membersInjector;

  private final Provider<CameraDependencies.PresenterDependencies> viewProvider;

  private final Provider<CameraDependencies.ViewDependencies> presenterProvider;

  private final Provider<TaldeVexApplication>
      applicationProvider;

  /**
   * viewProvider supplies PresenterDependencies and presenterProvider supplies ViewDependencies;
   * get() passes them in this order to match the TakePhotoPresenter constructor.
   */
  public TakePhotoPresenterFactory(
      dagger.MembersInjector<TakePhotoPresenter>
          membersInjector,
      Provider<CameraDependencies.PresenterDependencies> viewProvider,
      Provider<CameraDependencies.ViewDependencies> presenterProvider,
      Provider<TaldeVexApplication>
          applicationProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TakePhotoPresenter get() {
    return MembersInjectors.injectMembers(membersInjector,
        new TakePhotoPresenter(viewProvider.get(), presenterProvider.get(), applicationProvider.get()));
  }

  public static dagger.internal.Factory<TakePhotoPresenter>
      create(
          dagger.MembersInjector<TakePhotoPresenter>
              membersInjector,
          Provider<CameraDependencies.PresenterDependencies> viewProvider,
          Provider<CameraDependencies.ViewDependencies> presenterProvider,
          Provider<TaldeVexApplication>
              applicationProvider) {
    return new TakePhotoPresenterFactory(
        membersInjector, viewProvider, presenterProvider, applicationProvider);
  }
}
