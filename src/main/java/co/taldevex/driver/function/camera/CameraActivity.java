/*
 * Full-screen host for the photo flow, swapping one container between a camera fragment and a
 * preview fragment that initView makes once and reuses. The activity is registered on the default
 * EventBus from onCreate to onDestroy. An ImageEvent loads the photo into the preview and shows
 * it, and a RetakeEvent puts the camera back. The photo type travels as an int extra from start to
 * the camera fragment.
 */
package co.taldevex.driver.function.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CameraActivity extends BaseActivity {
  private TakePhotoFragment takePhotoFragment;
  private PhotoViewFragment photoViewFragment;

  /**
   * Callers choose the photo type here; initView reads it back, with -1 as the default when the
   * extra is missing.
   */
  public static void start(Context context, int photoType) {
    Intent intent = new Intent(context, CameraActivity.class);
    intent.putExtra("photoType", photoType);
    context.startActivity(intent);
  }

  @Override protected void initView() {
    takePhotoFragment = TakePhotoFragment.newInstance(getIntent().getIntExtra("photoType", -1));
    photoViewFragment = PhotoViewFragment.newInstance();
    showFragment(takePhotoFragment);
  }

  public void showFragment(Fragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // replace removes whatever the container holds, so the two fragments take turns without piling
    // up.
    transaction.replace(R.id.container, fragment);
    transaction.commit();
  }

  @Override protected void injectComponent(AppComponent component) {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_camera;
  }

  @Override protected boolean isFullscreen() {
    return true;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * PhotoViewFragment.retry posts a RetakeEvent: go back to the camera.
   */
  @Subscribe public void retryTakePhoto(EventTypes.RetakeEvent retakeEvent) {
    showFragment(takePhotoFragment);
  }

  @Subscribe public void showPhoto(EventTypes.ImageEvent event) {
    // The event's index becomes the preview's photo type.
    photoViewFragment.setPhotoData(event.getBitmap(), event.getFile(), event.getIndex());
    showFragment(photoViewFragment);
  }
}
