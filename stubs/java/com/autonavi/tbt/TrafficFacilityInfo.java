// Stand-in for AMap navi's TrafficFacilityInfo (com.autonavi.tbt): a parameter type of
// AMapNaviListener.OnUpdateTrafficFacility that this stand-in never sends.
package com.autonavi.tbt;

public class TrafficFacilityInfo {}
