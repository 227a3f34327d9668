/*
 * Draws one driving route on an AMap map: a line through the path's step points, a marker on the
 * first point of each step, numbered waypoint markers and an end marker. The constructor fills the
 * base class's map, start and end fields, and drawRoute then builds everything in one pass. It
 * draws either a single-colour route line or a traffic line coloured per TMC segment, and it uses
 * the traffic line only when traffic is visible and the steps report at least one TMC. Width and
 * traffic visibility are read inside drawRoute, so their setters must run before it. getBounds
 * supplies the base zoomToRoute with the start, the end and each waypoint that has a point.
 */
package co.taldevex.driver.function.map.overlay;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import co.taldevex.driver.R;
import co.taldevex.driver.data.local.model.MapLocation;
import co.taldevex.driver.util.LatLngUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车用来显示路线的的类
 */
public class DriveRouteOverlay extends RouteOverlay {
    private final Context context;
    /**
     * Source of the step polylines and TMCs; drawRoute draws nothing when it is null.
     */
    private DrivePath drivePath;
    /**
     * Numbered in list order from 1; entries without a point get no marker and stay out of the
     * bounds.
     */
    private List<MapLocation> waypoints;
    /**
     * Supplies the end marker's title.
     */
    private MapLocation endLocation;
    /**
     * Rebuilt on each drawRoute from every step's TMCs, in step order.
     */
    private List<TMC> tmcs;
    //包括道路线信息的List
    private List<LatLng> routePoints;
    //包括Route道路信息的PolylineOptions
    private PolylineOptions routeOptions;
    //包括交通拥堵信息的PolylineOptions
    private PolylineOptions trafficOptions;

    /**
     * Waypoint markers only, kept apart from the base markers list; getWaypointMarkers hands out
     * this same list.
     */
    private List<Marker> waypointMarkers = new ArrayList<>();
    /**
     * Initial visibility for new waypoint markers; nothing in this class changes it.
     */
    private boolean waypointsVisible = true;

    /**
     * Read only in drawRoute, where it picks the traffic line over the plain route line.
     */
    private boolean trafficVisible = true;
    //默认路线宽度
    private float width = 25;

    /**
     * 构造函数
     */
    public DriveRouteOverlay(Context context, AMap amap, DrivePath path,
                             LatLonPoint start, MapLocation end, List<MapLocation> waypoints) {
        // The base constructor keeps only the context; the map, start and end fields the base
        // methods rely on are assigned below.
        super(context);
        this.context = context;
        this.aMap = amap;
        this.drivePath = path;
        this.startPoint = LatLngUtil.toLatLng(start);
        this.endLocation = end;
        // end is dereferenced here, so a null end throws during construction.
        this.endPoint = LatLngUtil.toLatLng(end.getLatLonPoint());
        this.waypoints = waypoints;
    }

    /**
     * Takes effect on the next drawRoute; a width of 0 makes drawRoute return before drawing
     * anything.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Overrides the base value of 18, so the route line and the traffic line both use this field,
     * which is 25 unless set.
     */
    @Override
    public float getWidth() {
        return width;
    }

    /**
     * 设置绘制路况线可见
     */
    public void setTrafficVisible(boolean visible) {
        // Only drawRoute reads this, so a route that is already drawn keeps its line until the
        // next draw.
        this.trafficVisible = visible;
    }

    /**
     * 自定义驾车导航路线中的每一段路线的颜色
     */
    private int getTrafficColor(String status) {
        // Called once per TMC in addTrafficLine; any status text that matches no branch falls
        // through to the last one.
        if (status.equals("畅通")) {
            return Color.parseColor("#54ca9b");
        } else if (status.equals("缓行")) {
            return Color.parseColor("#54ca9b");
        } else if (status.equals("拥堵")) {
            return Color.parseColor("#54ca9b");
        } else if (status.equals("严重拥堵")) {
            return Color.parseColor("#54ca9b");
        } else {
            return Color.parseColor("#54ca9b");
        }
    }

    /**
     * 绘制每一段路的标志物
     */
    private void addStepMarker(DriveStep driveStep, LatLng position) {
        // Goes through addMarker, so step markers join the base markers list and follow
        // setMarkersVisible; visible carries the current setting into each new marker, and anchor
        // 0.5, 0.5 centres the icon on the point.
        addMarker(new MarkerOptions()
                .position(position)
                .snippet(driveStep.getInstruction())
                .visible(visible)
                .anchor(0.5f, 0.5f)
                .icon(createNumberIcon(1)));
    }

    /**
     * 绘制路况线
     */
    private void addTrafficLine(List<TMC> tmCs) {
        // With a null or empty list, trafficOptions is left as it was; drawRoute only calls this
        // when at least one TMC exists.
        if (aMap != null && tmCs != null
                && tmCs.size() > 0) {
            trafficOptions = null;
            trafficOptions = new PolylineOptions();
            trafficOptions.width(getWidth());

            List<Integer> colorList = new ArrayList<Integer>();

            // The line opens at startPoint and reaches the first TMC's first point through a
            // route-coloured segment, which covers the stretch before the first TMC.
            trafficOptions.add(startPoint);
            trafficOptions.add(LatLngUtil.toLatLng(tmCs.get(0).getPolyline().get(0)));
            colorList.add(getRouteColor());
            for (int i = 0; i < tmCs.size(); i++) {
                TMC segmentTraffic = tmCs.get(i);
                int segmentColor = getTrafficColor(segmentTraffic.getStatus());
                List<LatLonPoint> tmcPolyline = segmentTraffic.getPolyline();
                // Point 0 of each TMC is skipped, because only the first TMC's point 0 was added
                // above; each point added here adds one colour, for the segment that ends at it.
                for (int j = 1; j < tmcPolyline.size(); j++) {
                    trafficOptions.add(LatLngUtil.toLatLng(tmcPolyline.get(j)));
                    colorList.add(segmentColor);
                }
            }
            // The closing segment to endPoint is route-coloured. Colours always number one less
            // than points: for TMCs A of 3 points and B of 2 points, the line is start, a0, a1,
            // a2, b1, end (6 points) and the colours are route, A, A, B, route (5).
            trafficOptions.add(endPoint);
            colorList.add(getRouteColor());

            trafficOptions.colorValues(colorList);
        }
    }

    /**
     * 初始化道路线
     */
    private void initRouteOptions() {
        // Runs first in drawRoute, so routeOptions starts empty even when drawRoute then returns
        // early.
        routeOptions = null;
        routeOptions = new PolylineOptions();
        routeOptions.color(getRouteColor()).width(getWidth());
    }

    /**
     * Added through addPolyline so the base polylines list tracks the line.
     */
    private void addRouteLine() {
        addPolyline(routeOptions);
    }

    /**
     * 绘制交通信息线
     */
    private void addTrafficRouteLine() {
        addPolyline(trafficOptions);
    }

    /**
     * 绘制途经点
     */
    private void addWaypointMarkers() {
        // Numbers follow list position, not the count of markers drawn: if the entry at index 1
        // has a null point, the markers read 1 and 3.
        if (waypoints != null && waypoints.size() > 0) {
            for (int i = 0; i < waypoints.size(); i++) {
                LatLonPoint point = waypoints.get(i).getLatLonPoint();
                if (point != null) {
                    String markText = String.valueOf(i + 1);
                    // These go straight to aMap rather than through addMarker, so they are not in
                    // markers and setMarkersVisible does not toggle them.
                    Marker waypointMarker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(point.getLatitude(), point.getLongitude()))
                            .visible(waypointsVisible)
                            .icon(createLocationIcon(markText, false)));
                    // Each marker carries its number as its object and the location name as its
                    // title.
                    waypointMarker.setObject(markText);
                    waypointMarker.setTitle(waypoints.get(i).getLocationName());
                    waypointMarkers.add(waypointMarker);
                }
            }
        }
    }

    /**
     * 创建标点
     *
     * @param bg true为红色，false为蓝色
     */
    public BitmapDescriptor createLocationIcon(String text, boolean bg) {
        // The styled TextView is turned into a bitmap by fromView; waypoint markers pass bg as
        // false.
        TextView view = new TextView(context);
        view.setText(text);//标记的数字
        view.setTextColor(ContextCompat.getColor(context, android.R.color.white));//标记字体颜色
        if (bg) {
            view.setBackgroundResource(R.mipmap.map_location_red);
            view.setTextSize(20.0F);//标记字体大小
        } else {
            view.setBackgroundResource(R.mipmap.map_location_blue);
            view.setTextSize(15.0F);//标记字体大小
        }
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * 绘制路线
     */
    public void drawRoute() {
        // Every drawing step below sits inside a Throwable catch, so a failure part way through,
        // such as a step whose polyline has no points, leaves whatever was already added on the
        // map and only prints the stack trace.
        initRouteOptions();
        try {
            if (aMap == null || width == 0 || drivePath == null) {
                return;
            }
            routePoints = new ArrayList<>();
            tmcs = new ArrayList<>();
            List<DriveStep> mDriveStepData = drivePath.getSteps();
            // routeOptions receives startPoint, every step point in order and then endPoint, while
            // routePoints receives only the step points.
            routeOptions.add(startPoint);
            for (DriveStep driveStep : mDriveStepData) {
                List<LatLonPoint> mLatLngsOfStep = driveStep.getPolyline();
                List<TMC> oneStepTmcs = driveStep.getTMCs();
                tmcs.addAll(oneStepTmcs);
                // Each step's marker sits on that step's first point.
                addStepMarker(driveStep, toLatLng(mLatLngsOfStep.get(0)));
                for(LatLonPoint point : mLatLngsOfStep) {
                    routeOptions.add(toLatLng(point));
                    routePoints.add(toLatLng(point));
                }
            }
            routeOptions.add(endPoint);
            // Old start and end markers are removed so a second drawRoute does not leave a stale
            // end marker behind; nothing in this class assigns startMarker.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            addEndMarker();
            addWaypointMarkers();
            // The traffic line takes the place of the plain route line rather than lying on top of
            // it; when it is drawn, routeOptions is never added to the map.
            if(trafficVisible && tmcs.size() > 0) {
                addTrafficLine(tmcs);
                addTrafficRouteLine();
            } else {
                addRouteLine();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    @Override
    protected LatLngBounds getBounds() {
        // Framed points are the start, the end and each waypoint with a point; the step points
        // between them are not included.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (waypoints != null && waypoints.size() > 0) {
            for (int i = 0; i < waypoints.size(); i++) {
                // Waypoints without a point have no marker either, see addWaypointMarkers.
                if (waypoints.get(i).getLatLonPoint() != null) {
                    b.include(new LatLng(waypoints.get(i).getLatLonPoint().getLatitude(),
                            waypoints.get(i).getLatLonPoint().getLongitude()));
                }
            }
        }
        return b.build();
    }

    @Override
    protected void addEndMarker() {
        // The end marker is not added to markers, so setMarkersVisible does not hide it.
        endMarker = aMap.addMarker(new MarkerOptions()
                .position(endPoint).icon(createEndIcon(false)));
        // The override adds the end location's name as a title, which the base version does not
        // set.
        endMarker.setTitle(endLocation.getLocationName());
    }

    /**
     * Copies latitude and longitude into a new map LatLng; drawRoute converts step points with
     * this, while the constructor uses LatLngUtil.
     */
    public LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 创建终点标点
     */
    @Override
    public BitmapDescriptor createEndIcon(boolean bg) {
        // Builds the same view as the base version; addEndMarker passes false, which gives the
        // blue background and text size 10.
        TextView view = new TextView(context);
        view.setText("终");//标记的数字
        view.setTextColor(ContextCompat.getColor(context, android.R.color.white));//标记字体颜色
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        if (bg) {
            view.setTextSize(16.0F);//标记字体大小
            view.setPadding(0, 12, 0, 0);
            view.setBackgroundResource(R.mipmap.map_location_red);
        } else {
            view.setTextSize(10.0F);//标记字体大小
            view.setPadding(0, 12, 0, 0);
            view.setBackgroundResource(R.mipmap.map_location_blue);
        }
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Returns the field itself rather than a copy, so callers also see markers added by later
     * draws.
     */
    public List<Marker> getWaypointMarkers() {
        return waypointMarkers;
    }
}
