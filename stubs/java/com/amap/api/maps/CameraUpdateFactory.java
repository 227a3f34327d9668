// Stand-in for AMap's CameraUpdateFactory (com.amap.api.maps): builds the camera moves the map view applies.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) { return new CameraUpdate(target, zoom, null, 0); }

    /** Padding in pixels kept free around the box. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) { return new CameraUpdate(null, 0, bounds, padding); }
}
