/*
 * Wires TakePhotoFragment's presenter. The builder takes the app component and a CameraModule,
 * initialize builds a chain of providers, and inject sets the presenter on a fragment. Remote
 * services, remote source and the application are read from the app component on each get. Model,
 * presenter dependencies, view and presenter are wrapped in DoubleCheck, so each is made once per
 * component and then shared. Each injectComponent call in TakePhotoFragment builds a new component
 * and so a new presenter.
 */
package co.taldevex.driver.function.camera;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTakePhotoComponent implements TakePhotoComponent {
	private Provider<CameraDependencies.PresenterDependencies> dependencyProvider;

	private Provider<RemoteServices> dataProvider;

	private Provider<RemoteSource> repositoryProvider;

	private Provider<TakePhotoModel> modelProvider;

	private Provider<CameraDependencies.ViewDependencies> viewProvider;

	private Provider<TaldeVexApplication> applicationProvider;

	private Provider<TakePhotoPresenter> presenterProvider;

	private MembersInjector<TakePhotoFragment> injector;

	private DaggerTakePhotoComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	@SuppressWarnings("unchecked") private void initialize(final Builder builder) {

		// Each get asks the app component again, and a null result throws at once instead of
		// reaching the model.
		this.dataProvider = new Factory<RemoteServices>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public RemoteServices get() {
				return Preconditions.checkNotNull(appComponent.remoteServices(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.repositoryProvider = new Factory<RemoteSource>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public RemoteSource get() {
				return Preconditions.checkNotNull(appComponent.remoteSource(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Providers are passed by their current field value, so each one must be assigned before
		// the line that hands it on. The model needs both remote providers, and the presenter
		// needs the dependency, view and application providers, which fixes this order.
		this.modelProvider =
		    DoubleCheck.provider(TakePhotoModelFactory.create(MembersInjectors.noOp(), dataProvider,
		        repositoryProvider));

		// Built by CameraModuleModelFactory from the module and the model.
		this.dependencyProvider = DoubleCheck.provider(CameraModuleModelFactory.create(
		    builder.cameraModule, modelProvider));

		// Built by CameraModuleViewFactory from the module alone.
		this.viewProvider =
		    DoubleCheck.provider(CameraModuleViewFactory.create(builder.cameraModule));

		this.applicationProvider = new Factory<TaldeVexApplication>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public TaldeVexApplication get() {
				return Preconditions.checkNotNull(appComponent.application(),
				    "Cannot return null from a non-@Nullable component method");
			}
		};

		this.presenterProvider =
		    DoubleCheck.provider(TakePhotoPresenterFactory.create(MembersInjectors.noOp(),
		        dependencyProvider, viewProvider, applicationProvider));

		// The injector holds only the presenter provider, and DoubleCheck gives every inject call
		// on this component the same presenter.
		this.injector = TakePhotoFragmentMembersInjector.create(presenterProvider);
	}

	@Override
	public void inject(TakePhotoFragment fragment) {
		injector.injectMembers(fragment);
	}

	public static final class Builder {
		private AppComponent appComponent;

		private CameraModule cameraModule;

		private Builder() {
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public Builder cameraModule(CameraModule cameraModule) {
			this.cameraModule = Preconditions.checkNotNull(cameraModule);
			return this;
		}

		public TakePhotoComponent build() {
			// Both parts are required, and the checks run here so a missing setter call fails
			// before any provider exists. The setters themselves reject null.
			if (cameraModule == null) {
				throw new IllegalStateException(CameraModule.class.getCanonicalName()
				    + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName()
				    + " must be set");
			}
			return new DaggerTakePhotoComponent(this);
		}
	}
}
