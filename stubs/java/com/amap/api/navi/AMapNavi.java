// Stand-in for AMap navi's AMapNavi (com.amap.api.navi): one navigator per app. A listener gets onInitNaviSuccess
// once added; a drive route is the straight legs start -> way points -> end; guidance follows Android's GPS fixes,
// reports each as onLocationChange, and calls onArrivedWayPoint / onArriveDestination within 50 m of the next stop.
// All callbacks run on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private interface Call { void on(AMapNaviListener l); }

    private static AMapNavi instance;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private List<NaviLatLng> route;
    private int nextStop, routeIds;
    private final LocationListener gps = new LocationListener() {
        @Override public void onLocationChanged(Location fix) { onFix(fix); }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override public void onProviderEnabled(String provider) { each(l -> l.onGpsOpenStatus(true)); }
        @Override public void onProviderDisabled(String provider) { each(l -> l.onGpsOpenStatus(false)); }
    };

    private AMapNavi(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi(context.getApplicationContext());
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        main.post(() -> { if (listeners.contains(listener)) listener.onInitNaviSuccess(); });
    }

    /** This stand-in's own strategy code: one bit per flag, in argument order. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean preferHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0) | (preferHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Fails with 3 (bad start) or 6 (bad end) when a list is empty. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            int code = from == null || from.isEmpty() ? 3 : 6;
            each(l -> l.onCalculateRouteFailure(code));
            return false;
        }
        route = new ArrayList<>();
        route.add(from.get(0));
        if (wayPoints != null) route.addAll(wayPoints);
        route.add(to.get(to.size() - 1));
        int[] ids = {++routeIds};
        each(l -> l.onCalculateRouteSuccess(ids));
        return true;
    }

    /**
     * The navi type is only passed on to onStartNavi; AMap runs a simulated drive for its emulator
     * type, while this stub always waits for real GPS fixes.
     */
    public boolean startNavi(int type) {
        if (route == null) return false;
        nextStop = 1;
        float metres = 0;
        for (int i = 1; i < route.size(); i++) metres += distance(route.get(i - 1).getLatitude(), route.get(i - 1).getLongitude(), route.get(i));
        // Only this one navigation text is sent in this stub; AMap keeps sending guidance text as
        // the drive goes on.
        String text = String.format(java.util.Locale.CHINA, "开始导航，全程%.1f公里", metres / 1000);
        boolean gpsOn = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        each(l -> { l.onStartNavi(type); l.onGpsOpenStatus(gpsOn); l.onGetNavigationText(1, text); });
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gps, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            each(l -> l.onGpsOpenStatus(false));
        }
        return true;
    }

    public void stopNavi() { manager.removeUpdates(gps); }

    public void destroy() {
        stopNavi();
        listeners.clear();
        route = null;
        synchronized (AMapNavi.class) { if (instance == this) instance = null; }
    }

    private void onFix(Location fix) {
        if (route == null) return;
        AMapNaviLocation at = new AMapNaviLocation(new NaviLatLng(fix.getLatitude(), fix.getLongitude()));
        each(l -> l.onLocationChange(at));
        if (distance(fix.getLatitude(), fix.getLongitude(), route.get(nextStop)) > 50) return;
        if (nextStop == route.size() - 1) {
            stopNavi();
            each(AMapNaviListener::onArriveDestination);
        } else {
            int wayPoint = nextStop++ - 1;
            each(l -> l.onArrivedWayPoint(wayPoint));
        }
    }

    private static float distance(double lat, double lng, NaviLatLng to) {
        float[] r = new float[1];
        Location.distanceBetween(lat, lng, to.getLatitude(), to.getLongitude(), r);
        return r[0];
    }

    private void each(Call call) {
        main.post(() -> { for (AMapNaviListener l : new ArrayList<>(listeners)) call.on(l); });
    }
}
