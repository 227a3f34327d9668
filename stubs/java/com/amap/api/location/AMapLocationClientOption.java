// Stand-in for AMap location's AMapLocationClientOption (com.amap.api.location): how the location client asks
// Android's LocationManager for fixes.
package com.amap.api.location;

/**
 * Holds the settings the location client reads; this stub stores the wifi-scan, latest-fix and
 * address flags but never acts on them, unlike AMap, which does.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Hight_Accuracy }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean once, onceLatest, gpsFirst, wifiScan = true, cache = true, mock = true, needAddress = true;
    long interval = 2000, httpTimeOut = 30000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { this.mode = mode; return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { this.once = once; return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { onceLatest = latest; return this; }
    public AMapLocationClientOption setInterval(long ms) { interval = Math.max(1000, ms); return this; }
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) { this.gpsFirst = gpsFirst; return this; }
    public AMapLocationClientOption setWifiScan(boolean scan) { wifiScan = scan; return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean cache) { this.cache = cache; return this; }
    public AMapLocationClientOption setMockEnable(boolean mock) { this.mock = mock; return this; }
    public AMapLocationClientOption setNeedAddress(boolean need) { needAddress = need; return this; }
    public AMapLocationClientOption setHttpTimeOut(long ms) { httpTimeOut = ms; return this; }
}
