// Stand-in for bither's NativeUtil (net.bither.util, a libjpeg JNI wrapper): compresses a Bitmap to a JPEG file
// with Android's Bitmap.compress, lowering the quality until the file fits the size limit (in KB).
package net.bither.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    public static void compressBitmap(Bitmap bitmap, String fileName, int maxSizeKB) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSizeKB * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream file = new FileOutputStream(fileName)) {
            out.writeTo(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
