// Stand-in for AMap location's CoordinateConverter (com.amap.api.location): converts a Baidu (BD-09) point into
// AMap's GCJ-02 system with the published BD-09 to GCJ-02 formula.
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {
    /**
     * Only BAIDU exists here, so every conversion runs the BD-09 formula; AMap's CoordType also
     * lists GPS and other sources.
     */
    public enum CoordType { BAIDU }

    private CoordType from;
    private DPoint source;

    public CoordinateConverter(Context context) {}

    public CoordinateConverter from(CoordType type) { from = type; return this; }

    public CoordinateConverter coord(DPoint point) throws Exception {
        if (point == null) throw new IllegalArgumentException("coord is null");
        source = point;
        return this;
    }

    public DPoint convert() throws Exception {
        if (from == null || source == null) throw new IllegalArgumentException("converter needs from() and coord()");
        double x = source.getLongitude() - 0.0065, y = source.getLatitude() - 0.006, k = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * k);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * k);
        DPoint out = new DPoint();
        out.setLatitude(z * Math.sin(theta));
        out.setLongitude(z * Math.cos(theta));
        return out;
    }
}
