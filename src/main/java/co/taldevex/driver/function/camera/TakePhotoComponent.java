/*
 * Single injection point that sets TakePhotoFragment's presenter.
 */
package co.taldevex.driver.function.camera;

interface TakePhotoComponent {
  void inject(TakePhotoFragment fragment);
}
