// Stand-in for RxPermissions' headless RxPermissionsFragment (com.tbruyelle.rxpermissions): asks the system
// for permissions and emits whether all were granted.
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.content.pm.PackageManager;

import rx.Observable;
import rx.subjects.PublishSubject;

@SuppressWarnings("deprecation")
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private PublishSubject<Boolean> pending;

    Observable<Boolean> request(String[] permissions) {
        // While a request is pending, a later call asks for none of its permissions and shares
        // that answer. The library tracks each permission on its own.
        if (pending == null) {
            pending = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
        }
        return pending.take(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        PublishSubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(granted);
        subject.onCompleted();
    }
}
