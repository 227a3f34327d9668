/*
 * Builds a RechargePresenter from five providers, one per constructor argument, and runs the given
 * members injector on it before returning it.
 */
package co.taldevex.driver.function.recharge;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Like the model factory, this one makes a new presenter on each get; the recharge component wraps
 * it in DoubleCheck to keep one per component.
 */
public final class RechargePresenterFactory implements Factory<RechargePresenter> {
  private final MembersInjector<RechargePresenter> membersInjector;

  private final Provider<RechargeContract.RechargeModel> modelProvider;

  private final Provider<RechargeContract.RechargeView> viewProvider;

  private final Provider<ActivityStack> appManagerProvider;

  private final Provider<IWXAPI> wxApiProvider;

  private final Provider<TaldeVexApplication> applicationProvider;

  public RechargePresenterFactory(
      MembersInjector<RechargePresenter> membersInjector,
      Provider<RechargeContract.RechargeModel> modelProvider,
      Provider<RechargeContract.RechargeView> viewProvider,
      Provider<ActivityStack> appManagerProvider,
      Provider<IWXAPI> wxApiProvider,
      Provider<TaldeVexApplication> applicationProvider) {
    // These checks apply only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert wxApiProvider != null;
    this.wxApiProvider = wxApiProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RechargePresenter get() {
    // Each provider is asked once per get, in the order of the constructor parameters. The scoping
    // of each provider therefore decides whether the presenter shares its model, view and app
    // objects with others.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RechargePresenter(
            modelProvider.get(),
            viewProvider.get(),
            appManagerProvider.get(),
            wxApiProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static entry point used by the recharge component; it does no work beyond calling the
   * constructor.
   */
  public static Factory<RechargePresenter> create(
      MembersInjector<RechargePresenter> membersInjector,
      Provider<RechargeContract.RechargeModel> modelProvider,
      Provider<RechargeContract.RechargeView> viewProvider,
      Provider<ActivityStack> appManagerProvider,
      Provider<IWXAPI> wxApiProvider,
      Provider<TaldeVexApplication> applicationProvider) {
    return new RechargePresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        appManagerProvider,
        wxApiProvider,
        applicationProvider);
  }
}
