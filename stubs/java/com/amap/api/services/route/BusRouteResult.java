// Stand-in for AMap search's BusRouteResult (com.amap.api.services.route): a result type of OnRouteSearchListener that this
// stand-in never produces (only drive routes are searched).
package com.amap.api.services.route;

public class BusRouteResult {}
