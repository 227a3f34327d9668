// Stand-in for AMap's PolylineOptions (com.amap.api.maps.model): the points, width and colours of a line to add.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    List<Integer> colorValues;
    float width = 10;
    int color = 0xff000000;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    /** One colour per segment (point i-1 to i), as the SDK takes them. */
    public PolylineOptions colorValues(List<Integer> colors) { colorValues = new ArrayList<>(colors); return this; }
}
