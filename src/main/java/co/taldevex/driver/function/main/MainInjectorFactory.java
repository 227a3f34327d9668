package co.taldevex.driver.function.main;

import co.taldevex.driver.app.TaldeVexApplication;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new MainPresenter on every get() call, drawing fresh values from the three providers
 * and then running member injection.
 */
public final class MainInjectorFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<MainContract.Model> fragmentProvider;

  private final Provider<MainContract.View2> baseProvider;

  private final Provider<TaldeVexApplication> applicationProvider;

  public MainInjectorFactory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<MainContract.Model> fragmentProvider,
      Provider<MainContract.View2> baseProvider,
      Provider<TaldeVexApplication> applicationProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<MainContract.Model> fragmentProvider,
      Provider<MainContract.View2> baseProvider,
      Provider<TaldeVexApplication> applicationProvider) {
    return new MainInjectorFactory(membersInjector, fragmentProvider, baseProvider, applicationProvider);
  }

  @Override
  public MainPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter(
                fragmentProvider.get(), baseProvider.get(), applicationProvider.get()));
  }
}
