package co.taldevex.driver.function.map;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.*;
import android.location.*;
import android.speech.tts.TextToSpeech;
import android.view.*;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.*;

import co.taldevex.driver.TestSupport;
import co.taldevex.driver.data.local.model.MapLocation;
import co.taldevex.driver.function.nav.AmapNavActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<?> screen;

    @After
    public void close() {
        if (!screen.get().isDestroyed()) screen.pause().stop().destroy(); // stops the map's pulse timer
    }

    MapActivity map(double... stops) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ArrayList<MapLocation> points = new ArrayList<>();
        for (int i = 0; i < stops.length; i += 2) points.add(new MapLocation("stop" + i / 2, new LatLonPoint(stops[i], stops[i + 1])));
        MapActivity.startWithRoute(app, points);
        return (MapActivity) (screen = Robolectric.buildActivity(MapActivity.class, shadowOf(app).getNextStartedActivity()).setup()).get();
    }

    void fix(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? "" : String.valueOf(shadowOf(tts).getLastSpokenText());
    }

    /** The route from my fix through the stops; the first stop is picked, "go here" navigates to it; stop and end can be tapped. */
    @Test @org.robolectric.annotation.Config(qualifiers = "xxhdpi") // wide enough for the fit's 160 px margins
    public void routeThroughStopsAndGoHere() throws Exception {
        MapActivity a = map(22.57, 114.05, 22.59, 113.97);
        // Until a route is found the state view says so and there is nowhere to go.
        assertEquals(View.VISIBLE + " " + View.GONE, a.container.getView(10003).getVisibility() + " " + a.btnGoHere.getVisibility());
        fix(22.54, 114.06);
        TestSupport.waitFor(() -> a.btnGoHere.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.container.getView(10003).getVisibility());
        assertEquals("1", a.textLocationTarget.getText().toString());
        assertEquals("stop0", a.textAddressName.getText().toString());
        assertTrue(a.textDistance.getText().toString().matches("距您 3\\.\\d\\d km"));
        a.btnGoHere.performClick();
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals(22.57, ((LatLng) nav.getParcelableExtra("end_location")).latitude, 1e-6);
        assertEquals(22.54, ((LatLng) nav.getParcelableExtra("start_location")).latitude, 1e-6);
        Set<String> tapped = new HashSet<>(); // tapping all over the map picks the numbered stop and the end, nothing else
        for (int x = 0; x < a.map.getWidth(); x += 12) for (int y = 0; y < a.map.getHeight(); y += 12) {
            a.map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            tapped.add(a.textLocationTarget.getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "终")), tapped);
    }

    /** A route search that fails is made again from the next fix. */
    @Test
    public void failedRouteSearchIsRetriedOnNextFix() throws Exception {
        MapActivity a = map(22.57, 114.05);
        a.isFirstFix = false; // a search is under way
        a.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        fix(22.54, 114.06);
        TestSupport.waitFor(() -> a.btnGoHere.getVisibility() == View.VISIBLE);
    }

    /** Closing the map lets go of the compass that turns the car. */
    @Test
    public void closingMapStopsCompass() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        map(22.57, 114.05);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    /** Guidance is spoken and marks the app navigating; arrival is spoken, closes the screen and clears the mark. */
    @Test
    public void navigationSpeaksAndClearsFlagOnArrival() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AmapNavActivity.launch(app, new LatLng(22.57, 114.05), new LatLng(22.54, 114.06));
        screen = Robolectric.buildActivity(AmapNavActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestSupport.waitFor(() -> spoken().startsWith("开始导航，全程"));
        assertTrue(app.getSharedPreferences("account", 0).getBoolean("navigating", false));
        fix(22.57, 114.05);
        TestSupport.waitFor(() -> screen.get().isFinishing());
        assertEquals("您已到达目的地", spoken());
        screen.pause().stop().destroy();
        assertFalse(app.getSharedPreferences("account", 0).getBoolean("navigating", true));
    }
}
