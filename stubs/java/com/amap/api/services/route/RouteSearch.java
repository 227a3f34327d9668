// Stand-in for AMap search's RouteSearch (com.amap.api.services.route): answers a drive-route query with one
// DrivePath of straight steps from the start through the passed points to the end, each with its real length in
// metres (Location.distanceBetween) and compass direction. The result reaches the listener on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private OnRouteSearchListener listener;

    /**
     * The context is ignored, and no network request is ever made.
     */
    public RouteSearch(Context context) {}

    public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

    /**
     * The AMap service plans a road route, but this stub answers at once with straight legs
     * between the points and never reads the query's mode, avoid polygons or avoid road.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result = query == null || query.fromAndTo == null || query.fromAndTo.from == null
                || query.fromAndTo.to == null ? null : drive(query);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onDriveRouteSearched(result,
                    result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static DriveRouteResult drive(DriveRouteQuery q) {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(q.fromAndTo.from);
        if (q.passedByPoints != null) stops.addAll(q.passedByPoints);
        stops.add(q.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint a = stops.get(i - 1), b = stops.get(i);
            float[] r = new float[2];
            Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), r);
            String text = "向" + DIRECTIONS[Math.round(((r[1] + 360) % 360) / 45) % 8] + "行驶" + Math.round(r[0]) + "米"
                    + (i == stops.size() - 1 ? "到达终点" : "到达途经点" + i);
            List<LatLonPoint> line = Arrays.asList(a, b);
            // Each step gets a single TMC with a fixed status, not live traffic.
            steps.add(new DriveStep(text, line, r[0], Collections.singletonList(new TMC("未知", line))));
        }
        return new DriveRouteResult(Collections.singletonList(new DrivePath(steps)), q.fromAndTo.from);
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedByPoints;
        final List<List<LatLonPoint>> avoidPolygons;
        final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }
}
