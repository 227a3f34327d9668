package co.taldevex.driver.function.camera;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;

/**
 * Implements PresenterDependencies so CameraModule.provideView can hand this object out unchanged
 * as the presenter's first dependency.
 */
class TakePhotoFragment2 extends ComponentHolder<RemoteServices, RemoteSource> implements CameraDependencies.PresenterDependencies {


    public TakePhotoFragment2(RemoteServices services, RemoteSource source) {
        super(services, source);
    }
}
