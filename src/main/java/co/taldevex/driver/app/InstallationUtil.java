/*
 * Gives each installation a persistent random UUID. The first call writes one to the INSTALLATION
 * file in the app's files directory, and the value read back is cached in a static field for the
 * life of the process.
 */
package co.taldevex.driver.app;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 获取安装后生成的唯一ID
 */
public class InstallationUtil {

    private static String installationId = null;

    /**
     * Synchronized so concurrent first calls cannot both create the file; any I/O error is
     * rethrown as an unchecked RuntimeException.
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            timber.log.Timber.tag("INSTALLATION").d(installation.getAbsolutePath());
            try {
                if (!installation.exists()) writeInstallationFile(installation);
                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile accessFile = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) accessFile.length()];
        accessFile.readFully(bytes);
        accessFile.close();
        // Decodes with the platform default charset, matching how writeInstallationFile encoded
        // the UUID.
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        outputStream.write(id.getBytes());
        outputStream.close();
    }
}
