/*
 * Picks the cache file where a captured photo is stored temporarily, with one fixed file name per
 * photo slot.
 */
package co.taldevex.driver.util;

import android.content.Context;

import java.io.File;

public class CameraFileUtil {

    // 获取临时照片存储的文件
    public static File getTempImageFile(int index, Context context) {
        File file;
        File externalDir = context.getExternalCacheDir();
        File internalDir = context.getCacheDir();
        File cacheDir;
        // Prefers the external cache directory and falls back to the internal cache when
        // getExternalCacheDir returns null.
        if (externalDir != null) {
            cacheDir = new File(externalDir.getAbsolutePath());
        } else {
            cacheDir = new File(internalDir.getAbsolutePath());
        }
        // Indexes 1 to 7 each map to their own name, e.g. 3 gives temp_driver_license.jpeg; any
        // other index, such as 0 or 8, gives temp_blank, so unknown indexes share one file.
        String fileName = "blank";
        switch (index) {
            case 1:
                fileName = "header.jpeg";
                break;
            case 2:
                fileName = "idcard_front.jpeg";
                break;
            case 3:
                fileName = "driver_license.jpeg";
                break;
            case 4:
                fileName = "vehicle_license.jpeg";
                break;
            case 5:
                fileName = "hand_idcard.jpeg";
                break;
            case 6:
                fileName = "insurance.jpeg";
                break;
            case 7:
                fileName = "vehicle.jpeg";
                break;
        }
        file = new File(cacheDir, "temp_" + fileName);
        timber.log.Timber.tag("CameraPath").d(file.getAbsolutePath());
        return file;
    }
}
