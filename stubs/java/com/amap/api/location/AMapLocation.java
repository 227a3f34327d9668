// Stand-in for AMap location's AMapLocation (com.amap.api.location): an Android Location plus AMap's error code
// (0 = success) and error text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";

    AMapLocation(Location fix) { super(fix); }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }
}
