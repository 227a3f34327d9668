// Stand-in for AMap navi's AMapNaviViewListener (com.amap.api.navi): the navigation view's callbacks, exactly those
// the app implements.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();
    void onNaviCancel();
    boolean onNaviBackClick();
    void onNaviMapMode(int mode);
    void onNaviTurnClick();
    void onNextRoadClick();
    void onScanViewButtonClick();
    void onLockMap(boolean locked);
    void onNaviViewLoaded();
}
