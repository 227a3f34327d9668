// Stand-in for AMap's UiSettings (com.amap.api.maps): keeps which map controls and gestures are on.
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControls = true, rotateGestures = true, myLocationButton, tiltGestures = true;

    UiSettings() {}

    public void setZoomControlsEnabled(boolean on) { zoomControls = on; }
    public void setRotateGesturesEnabled(boolean on) { rotateGestures = on; }
    public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
    public void setTiltGesturesEnabled(boolean on) { tiltGestures = on; }
}
