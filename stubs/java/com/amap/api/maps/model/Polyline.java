// Stand-in for AMap's Polyline (com.amap.api.maps.model): a line kept by the map view.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final PolylineOptions o;

    /** Made by AMap.addPolyline. */
    public Polyline(PolylineOptions options) { o = options; }

    public List<LatLng> getPoints() { return new ArrayList<>(o.points); }
    public float getWidth() { return o.width; }
    /** Colour of segment i: the per-segment colours if given, else the line colour. */
    public int getSegmentColor(int i) { return o.colorValues != null && i < o.colorValues.size() ? o.colorValues.get(i) : o.color; }
}
