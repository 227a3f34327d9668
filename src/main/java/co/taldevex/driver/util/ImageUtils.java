package co.taldevex.driver.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers for the camera.
 */
public class ImageUtils {

    /**
     * Returns the bitmap turned clockwise by the given degrees; 0 (or a null bitmap) returns it as is.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (degrees == 0 || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
