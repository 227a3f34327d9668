// Stand-in for AMap search's DriveRouteResult (com.amap.api.services.route): the paths found and the start point.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;
    private final LatLonPoint startPos;

    DriveRouteResult(List<DrivePath> paths, LatLonPoint startPos) {
        this.paths = paths;
        this.startPos = startPos;
    }

    public List<DrivePath> getPaths() { return paths; }

    public LatLonPoint getStartPos() { return startPos; }
}
