package co.taldevex.driver.function.nav;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import co.taldevex.driver.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AmapNavActivityTest {

    static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? "" : String.valueOf(shadowOf(tts).getLastSpokenText());
    }

    static boolean navigating() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).getBoolean("navigating", false);
    }

    /** I2: guidance starts and is spoken, the navigating flag is set; arrival is spoken, closes the screen and clears the flag. */
    @Test
    public void navigatesSpeaksAndClearsFlagOnArrival() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AmapNavActivity.launch(app, new LatLng(22.57, 114.05), new LatLng(22.54, 114.06));
        ActivityController<AmapNavActivity> nav = Robolectric.buildActivity(AmapNavActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestSupport.waitFor(() -> spoken().startsWith("开始导航，全程"));
        assertTrue(navigating());
        Location end = new Location(LocationManager.GPS_PROVIDER);
        end.setLatitude(22.57);
        end.setLongitude(114.05);
        end.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(end);
        TestSupport.waitFor(() -> nav.get().isFinishing());
        assertEquals("您已到达目的地", spoken());
        nav.pause().stop().destroy();
        assertFalse(navigating());
    }
}
