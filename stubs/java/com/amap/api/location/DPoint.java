// Stand-in for AMap location's DPoint (com.amap.api.location): a latitude/longitude pair.
package com.amap.api.location;

public class DPoint {
    private double latitude, longitude;

    public DPoint() {}

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
