/*
 * Each public method names one permission group and delegates to request. request subscribes to
 * RxPermissions.request and turns each emitted Boolean into onGranted or onDenied. The
 * subscription is not kept, so callers cannot cancel it.
 */
package co.taldevex.driver.util;

import android.Manifest;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * Asks for a runtime permission through RxPermissions and reports the answer to a callback.
 */
public class PermissionUtil {

    /**
     * Exactly one of these two methods runs for each answer that RxPermissions emits.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void requestCallPhonePermission(PermissionCallback callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.CALL_PHONE);
    }

    public static void requestCameraPermission(PermissionCallback callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.CAMERA);
    }

    public static void requestStoragePermission(PermissionCallback callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestLocationPermission(PermissionCallback callback, RxPermissions rxPermissions) {
        // Both location permissions are asked for together, and RxPermissions emits true only if
        // every one of them is granted.
        request(callback, rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void request(final PermissionCallback callback, RxPermissions rxPermissions, String... permissions) {
        // The varargs array lets one request cover several permissions, reported as a single
        // combined answer.
        rxPermissions.request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        });
    }
}
