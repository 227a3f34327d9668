package co.taldevex.driver.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Creates the directory and its parents if missing, and returns it.
     */
    public static File createDir(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
