/*
 * initView reads the photo type once, picks the tip text and the illustration for it, and wires
 * the camera button; the camera opens only after camera permission is granted, and this screen
 * then finishes.
 */
package co.taldevex.driver.function.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.camera.CameraActivity;
import co.taldevex.driver.util.PermissionUtil;

import com.tbruyelle.rxpermissions.RxPermissions;

import es.dmoral.toasty.Toasty;

/**
 * Shows how to photograph the document of the PHOTO_TYPE extra, then opens the camera for that type.
 * The camera posts the taken photo as a PhotoEvent to the screen that asked for it.
 */
public class TakePhotoTipsActivity extends BaseActivity {
  private int photoType;

  @Override protected void injectComponent(AppComponent appComponent) {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_take_photo_tips;
  }

  @Override protected void initView() {
    photoType = getIntent().getIntExtra("PHOTO_TYPE", -1);
    // The type is the index into the photo_tips array; any value outside it, such as the -1 given
    // when the extra is missing, shows empty text instead of throwing.
    String[] tips = getResources().getStringArray(R.array.photo_tips);
    ((TextView) findViewById(R.id.text_photo_tips)).setText(photoType >= 0 && photoType < tips.length ? tips[photoType] : "");
    // Only types 4, 6 and 7 have their own picture; every other type, including 2, 3 and 5 from
    // the identity form, falls back to the platform camera icon.
    int art = photoType == 4 ? R.mipmap.vehicle_license_small_view : photoType == 6 ? R.mipmap.insurance_small_view
        : photoType == 7 ? R.mipmap.vehicle_small_view : android.R.drawable.ic_menu_camera;
    ((ImageView) findViewById(R.id.image_photo_tips)).setImageResource(art);
    findViewById(R.id.start_camera).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PermissionUtil.requestCameraPermission(new PermissionUtil.PermissionCallback() {
          @Override public void onGranted() {
            CameraActivity.start(TakePhotoTipsActivity.this, photoType);
            // Finishing keeps this screen out of the back stack behind the camera; a denial leaves
            // it open so the user can try again.
            finish();
          }

          @Override public void onDenied() {
            Toasty.warning(TakePhotoTipsActivity.this, "请允许使用相机").show();
          }
        }, new RxPermissions(TakePhotoTipsActivity.this));
      }
    });
  }
}
