/*
 * Pairs the camera presenter's releasable dependencies with the view contract it drives;
 * TakePhotoFragment implements the view side.
 */
package co.taldevex.driver.function.camera;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;

interface CameraDependencies {

  /**
   * presenter 需要的依赖
   */
  interface PresenterDependencies extends Releasable {

  }

  /**
   * presenter 持有的 view
   */
  interface ViewDependencies extends BaseView {
  }
}
