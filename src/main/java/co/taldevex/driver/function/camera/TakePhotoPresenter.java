/*
 * Turns a captured JPEG byte array into a corrected image file: saveTakenPhoto writes the raw
 * bytes to a timestamped file, reads its EXIF orientation, decodes and rotates the image,
 * stretches it to screen size, optionally crops it, and compresses the result into a temp file
 * from CameraFileUtil. The bitmap is kept in a field so getBitmap returns the last result, and
 * destroy drops the application reference that places the output file.
 */
package co.taldevex.driver.function.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.base.BasePresenter;
import co.taldevex.driver.util.CameraFileUtil;
import co.taldevex.driver.util.ImageUtils;

import com.blankj.utilcode.utils.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.bither.util.NativeUtil;

public class TakePhotoPresenter extends BasePresenter<CameraDependencies.PresenterDependencies, CameraDependencies.ViewDependencies> {
    private Bitmap bitmap;
    private TaldeVexApplication application;

    TakePhotoPresenter(CameraDependencies.PresenterDependencies model, CameraDependencies.ViewDependencies view, TaldeVexApplication application) {
        super(model, view);
        this.application = application;
    }

    /**
     * 修正源数据的方向和大小
     * 输出新文件
     */
    File saveTakenPhoto(byte[] data, int x, int y, int width, int height, boolean crop, int type) throws IOException {
        // readExifRotation reads the orientation from this on-disk copy, while the decode below
        // works on the in-memory bytes.
        String savePath = createPhotoPath();
        File srcFile = new File(savePath);
        try (FileOutputStream fos = new FileOutputStream(srcFile, true)) {  //保存到手机目录中
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        timber.log.Timber.tag(this.getClass().getSimpleName()).d(savePath);
        int degrees = readExifRotation(savePath);
        timber.log.Timber.tag(this.getClass().getSimpleName()).d("Degrees :" + degrees);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha, half the memory of an ARGB_8888
        // decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Rotation comes before scaling to screen size, so x, y, width and height are screen
        // pixels of the upright image; a rectangle outside that area makes createBitmap throw
        // IllegalArgumentException. Data that does not decode leaves bitmap null.
        if (bitmap != null) {
            timber.log.Timber.tag("TakePhotoPresenter").d("Source Height :" + bitmap.getHeight()
                    + ",Source Width :" + bitmap.getWidth());
            //修正位图的旋转角度
            bitmap = ImageUtils.rotateBitmap(degrees, bitmap);
            // 缩放
            bitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), true);
            // 裁剪
            if (crop)
                bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
            timber.log.Timber.tag("TakePhotoPresenter").d("Result Height :" + bitmap.getHeight()
                    + ",Result Width :" + bitmap.getWidth());
        }
        // Stays null when the bytes could not be decoded, so the caller gets null instead of a
        // file.
        File result = null;
        if (bitmap != null) {
            // type and the application go straight to CameraFileUtil to pick the output file; this
            // method does not interpret type.
            result = CameraFileUtil.getTempImageFile(type, application);
            NativeUtil.compressBitmap(bitmap, result.getAbsolutePath(), 200);
            timber.log.Timber.tag("TakePhotoPresenter").d("Result :" + result.getAbsolutePath());
        } else {
            timber.log.Timber.tag("TakePhotoPresenter").d("Result :NULL");
        }
        return result;
    }

    /**
     * 生成照片的保存路径
     *
     * @return 文件路径
     */
    private static String createPhotoPath() {
        // With external storage mounted the path is <storage>/TaldeVex/Photo/<millis>.jpg and
        // missing parent folders are created; otherwise it is a bare <millis>.jpg, relative to the
        // process working directory.
        String savePath;
        String storageState = Environment.getExternalStorageState();     //获取自定义相机的缓存路径
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {       //获得sd卡状态
            savePath = Environment.getExternalStorageDirectory().getPath()
                    + "/TaldeVex/Photo/" + System.currentTimeMillis() + ".jpg";
            File saveDir = new File(savePath);
            if (!saveDir.getParentFile().exists()) {       //目录是否存在
                saveDir.getParentFile().mkdirs();
            }
        } else {
            savePath = System.currentTimeMillis() + ".jpg";
        }
        return savePath;
    }

    /**
     * 读取图片属性：如何旋转的信息
     *
     * @param filePath 照片文件的路径
     * @return 旋转角度
     */
    private static int readExifRotation(String filePath) {
        // Any IOException while opening or reading the file is logged and yields 0, so the photo
        // is then treated as upright.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            degree = exifToDegrees(orientation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * orientation转为角度值
     */
    private static int exifToDegrees(int exifOrientation) {
        int degree = 0;
        // Only the four plain rotations map to angles; mirrored, transposed, undefined or unknown
        // values keep 0, e.g. ORIENTATION_ROTATE_270 gives 270 but ORIENTATION_FLIP_HORIZONTAL
        // gives 0.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                degree = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    @Override
    public void destroy() {
        super.destroy();
        // After this, a further saveTakenPhoto call would pass a null application to
        // CameraFileUtil.
        this.application = null;
    }

    /**
     * Returns the bitmap from the latest saveTakenPhoto call; null before any call or after a
     * decode failure.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
