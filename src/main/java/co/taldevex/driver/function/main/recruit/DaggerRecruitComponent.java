/*
 * Builds the object graph for the recruit screen. Builder collects a RecruitModule and an
 * AppComponent, initialize turns them into a chain of providers, and inject passes the finished
 * presenter provider to the fragment's members injector. App-wide services are fetched from the
 * AppComponent on every get, with no caching. The model and view providers are wrapped in
 * DoubleCheck, so each component instance creates them only once. The presenter provider is not
 * cached here.
 */
package co.taldevex.driver.function.main.recruit;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.UserManager;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.function.main.recruit.contract.RecruitContract;
import co.taldevex.driver.function.main.recruit.model.RecruitModelImpl;
import co.taldevex.driver.function.main.recruit.model.RecruitModelImpl_Factory;
import co.taldevex.driver.function.main.recruit.presenter.RecruitPresenter;
import co.taldevex.driver.function.main.recruit.presenter.RecruitPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecruitComponent implements RecruitComponent {
  private MembersInjector<RecruitFragment> recruitFragmentMembersInjector;
  private Provider<RecruitPresenter> presenterProvider;
  private Provider<RemoteServices> remoteServicesProvider;
  private Provider<RemoteSource> remoteSourceProvider;
  private Provider<RecruitModelImpl> recruitModelProvider;
  private Provider<RecruitContract.RecruitModel> modelProvider;
  private Provider<RecruitContract.RecruitView> viewProvider;
  private Provider<TaldeVexApplication> applicationProvider;
  private Provider<UserManager> userManagerProvider;

  private DaggerRecruitComponent(Builder builder) {
    // This assert only runs with assertions enabled; the null checks that always run are in
    // Builder.build.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This factory delegates to the AppComponent on every get. A null return throws
    // NullPointerException with the given message instead of passing the null on.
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
    // DoubleCheck memoizes the result: the first get builds RecruitModelImpl from the two remote
    // providers and later gets return that same instance. Both providers must already be assigned
    // above, or null would be captured.
    this.recruitModelProvider =
        dagger.internal.DoubleCheck.provider(RecruitModelImpl_Factory.create(MembersInjectors.noOp(), remoteServicesProvider, remoteSourceProvider));
    // RecruitModule.provideModel returns the impl unchanged, so this provider and
    // recruitModelProvider yield the same object.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            RecruitModule_ProvideModelFactory.create(
                builder.recruitModule, recruitModelProvider));
    // The module returns the view it was constructed with, which is the fragment passed in
    // injectComponent.
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(RecruitModule_ProvideViewFactory.create(builder.recruitModule));
    this.applicationProvider =
        new Factory<TaldeVexApplication>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TaldeVexApplication get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userManagerProvider =
        new Factory<UserManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserManager get() {
            return Preconditions.checkNotNull(appComponent.userManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The presenter is assigned last because its factory needs the model, view, application and
    // user manager providers to exist already.
    this.presenterProvider =
        RecruitPresenter_Factory.create(
            MembersInjectors.noOp(),
            modelProvider,
            viewProvider,
            applicationProvider,
            userManagerProvider);
    this.recruitFragmentMembersInjector = RecruitFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RecruitFragment recruitFragment) {
    recruitFragmentMembersInjector.injectMembers(recruitFragment);
  }

  /**
   * Both fields stay null until their setters run, and each setter rejects null at once.
   */
  public static final class Builder {
    private RecruitModule recruitModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder recruitModule(RecruitModule recruitModule) {
      this.recruitModule = Preconditions.checkNotNull(recruitModule);
      return this;
    }

    /**
     * Fails with an IllegalStateException naming the unset dependency; for example, omitting
     * recruitModule reports RecruitModule's canonical name.
     */
    public RecruitComponent build() {
      if (recruitModule == null) {
        throw new IllegalStateException(RecruitModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecruitComponent(this);
    }
  }
}
