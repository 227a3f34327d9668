/*
 * Builds a TakingOrderPresenter on each get() call. create() and the constructor only store a
 * members injector and six providers, and nothing is resolved until get(). get() then asks each
 * provider once, passes the six values to the presenter's constructor, and hands the new instance
 * to the members injector before returning it. Whether the model, view, application and other
 * services are shared between presenters depends on the providers passed in, not on this class.
 */
package co.taldevex.driver.function.main.taking;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.app.trace.TraceManager;
import co.taldevex.driver.data.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TakingOrderPresenter_Factory
    implements Factory<TakingOrderPresenter> {

  /**
   * Fills the presenter's injectable members after its constructor has run, so those members are
   * not yet set while the constructor executes.
   */
  private final MembersInjector<TakingOrderPresenter>
      takingOrderPresenterMembersInjector;
  private final Provider<TakingOrderContract.Model> modelProvider;
  private final Provider<TakingOrderContract.View> viewProvider;
  private final Provider<TaldeVexApplication> appProvider;
  private final Provider<AccountStore> accountStoreProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<TraceManager> traceManagerProvider;

  public TakingOrderPresenter_Factory(
      MembersInjector<TakingOrderPresenter>
          takingOrderPresenterMembersInjector,
      Provider<TakingOrderContract.Model> modelProvider,
      Provider<TakingOrderContract.View> viewProvider,
      Provider<TaldeVexApplication> appProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<UserManager> userManagerProvider,
      Provider<TraceManager> traceManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null injector or
    // provider is stored as is, and the failure shows up later, as a NullPointerException inside
    // get().
    assert takingOrderPresenterMembersInjector != null;
    this.takingOrderPresenterMembersInjector = takingOrderPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert accountStoreProvider != null;
    this.accountStoreProvider = accountStoreProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert traceManagerProvider != null;
    this.traceManagerProvider = traceManagerProvider;
  }

  /**
   * Returns a new factory on every call and does no caching, so two factories built from the same
   * providers are independent.
   */
  public static Factory<TakingOrderPresenter> create(
      MembersInjector<TakingOrderPresenter>
          takingOrderPresenterMembersInjector,
      Provider<TakingOrderContract.Model> modelProvider,
      Provider<TakingOrderContract.View> viewProvider,
      Provider<TaldeVexApplication> appProvider,
      Provider<AccountStore> accountStoreProvider,
      Provider<UserManager> userManagerProvider,
      Provider<TraceManager> traceManagerProvider) {
    return new TakingOrderPresenter_Factory(
        takingOrderPresenterMembersInjector,
        modelProvider,
        viewProvider,
        appProvider,
        accountStoreProvider,
        userManagerProvider,
        traceManagerProvider);
  }

  /**
   * Every call constructs a new presenter. The factory keeps no instance between calls.
   */
  @Override
  public TakingOrderPresenter get() {
    // Constructor injection runs first, then member injection on the finished instance. Arguments
    // pass by position, so this order must match the TakingOrderPresenter constructor.
    return MembersInjectors.injectMembers(
        takingOrderPresenterMembersInjector,
        new TakingOrderPresenter(
            modelProvider.get(),
            viewProvider.get(),
            appProvider.get(),
            accountStoreProvider.get(),
            userManagerProvider.get(),
            traceManagerProvider.get()));
  }
}
