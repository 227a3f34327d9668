// Stand-in for AMap navi's AMapNaviInfo (com.amap.api.navi.model): a parameter type of AMapNaviListener callbacks
// that this stand-in never sends (the app reads nothing from it).
package com.amap.api.navi.model;

public class AMapNaviInfo {}
