package co.taldevex.driver.function.camera;

public class CameraModule {
    private CameraDependencies.ViewDependencies view;

    /**
     * provideView returns whatever is passed here; a null makes CameraModuleViewFactory.get
     * throw.
     */
    public CameraModule(CameraDependencies.ViewDependencies view) {
        this.view = view;
    }

    CameraDependencies.PresenterDependencies provideModel(TakePhotoModel model) {
        return model;
    }

    CameraDependencies.ViewDependencies provideView() {
        return view;
    }
}
