/*
 * Builds TakePhotoModel instances for injection: get() pulls a RemoteServices and a RemoteSource
 * from its two providers, passes them to the constructor, then runs the members injector on the
 * new object. Both providers are queried again on every call.
 */
package co.taldevex.driver.function.camera;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every get() builds a new TakePhotoModel; nothing here caches the instance.
 */
public final class TakePhotoModelFactory
    implements
        dagger.internal.Factory<TakePhotoModel> {
  private final dagger.MembersInjector<TakePhotoModel>
      membersInjector;

  private final Provider<RemoteServices> dataProvider;

  private final Provider<RemoteSource> settingsProvider;

  public TakePhotoModelFactory(
      dagger.MembersInjector<TakePhotoModel> membersInjector,
      Provider<RemoteServices> dataProvider,
      Provider<RemoteSource> settingsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TakePhotoModel get() {
    // Constructor arguments are supplied first and field injection runs second, so injected
    // members are not yet set while the TakePhotoModel constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new TakePhotoModel(dataProvider.get(), settingsProvider.get()));
  }

  public static dagger.internal.Factory<TakePhotoModel> create(
      dagger.MembersInjector<TakePhotoModel>
      membersInjector, Provider<RemoteServices> dataProvider, Provider<RemoteSource> settingsProvider) {
    return new TakePhotoModelFactory(
        membersInjector, dataProvider, settingsProvider);
  }
}
