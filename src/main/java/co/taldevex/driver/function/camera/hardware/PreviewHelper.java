package co.taldevex.driver.function.camera.hardware;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps a previewing camera in focus: asks for auto focus now and again two seconds after each
 * focus ends, until stop().
 */
public class PreviewHelper implements Camera.AutoFocusCallback, Runnable {
    private static final long INTERVAL = 2000L;
    private final Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopped;

    public PreviewHelper(Camera camera) {
        this.camera = camera;
        run();
    }

    @Override
    public synchronized void run() {
        if (stopped) return;
        try {
            camera.autoFocus(this);
        } catch (RuntimeException e) {
            // The camera may have been released or may not focus; try again later.
            handler.postDelayed(this, INTERVAL);
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        if (!stopped) handler.postDelayed(this, INTERVAL);
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(this);
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException ignored) {
            // Already released.
        }
    }
}
