/*
 * Robolectric tests drive CameraActivity through taking a photo, previewing it, retaking it and
 * confirming it. The helpers set up a fake back-facing camera and mounted storage, then launch the
 * activity with a photo type. They wait until TakePhotoFragment is resumed and hand it the surface
 * callback, and shooting then clicks the shutter and waits for PhotoViewFragment to replace it.
 * The confirm test registers the test instance on the default EventBus to capture the PhotoEvent,
 * and unregisters in finally so later tests get no stray events. The other tests cover image data
 * that does not decode, a failed save and the absence of any camera.
 */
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.util.CameraFileUtil;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Stays null until onPhoto receives a PhotoEvent, so a null value proves that nothing was
     * handed back yet.
     */
    private EventTypes.PhotoEvent handedBack;

    @Subscribe
    public void onPhoto(EventTypes.PhotoEvent event) {
        handedBack = event;
    }

    /**
     * The camera and preview fragments are both swapped into R.id.container, so the type of the
     * fragment found here tells which stage the activity is in.
     */
    private static Fragment shown(CameraActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Registers one camera at id 0 facing back and reports external storage as mounted. Tests that
     * need a working camera call this first, while missingCameraIsReported clears the camera info
     * instead.
     */
    private static void backCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * setup() runs the activity through create, start and resume with the photoType extra; in the
     * confirm test the 7 passed here comes back as the event's index.
     */
    private static CameraActivity open(int type) {
        return Robolectric.buildActivity(CameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("photoType", type)).setup().get();
    }

    /**
     * Waits for the fragment to be attached and resumed, because the swap into the container does
     * not happen synchronously; the returned fragment's views can then be clicked directly.
     */
    private static TakePhotoFragment camera(CameraActivity activity) throws Exception {
        TestSupport.waitFor(() -> shown(activity) instanceof TakePhotoFragment && shown(activity).isResumed());
        TakePhotoFragment camera = (TakePhotoFragment) shown(activity);
        camera.surfaceCreated(camera.cameraView.getHolder());  // as the system does once the surface exists
        return camera;
    }

    /**
     * Works for the first shot and after a retry alike, because camera() waits for the camera
     * fragment again and re-delivers the surface callback each time.
     */
    private static void shoot(final CameraActivity activity) throws Exception {
        camera(activity).takePhoto.performClick();
        TestSupport.waitFor(() -> shown(activity) instanceof PhotoViewFragment && shown(activity).isResumed());
    }

    @Test
    public void photoIsPreviewedRetakenAndHandedBackOnConfirm() throws Exception {
        backCamera();
        CameraActivity activity = open(7);
        EventBus.getDefault().register(this);
        try {
            shoot(activity);
            activity.findViewById(R.id.camera_retry).performClick();
            shoot(activity);
            // The preview and the retake must not post anything; only the tick does.
            assertNull(handedBack);
            activity.findViewById(R.id.camera_tick).performClick();
            assertTrue(activity.isFinishing());
            // The index equals the photoType given at open, and a non-empty file shows the photo
            // was actually written.
            assertEquals(7, handedBack.getIndex());
            assertTrue(handedBack.getFile().length() > 0);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void shotThatDoesNotDecodeIsPreviewedAndRetaken() throws Exception {
        backCamera();
        ShadowBitmapFactory.setAllowInvalidImageData(false);  // the camera's data then decodes to nothing
        CameraActivity activity = open(7);
        shoot(activity);
        activity.findViewById(R.id.camera_retry).performClick();
        // The check here is that camera() finds the camera fragment resumed again after retrying
        // an undecodable shot.
        camera(activity);
    }

    @Test
    public void failedSaveLeavesTheCameraReadyForAnotherShot() throws Exception {
        backCamera();
        CameraActivity activity = open(7);
        File processed = CameraFileUtil.getTempImageFile(7, activity);
        // A directory at the temp image path occupies the place where the photo file would be
        // written.
        assertTrue(processed.mkdirs());  // the photo can't be written there
        TakePhotoFragment camera = camera(activity);
        camera.takePhoto.performClick();
        // The shutter being re-enabled shows that the fragment recovered from the failed save; the
        // directory is then removed so the next shot can be saved.
        TestSupport.waitFor(camera.takePhoto::isEnabled);
        assertTrue(processed.delete());
        shoot(activity);
    }

    @Test
    public void missingCameraIsReported() throws Exception {
        ShadowCamera.clearCameraInfo();
        // With no camera info, opening the camera fails and a toast reports it; photo type 2 is
        // used here instead of 7.
        camera(open(2));
        assertEquals("相机启动异常\n请检查权限", ShadowToast.getTextOfLatestToast());
    }
}
