// Stand-in for AMap's Circle (com.amap.api.maps.model): a circle in metres around a point, kept by the map view.
package com.amap.api.maps.model;

public final class Circle {
    private final CircleOptions o;
    private final Runnable changed;

    /** Made by AMap.addCircle: changed redraws the map view (it may be called from any thread). */
    public Circle(CircleOptions options, Runnable changed) { o = options; this.changed = changed; }

    public LatLng getCenter() { return o.center; }
    public void setCenter(LatLng center) { o.center = center; changed.run(); }
    public double getRadius() { return o.radius; }
    public void setRadius(double radius) { o.radius = radius; changed.run(); }
    public int getFillColor() { return o.fillColor; }
}
