// Stand-in for AMap search's DrivePath (com.amap.api.services.route): a drive route as a list of steps and its length.
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;
    private final float distance;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
        float d = 0;
        for (DriveStep s : steps) d += s.getDistance();
        distance = d;
    }

    public List<DriveStep> getSteps() { return steps; }

    public float getDistance() { return distance; }
}
