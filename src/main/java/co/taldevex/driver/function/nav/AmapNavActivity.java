/*
 * Runs turn-by-turn driving navigation between two coordinates passed in the launch intent.
 * onCreate reads the start and end points, configures the navigation view and registers this
 * activity as a listener on the shared AMapNavi instance. The navigator then drives the flow
 * through callbacks: init success triggers route calculation, route success starts navigation, and
 * arrival, emulator end or cancel finish the activity. Guidance text and reroute events are spoken
 * through the app's voice helper, and the account's navigating flag is set when navigation starts
 * and cleared in onDestroy.
 */
package co.taldevex.driver.function.nav;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;

public class AmapNavActivity extends BaseActivity
        implements AMapNaviListener, AMapNaviViewListener {

  /**
   * Bound by AmapNavActivity_ViewBinding and set to null in onDestroy, so lifecycle calls on it
   * must happen between those two points.
   */
  @BindView(R.id.nav_view) AMapNaviView navView;

  AMapNavi aMapNavi;
  /**
   * Filled from the intent in onCreate and read later in onInitNaviSuccess, so both extras must be
   * present or route calculation throws NullPointerException.
   */
  private LatLng endLatLng;
  private LatLng startLatLng;

  /**
   * The extra keys must match the ones onCreate reads; LatLng is Parcelable, so it travels in the
   * intent as is.
   */
  public static void launch(Context context, LatLng end, LatLng start) {
    Intent intent = new Intent(context, AmapNavActivity.class);
    intent.putExtra("end_location", end);
    intent.putExtra("start_location", start);
    context.startActivity(intent);
  }

  @Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {}

  @Override public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

  }

  @Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

  }

  @Override protected void initView() {

  }

  @Override protected void injectComponent(AppComponent appComponent) {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_navi;
  }

  @Override protected boolean isFullscreen() {
    return true;
  }

  /**
   * Returns the base context's resources rather than the activity's own, and onCreate decodes the
   * car and compass bitmaps through this override.
   */
  @Override public Resources getResources() {
    return this.getBaseContext().getResources();
  }

  @Override public boolean isTransparentToolbar() {
    return false;
  }

  @Override public void hideCross() {

  }

  @Override public void hideLaneInfo() {

  }

  @Override public void notifyParallelRoad(int i) {

  }

  /**
   * Speaks a fixed arrival phrase, then closes the screen, which runs onDestroy's cleanup.
   */
  @Override public void onArriveDestination() {
    getAppComponent().getVoiceHelper().speak("您已到达目的地");
    finish();
  }

  @Override public void onArrivedWayPoint(int i) {

  }

  @Override public void onCalculateRouteFailure(int i) {

  }

  /**
   * The route ids passed in are ignored, and navigation starts on whatever route the navigator has
   * calculated.
   */
  @Override public void onCalculateRouteSuccess(int[] ints) {
    aMapNavi.startNavi(1);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // navView is used right after super.onCreate, so it must already be bound by then or this call
    // throws NullPointerException.
    navView.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    endLatLng = getIntent().getParcelableExtra("end_location");
    startLatLng = getIntent().getParcelableExtra("start_location");

    // Options are read, changed and written back, because changing the returned object alone is
    // not shown to affect the view.
    AMapNaviViewOptions options = navView.getViewOptions();
    options.setCarBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_car));
    options.setFourCornersBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.navi_location_compass_nav));
    options.setScreenAlwaysBright(true);
    navView.setViewOptions(options);
    navView.setAMapNaviViewListener(this);

    // 初始化导航
    aMapNavi = AMapNavi.getInstance(getApplication());
    // The listener is registered last, after the start and end fields are set, because
    // onInitNaviSuccess reads those fields when it runs.
    aMapNavi.addAMapNaviListener(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The null checks let cleanup run even if onCreate failed partway; the fields are then cleared
    // so no later callback reaches the destroyed navigator or view.
    if (aMapNavi != null) {
      aMapNavi.stopNavi();
      aMapNavi.destroy();
    }
    if (navView != null) {
      navView.onDestroy();
    }
    aMapNavi = null;
    navView = null;
    getAppComponent().getVoiceHelper().stop();
    // Pairs with onStartNavi, so the flag goes back to false however the screen closes.
    getAppComponent().accountStore().setNavigating(false);
  }

  @Override public void onEndEmulatorNavi() {
    getAppComponent().getVoiceHelper().speak("导航结束");
    finish();
  }

  /**
   * Every guidance string from the navigator is spoken as is; the int argument is not used.
   */
  @Override public void onGetNavigationText(int i, String s) {
    getAppComponent().getVoiceHelper().speak(s);
  }

  @Override public void onGpsOpenStatus(boolean b) {

  }

  @Override public void onInitNaviFailure() {

  }

  /**
   * Builds one-element start and end lists from the intent coordinates and asks for a driving
   * route with no waypoints; onCalculateRouteSuccess then continues the flow.
   */
  @Override public void onInitNaviSuccess() {
    // Only the first of the five strategy flags is true.
    int strategy = aMapNavi.strategyConvert(true, false, false, false, false);
    ArrayList<NaviLatLng> startPoints = new ArrayList<>();
    ArrayList<NaviLatLng> endPoints = new ArrayList<>();
    NaviLatLng startNavi = new NaviLatLng(startLatLng.latitude, startLatLng.longitude);
    NaviLatLng endNavi = new NaviLatLng(endLatLng.latitude, endLatLng.longitude);
    startPoints.add(startNavi);
    endPoints.add(endNavi);
    aMapNavi.calculateDriveRoute(startPoints, endPoints, null, strategy);
  }

  @Override public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

  }

  @Override public void onLockMap(boolean b) {

  }

  @Override public boolean onNaviBackClick() {
    return false;
  }

  @Override public void onNaviCancel() {
    finish();
  }

  @Override public void onNaviInfoUpdate(NaviInfo naviInfo) {

  }

  @Override public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

  }

  @Override public void onNaviMapMode(int i) {

  }

  @Override public void onNaviSetting() {

  }

  @Override public void onNaviTurnClick() {

  }

  @Override public void onNaviViewLoaded() {

  }

  @Override public void onNextRoadClick() {

  }

  /**
   * The navigation view needs the activity's pause and resume events forwarded to it.
   */
  @Override protected void onPause() {
    super.onPause();
    navView.onPause();
  }

  @Override public void onPlayRing(int i) {

  }

  @Override public void onReCalculateRouteForTrafficJam() {
    getAppComponent().getVoiceHelper().speak("前方路线拥堵，路线重新规划");
  }

  @Override public void onReCalculateRouteForYaw() {
    getAppComponent().getVoiceHelper().speak("您已偏航");
  }

  @Override protected void onResume() {
    super.onResume();
    navView.onResume();
  }

  @Override public void onScanViewButtonClick() {

  }

  @Override public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

  }

  /**
   * Marks the account as navigating once guidance actually begins, not when the screen opens.
   */
  @Override public void onStartNavi(int i) {
    getAppComponent().accountStore().setNavigating(true);
  }

  @Override public void onTrafficStatusUpdate() {

  }

  @Override public void showCross(AMapNaviCross aMapNaviCross) {

  }

  @Override public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

  }

  @Override public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

  }

  @Override public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

  }

  @Override public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

  }

}
