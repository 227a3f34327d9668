package co.taldevex.driver.function.camera;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

/**
 * Implements PresenterDependencies so CameraModule.provideModel can hand this object out unchanged
 * as the presenter's first dependency.
 */
class TakePhotoModel extends ComponentHolder<RemoteServices, RemoteSource> implements CameraDependencies.PresenterDependencies {


    public TakePhotoModel(RemoteServices services, RemoteSource source) {
        super(services, source);
    }
}
