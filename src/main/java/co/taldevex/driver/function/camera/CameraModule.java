package co.taldevex.driver.function.camera;

public class CameraModule {
    private CameraDependencies.ViewDependencies presenter;

    /**
     * getPresenter returns whatever is passed here; a null makes CameraModulePresenterFactory.get
     * throw.
     */
    public CameraModule(CameraDependencies.ViewDependencies presenter) {
        this.presenter = presenter;
    }

    CameraDependencies.PresenterDependencies provideView(TakePhotoFragment2 fragment) {
        return fragment;
    }

    CameraDependencies.ViewDependencies getPresenter() {
        return presenter;
    }
}
