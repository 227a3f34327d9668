/*
 * Shows a map with the device's own position and a driving route from the first good location fix,
 * through each cargo point, to the sender's location, then lets the user pick a point on that
 * route and start navigation to it. The map's location-source callbacks start and stop a location
 * client. The first good fix places a car marker with two accuracy circles, centres the camera and
 * starts an asynchronous drive route search. The search callback draws the route overlay and
 * preselects a marker, which fills the distance and address panel. A timer task pulses the inner
 * circle's radius off the UI thread.
 */
package co.taldevex.driver.function.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.MapLocation;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.map.overlay.DriveRouteOverlay;
import co.taldevex.driver.function.nav.AmapNavActivity;
import co.taldevex.driver.util.RotationSensorListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.xdj.view.MultiStateView;

/**
 * Acts as its own location source, location listener, marker click handler and route search
 * listener, so all of those callbacks share the fields below.
 */
public class MapActivity extends BaseActivity implements AMapLocationListener,
    AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, RouteSearch.OnRouteSearchListener {

  @BindView(R.id.container) MultiStateView container;
  @BindView(R.id.map) MapView map;
  //选中货物还是发货地的距离
  @BindView(R.id.text_distance) TextView textDistance;
  //选中地点的名称
  @BindView(R.id.text_address_name) TextView textAddressName;
  //选中地点的标记文字
  @BindView(R.id.text_location_target) TextView textLocationTarget;
  //去这里
  @BindView(R.id.btn_go_here) ImageButton btnGoHere;

  private AMap aMap;
  /**
   * Marker picked last, either by a tap or by the route callback; goHere navigates to it.
   */
  private Marker targetMarker;
  /**
   * Position of the fix that started the route search; marker distances are measured from it.
   */
  private LatLng currentLatLng;
  private Marker locationMarker;
  private Circle outerCircle;
  private Circle innerCircle;
  //各个货物的坐标
  private ArrayList<MapLocation> routePoints;
  //用户发货的坐标
  private MapLocation senderLocation;
  //用于将货物路线画在地图上面
  private DriveRouteOverlay routeOverlay;
  /**
   * One timer thread, created with the activity, shared by every pulse task and cancelled in
   * onDestroy.
   */
  private Timer timer;
  /**
   * Start of the current pulse cycle, read and reset by the running RadiusAnimationTask.
   */
  private long lastAnimationTime;
  private final Interpolator interpolator = new LinearInterpolator();
  private TimerTask animationTask;
  private AMapLocationClientOption locationOption;
  /**
   * Non-null only between activate and deactivate; onLocationChanged ignores fixes while it is
   * null.
   */
  private LocationSource.OnLocationChangedListener locationChangedListener;
  private AMapLocationClient locationClient;
  private RotationSensorListener rotationListener;
  /**
   * Only the first successful fix, or the next one after a failed route search, moves the camera
   * and starts the route search. Other fixes change nothing here, so the car marker and circles
   * stay at that position.
   */
  boolean isFirstFix = true;

  public MapActivity() {
    timer = new Timer();
  }

  /**
   * Anchoring at 0.5, 0.5 centres the car icon on the fix.
   */
  private Marker addLocationMarker(LatLng latLng) {
    MarkerOptions options = new MarkerOptions()
        .position(latLng)
        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_car))
        .anchor(0.5f, 0.5f);
    return aMap.addMarker(options);
  }

  /**
   * Opens the map with a single destination and no waypoints; the extra key must match the one
   * read in initView.
   */
  public static void startWithLocation(Context context, MapLocation senderPosition) {
    Intent intent = new Intent(context, MapActivity.class);
    intent.putExtra("senderPosition", senderPosition);
    context.startActivity(intent);
  }

  /**
   * Opens the map with a list whose last element initView takes as the destination and whose other
   * elements become waypoints, unless a sender position is also present.
   */
  public static void startWithRoute(Context context, ArrayList<MapLocation> points) {
    Intent intent = new Intent(context, MapActivity.class);
    intent.putParcelableArrayListExtra("points", points);
    context.startActivity(intent);
  }

  /**
   * The first call creates the marker and both circles, each centred on the fix with a radius
   * equal to the reported accuracy in metres, and hands the marker to the rotation listener. Later
   * calls, which happen only after a failed route search, move them instead. In both cases the
   * inner circle's pulse restarts from its new radius.
   */
  private void updateLocationMarker(AMapLocation aMapLocation) {
    LatLng position = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
    float accuracy = aMapLocation.getAccuracy();
    if (locationMarker == null) {
      locationMarker = addLocationMarker(position);
      rotationListener.setMarker(locationMarker);
      outerCircle = aMap.addCircle(new CircleOptions()
          .center(position)
          .fillColor(Color.argb(100, 69, 132, 251))
          .radius(accuracy)
          .strokeColor(Color.argb(100, 69, 132, 251))
          .strokeWidth(1));
      innerCircle = aMap.addCircle(new CircleOptions()
          .center(position)
          .fillColor(Color.argb(70, 81, 127, 247))
          .radius(accuracy)
          .strokeColor(Color.argb(70, 81, 127, 247))
          .strokeWidth(0));
    } else {
      locationMarker.setPosition(position);
      outerCircle.setCenter(position);
      outerCircle.setRadius(accuracy);
      innerCircle.setCenter(position);
      innerCircle.setRadius(accuracy);
    }
    startCircleAnimation(innerCircle);
  }

  /**
   * Builds the client once and reuses it; deactivate destroys and nulls it, so activating again
   * builds a fresh client with the same options.
   */
  private void startLocating() {
    if (locationClient == null) {
      locationOption = new AMapLocationClientOption();
      locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      locationOption.setOnceLocation(false);
      // Updates arrive every 2000 ms, though only the first useful one acts on the map.
      locationOption.setInterval(2000);
      locationOption.setGpsFirst(true);
      locationOption.setWifiScan(true);
      locationOption.setLocationCacheEnable(false);
      // 允许使用模拟位置
      locationOption.setMockEnable(true);

      locationClient = new AMapLocationClient(this);
      locationClient.setLocationOption(locationOption);
      locationClient.setLocationListener(this);
      locationClient.startLocation();
    } else {
      locationClient.startLocation();
    }
  }

  @Override protected void initView() {
    // Shows the custom status view while the route is computed; onDriveRouteSearched switches to
    // another state on success.
    container.addViewForStatus(10003, R.layout.state_view_calculation_route);
    container.setViewState(10003);

    //获取物流点的信息
    routePoints = getIntent().getParcelableArrayListExtra("points");
    //获取发货地的经纬度
    senderLocation = getIntent().getParcelableExtra("senderPosition");

    aMap = map.getMap();
    //当上面的发货地经纬度为空的时候，将routePoints的最后一位取出作为发货地
    if (senderLocation == null && routePoints != null && routePoints.size() >= 1) {
      senderLocation = routePoints.get(routePoints.size() - 1);
      routePoints.remove(routePoints.size() - 1);
    }

    // Started before any fix, so it is already running when updateLocationMarker hands it the car
    // marker.
    rotationListener = new RotationSensorListener(this);
    rotationListener.start();

    final UiSettings uiSettings = aMap.getUiSettings();
    uiSettings.setZoomControlsEnabled(false);
    uiSettings.setRotateGesturesEnabled(false);
    uiSettings.setMyLocationButtonEnabled(false);
    uiSettings.setTiltGesturesEnabled(false);
    //定位来源，配合activate和deactivate两个方法使用
    aMap.setLocationSource(this);
    //地图加载成功的回调
    aMap.setOnMapLoadedListener(this);
    //点击marker的方法！
    aMap.setOnMarkerClickListener(this);

    //在地图上面显示一个marker，也就是当前位置的标志
    aMap.setMyLocationEnabled(true);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_map;
  }

  @Override protected void injectComponent(AppComponent appComponent) {

  }

  @Override public void onMapLoaded() {

  }

  //获取到当前位置之后的方法！在这里进行当前坐标和发货地坐标以及原先的货物坐标计算！并且给地图绘制路径
  @Override public void onLocationChanged(AMapLocation aMapLocation) {
    // Error code 0 means a valid fix. Other codes are only logged, and isFirstFix keeps its value,
    // so the next fix tries again.
    if (locationChangedListener != null && aMapLocation != null) {
      if (aMapLocation.getErrorCode() == 0) {
        if (isFirstFix) {
          currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
          updateLocationMarker(aMapLocation);
          // Cleared before the search, so later fixes skip this block unless the search callback
          // sets it back.
          isFirstFix = false;
          //以当前位置为中心显示地图
          CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentLatLng, 15);
          aMap.moveCamera(update);
          List<LatLonPoint> points = new ArrayList<>();
          // Null when the activity was opened with startWithLocation, which leaves the waypoint
          // list empty.
          if (routePoints != null) {
            for (MapLocation routePoint : routePoints) {
              points.add(routePoint.getLatLonPoint());
            }
          }

          //这里是在实例化一个高德提供的RouteSearch类，然后调用这个类的calculateDriveRouteAsyn方法
          //计算出从当前位置经过各个物流点到用户发货地的路线
          //然后在下面的onDriveRouteSearched方法中进行回调获取到计算好的路线
          RouteSearch routeSearch = new RouteSearch(this);
          routeSearch.setRouteSearchListener(this);

          //显示当前位置到所有的物流状态的路径计算
          final RouteSearch.FromAndTo fromAndTo =
              new RouteSearch.FromAndTo(new LatLonPoint(aMapLocation.getLatitude(),
                  aMapLocation.getLongitude()), senderLocation.getLatLonPoint());
          RouteSearch.DriveRouteQuery query =
              new RouteSearch.DriveRouteQuery(fromAndTo, 2, points,
                  null, "");

          //最终通过这个方法找到路线！！并且在下面的回调进行画路线的工作！！
          routeSearch.calculateDriveRouteAsyn(query);
        }
      } else {
        timber.log.Timber.tag("Location").e(aMapLocation.getErrorInfo());
      }
    }
  }

  /**
   * Taps on the car marker are consumed with no change. For the end marker or a waypoint, every
   * waypoint icon is redrawn unselected except the chosen one, the end icon is set to match, and
   * the label, address title and straight-line distance from currentLatLng are shown. Each
   * waypoint marker's object holds its label string.
   */
  @Override public boolean onMarkerClick(Marker marker) {
    targetMarker = marker;
    //判断targetMarker是不是当前的位置，当不是当前位置的时候才进行接下来的操作
    if (!targetMarker.equals(locationMarker)) {
      //终点的时候
      if (targetMarker.equals(routeOverlay.getEndMarker())) {
        //将routeOverlay.getWaypointMarkers()，也就是各个物品的marker的图标设置成未选中的图标
        for (Marker pointMarker : routeOverlay.getWaypointMarkers()) {
          pointMarker.setIcon(routeOverlay.createLocationIcon((String) pointMarker.getObject(), false));
        }
        //将显示终点的图标设置打开
        routeOverlay.getEndMarker().setIcon(routeOverlay.createEndIcon(true));
        //显示终点的标志
        textLocationTarget.setText("终");
      } else {
        for (Marker pointMarker : routeOverlay.getWaypointMarkers()) {
          if (pointMarker.equals(targetMarker)) {
            pointMarker.setIcon(routeOverlay.createLocationIcon((String) pointMarker.getObject(), true));
          } else {
            pointMarker.setIcon(routeOverlay.createLocationIcon((String) pointMarker.getObject(), false));
          }
        }
        routeOverlay.getEndMarker().setIcon(routeOverlay.createEndIcon(false));
        //将选中货物的标记文字显示
        textLocationTarget.setText((String) targetMarker.getObject());
      }

      textLocationTarget.setVisibility(View.VISIBLE);
      //将选中的货物地址显示到下面
      textAddressName.setText(marker.getTitle());
      //将选中的货物距离进行计算
      textDistance.setText(String.format("距您 %1$.2f km",
          AMapUtils.calculateLineDistance(currentLatLng, marker.getPosition()) / 1000f));
      textDistance.setVisibility(View.VISIBLE);
    }
    //返回true之后说明已经处理完该事件，切断事件向下分发。
    return true;
  }

  /**
   * The map calls this once setMyLocationEnabled(true) runs in initView; storing the listener
   * before locating starts lets onLocationChanged accept fixes.
   */
  @Override public void activate(OnLocationChangedListener onLocationChangedListener) {
    locationChangedListener = onLocationChangedListener;
    startLocating();
  }

  /**
   * Destroys the client so that a later activate builds a new one; fixes that arrive afterwards
   * are ignored because the listener is null.
   */
  @Override public void deactivate() {
    locationChangedListener = null;
    //停止定位！
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    locationClient = null;
  }

  /**
   * Each call schedules a fresh task on the shared timer at 30 ms intervals, and the pulse starts
   * from the circle's current radius.
   */
  public void startCircleAnimation(Circle circle) {
    // A search retried after a failure starts the pulse again, so the earlier task stops.
    if (animationTask != null) {
      animationTask.cancel();
    }
    lastAnimationTime = SystemClock.uptimeMillis();
    animationTask = new RadiusAnimationTask(circle, 1000L);
    timer.schedule(animationTask, 0, 30);
  }

  /**
   * Only the first returned path is drawn, and the overlay receives the search's start point, the
   * destination and the waypoints. Selecting the first waypoint, or the end marker when there are
   * no waypoints, fills the info panel and gives goHere a target before the button appears.
   */
  @Override public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
      container.setViewState(10001);
      if (result != null && result.getPaths() != null) {
        if (result.getPaths().size() > 0) {
          DrivePath drivePath = result.getPaths().get(0);
          routeOverlay = new DriveRouteOverlay(this, aMap, drivePath,
              result.getStartPos(),
              senderLocation,
              routePoints);
          // Line width scales with screen width through AutoUtils.
          routeOverlay.setWidth(AutoUtils.getPercentWidthSize(10));
          routeOverlay.setMarkersVisible(false);
          routeOverlay.setTrafficVisible(true);
          routeOverlay.drawRoute();
          routeOverlay.zoomToRoute();

          if (routeOverlay.getWaypointMarkers().size() >= 1) {
            onMarkerClick(routeOverlay.getWaypointMarkers().get(0));
            btnGoHere.setVisibility(View.VISIBLE);
          } else {
            onMarkerClick(routeOverlay.getEndMarker());
            btnGoHere.setVisibility(View.VISIBLE);
          }
        }
      } else {
        timber.log.Timber.tag("MapActivity").d("不支持");
      }
    } else {
      timber.log.Timber.tag("MapActivity").d("SDK Exception!");
      // The next successful fix searches again.
      isFirstFix = true;
    }
  }

  @Override public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

  }

  @Override public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

  }

  @Override public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

  }

  /**
   * Navigates from the car marker's position, which is the fix that started the search, to the
   * selected marker.
   */
  @OnClick(R.id.btn_go_here) void goHere() {
    if (targetMarker != null) {
      AmapNavActivity.launch(this, targetMarker.getPosition(), locationMarker.getPosition());
    }
  }

  /**
   * MapView keeps its own lifecycle, so each activity callback here is forwarded to it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    map.onCreate(savedInstanceState);
  }

  @Override protected void onResume() {
    super.onResume();
    map.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
    map.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outBundle) {
    super.onSaveInstanceState(outBundle);
    map.onSaveInstanceState(outBundle);
  }

  /**
   * Stops the rotation sensor, the timer and the pulse task, which would otherwise keep running,
   * then releases the map, the location client and the held references.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (map != null) {
      map.onDestroy();
    }
    if (rotationListener != null) {
      rotationListener.stop();
    }
    if (timer != null) {
      timer.cancel();
    }
    if (animationTask != null) {
      animationTask.cancel();
    }
    if (routePoints != null) {
      routePoints.clear();
    }
    if (aMap != null) {
      aMap.clear();
    }
    if (locationClient != null) {
      locationClient.onDestroy();
    }
    aMap = null;
    routePoints = null;
    routeOverlay = null;
    locationOption = null;
    locationChangedListener = null;
    locationClient = null;
  }

  /**
   * Runs on the timer thread, not the UI thread. The radius grows linearly as (1 + elapsed /
   * duration) times the radius captured at construction, and once more than two durations have
   * passed the task resets the shared start time. Example with a 30 m base and 1000 ms: 45 m at
   * 500 ms, 90 m at 2000 ms, then back near 30 m on the tick after the reset.
   */
  private class RadiusAnimationTask extends TimerTask {

    private Circle circle;
    private double baseRadius;
    private long durationMillis = 1000;

    RadiusAnimationTask(Circle circle, long duration) {
      this.circle = circle;
      baseRadius = circle.getRadius();
      // A non-positive duration keeps the 1000 ms default, which also avoids dividing by zero.
      if (duration > 0) {
        durationMillis = duration;
      }
    }

    @Override public void run() {
      // Catching everything keeps an exception from ending the timer thread, which would stop all
      // later pulses.
      try {
        float elapsed = SystemClock.uptimeMillis() - lastAnimationTime;
        float input = elapsed / durationMillis;
        float interpolatedAlpha = interpolator.getInterpolation(input);
        double rate = interpolatedAlpha + 1.0f;
        double radius = rate * baseRadius;
        circle.setRadius(radius);

        if (input > 2) {
          lastAnimationTime = SystemClock.uptimeMillis();
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }
}
