// Stand-in for AMap search's DriveStep (com.amap.api.services.route): one leg of a drive path with its polyline,
// instruction, length in metres and traffic stretches.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private final String instruction;
    private final List<LatLonPoint> polyline;
    private final float distance;
    private final List<TMC> tmcs;

    DriveStep(String instruction, List<LatLonPoint> polyline, float distance, List<TMC> tmcs) {
        this.instruction = instruction;
        this.polyline = polyline;
        this.distance = distance;
        this.tmcs = tmcs;
    }

    public String getInstruction() { return instruction; }

    public List<LatLonPoint> getPolyline() { return polyline; }

    public float getDistance() { return distance; }

    public List<TMC> getTMCs() { return tmcs; }
}
