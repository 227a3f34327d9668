package co.taldevex.driver.function.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.EventTypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private EventTypes.PhotoEvent handedBack;

    @Subscribe
    public void onPhoto(EventTypes.PhotoEvent event) {
        handedBack = event;
    }

    private static Fragment shown(CameraActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static CameraActivity open(int type) {
        return Robolectric.buildActivity(CameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("photoType", type)).setup().get();
    }

    private static TakePhotoFragment camera(CameraActivity activity) throws Exception {
        TestSupport.waitFor(() -> shown(activity) instanceof TakePhotoFragment && shown(activity).isResumed());
        TakePhotoFragment camera = (TakePhotoFragment) shown(activity);
        camera.surfaceCreated(camera.cameraView.getHolder());  // as the system does once the surface exists
        return camera;
    }

    private static void shoot(final CameraActivity activity) throws Exception {
        camera(activity).takePhoto.performClick();
        TestSupport.waitFor(() -> shown(activity) instanceof PhotoViewFragment && shown(activity).isResumed());
    }

    @Test
    public void photoIsPreviewedRetakenAndHandedBackOnConfirm() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CameraActivity activity = open(7);
        EventBus.getDefault().register(this);
        try {
            shoot(activity);
            activity.findViewById(R.id.camera_retry).performClick();
            shoot(activity);
            assertNull(handedBack);
            activity.findViewById(R.id.camera_tick).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(7, handedBack.getIndex());
            assertTrue(handedBack.getFile().length() > 0);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void missingCameraIsReported() throws Exception {
        ShadowCamera.clearCameraInfo();
        camera(open(2));
        assertEquals("相机启动异常\n请检查权限", ShadowToast.getTextOfLatestToast());
    }
}
