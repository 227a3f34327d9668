package co.taldevex.driver.function.camera;

import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every get() builds a new TakePhotoFragment2; nothing here caches the instance.
 */
public final class TakePhotoFragmentFactory
    implements
        dagger.internal.Factory<TakePhotoFragment2> {
  private final dagger.MembersInjector<TakePhotoFragment2>
      membersInjector;

  private final Provider<RemoteServices> dataProvider;

  private final Provider<RemoteSource> settingsProvider;

  public TakePhotoFragmentFactory(
      dagger.MembersInjector<TakePhotoFragment2> membersInjector,
      Provider<RemoteServices> dataProvider,
      Provider<RemoteSource> settingsProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument surfaces
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TakePhotoFragment2 get() {
    // The constructor runs first, then members injection on the finished object; injectMembers
    // returns that same instance.
    return MembersInjectors.injectMembers(membersInjector, new TakePhotoFragment2(dataProvider.get(), settingsProvider.get()));
  }

  public static dagger.internal.Factory<TakePhotoFragment2> create(
      dagger.MembersInjector<TakePhotoFragment2>
      membersInjector, Provider<RemoteServices> dataProvider, Provider<RemoteSource> settingsProvider) {
    return new TakePhotoFragmentFactory(
        membersInjector, dataProvider, settingsProvider);
  }
}
