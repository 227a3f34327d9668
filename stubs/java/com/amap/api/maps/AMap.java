// Stand-in for AMap's AMap (com.amap.api.maps): the map object of a MapView; keeps markers, lines, circles, camera,
// UI settings and the my-location source, and hands marker taps and the loaded event to the app's listeners.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnMapLoadedListener { void onMapLoaded(); }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    LatLng target = new LatLng(39.90923, 116.397428); // the SDK's default camera: Beijing, zoom 10
    float zoom = 10;
    CameraUpdate pending; // a fit-to-box move waiting for the view's size
    Location myLocation;
    OnMapLoadedListener loadedListener;
    OnMarkerClickListener markerClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private final Runnable redraw;
    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override public void onLocationChanged(Location location) { myLocation = location; redraw.run(); }
    };

    AMap(MapView view) {
        this.view = view;
        redraw = view::postInvalidate;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) source.activate(myLocationListener);
    }

    /** Turning it on activates the location source, turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) locationSource.activate(myLocationListener);
        else { locationSource.deactivate(); myLocation = null; redraw.run(); }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) { loadedListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        synchronized (markers) { markers.add(marker); }
        redraw.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        synchronized (polylines) { polylines.add(line); }
        redraw.run();
        return line;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, redraw);
        synchronized (circles) { circles.add(circle); }
        redraw.run();
        return circle;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) { target = update.target; zoom = update.zoom; }
        else if (!view.fit(update)) pending = update;
        redraw.run();
    }

    /** No animation here: the camera jumps to the end position. */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    /** Removes every marker, line and circle. */
    public void clear() {
        synchronized (markers) { markers.clear(); }
        synchronized (polylines) { polylines.clear(); }
        synchronized (circles) { circles.clear(); }
        redraw.run();
    }

    void destroy() { setMyLocationEnabled(false); }
}
