// Stand-in for AMap's CoordinateConverter (com.amap.api.maps): converts a Baidu (BD-09) LatLng into AMap's GCJ-02
// system through the location stand-in's converter.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { BAIDU }

    private final com.amap.api.location.CoordinateConverter converter;
    private LatLng source;

    public CoordinateConverter(Context context) {
        converter = new com.amap.api.location.CoordinateConverter(context).from(com.amap.api.location.CoordinateConverter.CoordType.BAIDU);
    }

    public CoordinateConverter from(CoordType type) { return this; }

    public CoordinateConverter coord(LatLng point) { source = point; return this; }

    /** Null when no point was given. */
    public LatLng convert() {
        if (source == null) return null;
        try {
            DPoint p = new DPoint();
            p.setLatitude(source.latitude);
            p.setLongitude(source.longitude);
            p = converter.coord(p).convert();
            return new LatLng(p.getLatitude(), p.getLongitude());
        } catch (Exception e) {
            return null;
        }
    }
}
