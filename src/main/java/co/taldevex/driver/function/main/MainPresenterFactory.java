/*
 * Builds MainPresenter instances for Dagger: each get call takes a model, a view and the
 * application from the three providers and passes them to the presenter constructor. It then hands
 * the new object to the members injector, which fills any injected fields or methods after
 * construction. The static create method only wraps the constructor.
 */
package co.taldevex.driver.function.main;

import co.taldevex.driver.app.TaldeVexApplication;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<MainContract.Model> modelProvider;

  private final Provider<MainContract.View> viewProvider;

  private final Provider<TaldeVexApplication> applicationProvider;

  public MainPresenterFactory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> viewProvider,
      Provider<TaldeVexApplication> applicationProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null argument is stored as it is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> viewProvider,
      Provider<TaldeVexApplication> applicationProvider) {
    return new MainPresenterFactory(membersInjector, modelProvider, viewProvider, applicationProvider);
  }

  @Override
  public MainPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter(
                modelProvider.get(), viewProvider.get(), applicationProvider.get()));
  }
}
