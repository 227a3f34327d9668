// Stand-in for AMap navi's AMapNaviViewOptions (com.amap.api.navi): the look of the navigation view.
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {
    Bitmap car, fourCorners;
    boolean screenAlwaysBright;

    public void setCarBitmap(Bitmap bitmap) { car = bitmap; }
    public void setFourCornersBitmap(Bitmap bitmap) { fourCorners = bitmap; }
    public void setScreenAlwaysBright(boolean on) { screenAlwaysBright = on; }
}
