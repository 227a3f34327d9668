/*
 * Builds the recharge screen's object graph and injects it into a RechargeActivity. The Builder
 * must receive both a RechargeModule and an AppComponent, and initialize then chains providers.
 * The presenter draws its model and view from the module, and its activity stack, WeChat API and
 * application from the app component. Model, view and presenter are memoized once per component
 * instance, while app-level objects are fetched from the app component on every request.
 */
package co.taldevex.driver.function.recharge;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every provider field is assigned once in initialize and afterwards only read, by inject.
 */
public final class RechargeComponentImpl implements RechargeComponent {
  private Provider<RemoteServices> remoteServicesProvider;

  private Provider<RemoteSource> remoteSourceProvider;

  private Provider<RechargeModelImpl> rechargeModelImplProvider;

  private Provider<RechargeContract.RechargeModel> modelProvider;

  private Provider<RechargeContract.RechargeView> viewProvider;

  private Provider<ActivityStack> appManagerProvider;

  private Provider<IWXAPI> wxApiProvider;

  private Provider<TaldeVexApplication> applicationProvider;

  private Provider<RechargePresenter> presenterProvider;

  private MembersInjector<RechargeActivity> injector;

  /**
   * Reached only through Builder.build, which has already checked that both inputs are set.
   */
  private RechargeComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each app-level factory captures the AppComponent when initialize runs and asks it again on
    // every get. A null result therefore raises a NullPointerException carrying the given message
    // at request time, not at build time.
    this.remoteServicesProvider =
        new Factory<RemoteServices>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RemoteServices get() {
            return Preconditions.checkNotNull(appComponent.remoteServices(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.remoteSourceProvider =
        new Factory<RemoteSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RemoteSource get() {
            return Preconditions.checkNotNull(appComponent.remoteSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Scoped providers: each wraps its factory so the instance is created once
    this.rechargeModelImplProvider = dagger.internal.DoubleCheck.provider(RechargeModelImplFactory.create(MembersInjectors.noOp(), remoteServicesProvider, remoteSourceProvider));

    // The model provider wraps the memoized implementation, so repeated requests return the same
    // RechargeModelImpl for this component.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(RechargeModuleProvideModelFactory.create(builder.module, rechargeModelImplProvider));

    // The view is whatever was given to the module; if that was null, the first request fails in
    // the view factory's null check.
    this.viewProvider = dagger.internal.DoubleCheck.provider(RechargeModuleProvideViewFactory.create(builder.module));

    this.appManagerProvider =
        new Factory<ActivityStack>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ActivityStack get() {
            return Preconditions.checkNotNull(
                appComponent.activityStack(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.wxApiProvider =
        new Factory<IWXAPI>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public IWXAPI get() {
            return Preconditions.checkNotNull(appComponent.wxApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new Factory<TaldeVexApplication>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TaldeVexApplication get() {
            return Preconditions.checkNotNull(
                appComponent.application(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Declared after all its inputs because each factory stores the provider references when it is
    // created, so moving it earlier would hand it unset fields. Wrapped in DoubleCheck, so every
    // inject on this component receives the same presenter.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            RechargePresenterFactory.create(
                MembersInjectors.noOp(),
                modelProvider,
                viewProvider,
                appManagerProvider,
                wxApiProvider,
                applicationProvider));

    // The injector is built last, from the finished presenter provider.
    this.injector = RechargeActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RechargeActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private RechargeModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory: build throws IllegalStateException naming whichever is missing,
     * and it checks the module first.
     */
    public RechargeComponent build() {
      if (module == null) {
        throw new IllegalStateException(RechargeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RechargeComponentImpl(this);
    }

    /**
     * Setters reject null at once and return the builder so calls can be chained; a second call
     * replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(RechargeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
