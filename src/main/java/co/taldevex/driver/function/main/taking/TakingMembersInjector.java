package co.taldevex.driver.function.main.taking;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.app.trace.TraceManager;
import co.taldevex.driver.data.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Factory that builds a new TakingOrderPresenter on every get(). Nothing is cached, so any
 * single-instance scope has to come from whoever wraps this factory.
 */
public final class TakingMembersInjector
    implements Factory<TakingOrderPresenter> {

  private final MembersInjector<TakingOrderPresenter>
      takingOrderPresenterMembersInjector;
  private final Provider<TakingOrderContract.Model> presenterProvider;
  private final Provider<TakingOrderContract.View> selectorProvider;
  private final Provider<TaldeVexApplication> appProvider;
  private final Provider<AccountStore> configProvider;
  private final Provider<UserManager> dataProvider;
  private final Provider<TraceManager> appComponentProvider;

  public TakingMembersInjector(
      MembersInjector<TakingOrderPresenter>
          takingOrderPresenterMembersInjector,
      Provider<TakingOrderContract.Model> presenterProvider,
      Provider<TakingOrderContract.View> selectorProvider,
      Provider<TaldeVexApplication> appProvider,
      Provider<AccountStore> configProvider,
      Provider<UserManager> dataProvider,
      Provider<TraceManager> appComponentProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first get().
    assert takingOrderPresenterMembersInjector != null;
    this.takingOrderPresenterMembersInjector = takingOrderPresenterMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert selectorProvider != null;
    this.selectorProvider = selectorProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
  }

  public static Factory<TakingOrderPresenter> create(
      MembersInjector<TakingOrderPresenter>
          takingOrderPresenterMembersInjector,
      Provider<TakingOrderContract.Model> presenterProvider,
      Provider<TakingOrderContract.View> selectorProvider,
      Provider<TaldeVexApplication> appProvider,
      Provider<AccountStore> configProvider,
      Provider<UserManager> dataProvider,
      Provider<TraceManager> appComponentProvider) {
    return new TakingMembersInjector(
        takingOrderPresenterMembersInjector,
        presenterProvider,
        selectorProvider,
        appProvider,
        configProvider,
        dataProvider,
        appComponentProvider);
  }

  @Override
  public TakingOrderPresenter get() {
    // Constructor injection runs first, then member injection on the finished instance. Arguments
    // pass by position: presenterProvider supplies the Model and appComponentProvider the
    // TraceManager, so this order must match the TakingOrderPresenter constructor.
    return MembersInjectors.injectMembers(
        takingOrderPresenterMembersInjector,
        new TakingOrderPresenter(
            presenterProvider.get(),
            selectorProvider.get(),
            appProvider.get(),
            configProvider.get(),
            dataProvider.get(),
            appComponentProvider.get()));
  }
}
