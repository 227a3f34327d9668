// Stand-in for AMap location's AMapLocationClient (com.amap.api.location): hands on to Android's LocationManager.
// Battery_Saving without gpsFirst uses the network provider, otherwise GPS and network. One-shot mode delivers the
// first fix (or, with the cache on, the last known one) and stops; a one-shot that gets nothing within the timeout,
// a missing permission, no enabled provider or a refused mock fix are reported as AMapLocations with an error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes location requests to Android's LocationManager instead of AMap's own positioning, so
 * fixes come only from the device's providers and carry no reverse-geocoded address, unlike AMap,
 * whose fixes can include an address when setNeedAddress is on.
 */
public class AMapLocationClient {
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean running;
    private final Runnable timeout = () -> fail(4, "定位超时");
    private final LocationListener updates = new LocationListener() {
        @Override public void onLocationChanged(Location location) { deliver(location); }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override public void onProviderEnabled(String provider) {}
        @Override public void onProviderDisabled(String provider) {}
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void startLocation() {
        stopLocation();
        running = true;
        List<String> providers = new ArrayList<>();
        if (option.gpsFirst || option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        try {
            for (int i = providers.size() - 1; i >= 0; i--) if (!manager.isProviderEnabled(providers.get(i))) providers.remove(i);
            if (providers.isEmpty()) { fail(13, "没有可用的定位方式"); return; }
            if (option.once && option.cache) {
                for (String p : providers) {
                    Location last = manager.getLastKnownLocation(p);
                    if (last != null) { main.post(() -> deliver(last)); return; }
                }
            }
            for (String p : providers) manager.requestLocationUpdates(p, option.interval, 0, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            fail(12, "缺少定位权限");
            return;
        }
        if (option.once) main.postDelayed(timeout, option.httpTimeOut);
    }

    public void stopLocation() {
        running = false;
        main.removeCallbacks(timeout);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (!running) return;
        if (option.once) stopLocation();
        AMapLocationListener l = listener;
        if (l == null) return;
        if (!option.mock && fix.isFromMockProvider()) l.onLocationChanged(new AMapLocation(15, "模拟位置"));
        else l.onLocationChanged(new AMapLocation(fix));
    }

    private void fail(int code, String info) {
        stopLocation();
        AMapLocation error = new AMapLocation(code, info);
        main.post(() -> { if (listener != null) listener.onLocationChanged(error); });
    }
}
