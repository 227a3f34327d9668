/*
 * Wraps one android.hardware.Camera for a preview-and-capture screen: bindPreview opens the back
 * camera on first use, attaches the SurfaceHolder and applies sizes, rotation and JPEG quality
 * once per opened camera, startPreview, takePicture and stopPreview drive preview state, and
 * release frees the device. The camera, previewing and parametersSet fields carry state between
 * the synchronized calls, and the preview, capture and torch methods do nothing while no camera is
 * held.
 */
package co.taldevex.driver.function.camera.hardware;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraManager {
    private static final String TAG = CameraManager.class.getName();
    private Camera camera;
    private PreviewHelper previewHelper;
    private Camera.Parameters parameters;
    private boolean parametersSet;
    private boolean previewing;

    /**
     * Scans cameras in index order and returns the first front-facing one when needCamera1 is
     * true, otherwise the first back-facing one, or -1 when none matches.
     */
    public int findCameraId(boolean needCamera1) {
        int result = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int index = 0; index < numCameras; index++) {
            Camera.getCameraInfo(index, info);
            if ((needCamera1 && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    || (!needCamera1 && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                result = index;
                break;
            }
        }
        return result;
    }

    /**
     * cameraNumber is not read: the index comes from findCameraId(false), and null is returned
     * when the device reports no cameras.
     */
    public Camera openCamera(int cameraNumber) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.e(TAG, "No cameras!");
            return null;
        }
        Camera result = null;
        int index = findCameraId(false);
        if (index < numCameras) {
            Log.d(TAG, "Opening camera #" + index);
            result = Camera.open(index);
        } else {
            result = Camera.open(0);
        }
        return result;
    }

    public synchronized void takePicture(Camera.ShutterCallback shutterCB,
                                         Camera.PictureCallback rawCB, Camera.PictureCallback jpegCB) {
        // The helper is stopped after the capture is requested, but previewing stays true, so
        // startPreview does nothing until stopPreview or release resets it.
        if (camera != null) {
            camera.takePicture(shutterCB, rawCB, jpegCB);
            if (previewHelper != null) {
                previewHelper.stop();
                previewHelper = null;
            }
        }
    }

    public synchronized void bindPreview(SurfaceHolder previewHolder)
            throws IOException {
        Camera localCamera = camera;
        if (localCamera == null) {
            localCamera = openCamera(-1);
            if (localCamera == null) {
                throw new IOException();
            }
            camera = localCamera;
        }
        localCamera.setPreviewDisplay(previewHolder);
        // Runs once per opened camera: release clears parametersSet, so later binds of the same
        // camera only reattach the preview display.
        if (!parametersSet) {
            parametersSet = true;
            parameters = camera.getParameters();
            // 设置预览大小
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            for (Camera.Size size : previewSizes) {
                // The first listed size whose truncated width/16 equals height/9 wins: 1920x1080
                // gives 120 and 120 and matches, 640x480 gives 40 and 53 and is skipped; with no
                // match the driver's default size stays.
                if (size.width / 16 == size.height / 9) {
                    parameters.setPreviewSize(size.width, size.height);
                    break;
                }
            }
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            for (Camera.Size size : pictureSizes) {
                if (size.width / 16 == size.height / 9) {
                    parameters.setPictureSize(size.width, size.height);
                    break;
                }
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(findCameraId(false), info);
            // setRotation asks the driver to rotate the JPEG, which it may do through the EXIF
            // orientation tag that TakePhotoPresenter reads back.
            int rotation = info.orientation % 360;
            timber.log.Timber.tag(this.getClass().getSimpleName()).d("Rotation :" + rotation);
            parameters.setRotation(rotation);
            // The preview display is fixed at 90 degrees, independent of the rotation computed
            // above.
            camera.setDisplayOrientation(90);
            parameters.setJpegQuality(100);
            localCamera.setParameters(parameters);
        }
    }

    public synchronized boolean isOpen() {
        return (camera != null);
    }

    public synchronized void release() {
        // Stopping first clears the helper and the preview before the device is freed; resetting
        // parametersSet makes the next bindPreview configure the newly opened camera.
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
            parametersSet = false;
        }
    }

    public synchronized void startPreview() {
        Camera localCamera = camera;
        if (localCamera != null && !previewing) {
            localCamera.startPreview();
            previewing = true;
            // Created once per preview run; stopPreview and takePicture set it back to null.
            if (previewHelper == null) {
                previewHelper = new PreviewHelper(localCamera);
            }
        }
    }

    public synchronized void stopPreview() {
        if (previewHelper != null) {
            previewHelper.stop();
            previewHelper = null;
        }
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void enableTorch() {
        if (camera != null) {
            // Parameters are re-read from the device so the sizes and rotation from bindPreview
            // are kept and only the flash mode changes.
            parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        }
    }

    public synchronized void disableTorch() {
        if (camera != null) {
            parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

}
