package co.taldevex.driver.function.map;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import co.taldevex.driver.TestSupport;
import co.taldevex.driver.data.local.model.MapLocation;
import co.taldevex.driver.function.nav.AmapNavActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    static MapActivity start(ArrayList<MapLocation> points) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity.startWithRoute(app, points);
        return Robolectric.buildActivity(MapActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** I1: from my first fix the route runs through the stops; the first stop is picked and "go here" navigates to it. */
    @Test
    public void routeThroughStopsAndGoHere() throws Exception {
        ArrayList<MapLocation> points = new ArrayList<>();
        points.add(new MapLocation("梅林一村", new LatLonPoint(22.57, 114.05)));
        points.add(new MapLocation("西丽大学城", new LatLonPoint(22.59, 113.97)));
        MapActivity activity = start(points);
        assertEquals(View.VISIBLE, activity.container.getView(10003).getVisibility());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        here.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
        TestSupport.waitFor(() -> activity.btnGoHere.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.container.getView(10003).getVisibility());
        assertEquals("1", activity.textLocationTarget.getText().toString());
        assertEquals("梅林一村", activity.textAddressName.getText().toString());
        assertTrue(activity.textDistance.getText().toString(), activity.textDistance.getText().toString().matches("距您 3\\.\\d\\d km"));
        activity.btnGoHere.performClick();
        android.content.Intent nav = shadowOf(activity).getNextStartedActivity();
        assertEquals(AmapNavActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals(22.57, ((LatLng) nav.getParcelableExtra("end_location")).latitude, 1e-6);
        assertEquals(22.54, ((LatLng) nav.getParcelableExtra("start_location")).latitude, 1e-6);
    }

    /** I1: when the route search fails the screen stays on its route state and offers no "go here". */
    @Test
    public void failedRouteSearchKeepsStateView() {
        ArrayList<MapLocation> points = new ArrayList<>();
        points.add(new MapLocation("梅林一村", new LatLonPoint(22.57, 114.05)));
        MapActivity activity = start(points);
        activity.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        assertEquals(View.VISIBLE, activity.container.getView(10003).getVisibility());
        assertEquals(View.GONE, activity.btnGoHere.getVisibility());
    }
}
