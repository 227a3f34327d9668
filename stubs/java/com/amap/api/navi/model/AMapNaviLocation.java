// Stand-in for AMap navi's AMapNaviLocation (com.amap.api.navi.model): a fix reported during navigation.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;

    public AMapNaviLocation(NaviLatLng coord) { this.coord = coord; }

    public NaviLatLng getCoord() { return coord; }
}
