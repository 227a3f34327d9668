/*
 * Robolectric tests of the vehicle screen, opened with a STATUS extra after logging in on a
 * backend server started once per class. They show a stored vehicle and fill and submit a new one
 * through the area picker, the van list screen, the property and date dialogs and a photo event.
 * They check that clearing choices from a stored record leaves nothing of the record behind: the
 * form is refused until a vehicle is chosen again, then submitted with no properties. They also
 * follow the photo tips to the camera with the right photo type. Helpers start each follow-up
 * activity from the intent the previous one started.
 */
package co.taldevex.driver.function.authentication.vehicle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.function.authentication.TakePhotoTipsActivity;
import co.taldevex.driver.function.authentication.vehicle.select.SelectVanActivity;
import co.taldevex.driver.function.camera.CameraActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleInfoActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * Logs in first, so the screen works on that account's data, then sets up the activity with
     * the given STATUS.
     */
    static VehicleInfoActivity open(String phone, int status) {
        ((TaldeVexApplication) RuntimeEnvironment.getApplication()).getAppComponent().remoteServices().getDriverApi()
                .login(new AccountData(phone, "123456", "device")).toBlocking().first();
        return Robolectric.buildActivity(VehicleInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleInfoActivity.class).putExtra("STATUS", status)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next activity started from 'from', checks its class, and sets it up with that same
     * intent so its extras arrive.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void click(View view) {  // ButterKnife takes the next click once the looper ran
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm() {  // OK of the latest date or multiple-choice dialog
        // Both the date dialog and the multiple-choice dialog are AlertDialogs, so one cast serves
        // both.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void submittedVehicleIsShown() throws Exception {
        VehicleInfoActivity activity = open("13800138000", 2);
        // Status 2 shows the stored vehicle; the wait is for the van type from the backend.
        TestSupport.waitFor(() -> text(activity, R.id.text_van_type).equals("中面包车"));
        assertEquals("粤B12345", text(activity, R.id.text_plant_number));
        assertEquals("2018-05-01", text(activity, R.id.text_register_time));
        assertEquals("2027-06-30", text(activity, R.id.text_insurance_time));
    }

    @Test
    public void filledVehicleIsSubmittedForReview() throws Exception {
        VehicleInfoActivity activity = open("13900139000", 0);
        VehicleEditedFragment fragment = (VehicleEditedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        TestSupport.waitFor(() -> fragment.vehicleData.getInnerLength() != null);  // the stored record is in
        // Each try clicks and runs the looper; the wait ends once any dialog has been shown.
        TestSupport.waitFor(() -> {  // the area picker opens once the cities are in
            click(activity.findViewById(R.id.select_active_area));
            return ShadowDialog.getLatestDialog() != null;
        });
        // The path from the content view (first child, then its first child, then its third child)
        // follows the picker's layout. A change to that layout moves the button this clicks.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();  // OK: Shenzhen, Futian
        assertEquals("福田区", text(activity, R.id.active_area));

        click(activity.findViewById(R.id.van_type));  // P4: the city's van types; the chosen one comes back
        SelectVanActivity vans = follow(activity, SelectVanActivity.class);
        RecyclerView list = (RecyclerView) vans.findViewById(R.id.list_van);
        // The city offers three van types. Picking row 1 must close the list and bring the name
        // back into the form.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        click(list.getChildAt(1));
        assertTrue(vans.isFinishing());
        assertEquals("中面包车", text(activity, R.id.text_vehicle_name));

        click(activity.findViewById(R.id.btn_vehicle_property));
        // Ticks the second property; nothing reaches the form until OK.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        confirm();
        assertEquals("尾板", text(activity, R.id.text_vehicle_property));
        ((EditText) activity.findViewById(R.id.text_vehicle_number)).setText("粤B54321");
        click(activity.findViewById(R.id.btn_register_date));
        // Accepts the default date.
        confirm();
        File photo = File.createTempFile("vehicle", ".jpeg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Type 7 is the photo type the vehicle photo field takes; the wait below ends once the
        // field is set.
        EventBus.getDefault().post(new EventTypes.PhotoEvent(photo, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 7));
        TestSupport.waitFor(() -> fragment.vehicleData.getVanPhoto() != null);

        click(activity.findViewById(R.id.submit_vehicle));
        TestSupport.waitFor(activity::isFinishing);
        String stored = server.account("13900139000");
        // Each part is checked on its own, so a failure names the part that is missing from the
        // stored record.
        for (String part : new String[]{"\"plateNumber\":\"粤B54321\"", "\"vehicleCode\":\"1002\"", "\"activitAreaNo\":\"440304\"",
                "[\"尾板\"]", "\"vanPhoto\":\"http", "\"registerTime\":\"20", "\"vehicleStatus\":1"}) {
            assertTrue(part, stored.contains(part));
        }
    }

    @Test
    public void clearedChoicesAreNotSubmittedFromTheStoredRecord() throws Exception {
        VehicleInfoActivity activity = open("13200132000", 9);  // stored: 中面包车 with 厢式, Nanshan
        VehicleEditedFragment fragment = (VehicleEditedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits until the stored vehicle is loaded into the form.
        TestSupport.waitFor(() -> fragment.selectedVehicle != null);
        click(activity.findViewById(R.id.btn_vehicle_property));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);  // 厢式 unticked: none left
        confirm();
        // Confirming with nothing ticked leaves an empty list, not the stored properties.
        assertTrue(fragment.vehicleData.getProperties().isEmpty());

        // Kept so the wait below can tell a new dialog apart, since getLatestDialog already
        // returns this one.
        Dialog properties = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> {  // a new area wants its own vehicle; the picker opens once the cities are in
            click(activity.findViewById(R.id.select_active_area));
            return ShadowDialog.getLatestDialog() != properties;
        });
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        // Changing the area clears the chosen vehicle.
        assertEquals("请选择", text(activity, R.id.text_vehicle_name));
        click(activity.findViewById(R.id.submit_vehicle));
        // With no vehicle, submit only shows the toast and the screen stays open.
        TestSupport.waitFor(() -> "请选择车型并填写车牌号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.van_type));  // another vehicle, with no properties picked for it
        SelectVanActivity vans = follow(activity, SelectVanActivity.class);
        RecyclerView list = (RecyclerView) vans.findViewById(R.id.list_van);
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        // Row 0 is a different vehicle from the stored one, and no properties are picked for it.
        click(list.getChildAt(0));
        click(activity.findViewById(R.id.submit_vehicle));
        TestSupport.waitFor(activity::isFinishing);
        String stored = server.account("13200132000");
        // The saved record has vehicleCode 1001 and an empty properties list, so no stored
        // property was carried over.
        assertTrue(stored, stored.contains("\"vehicleCode\":\"1001\"") && stored.contains("\"properties\":[]"));
    }

    @Test
    public void tipsForAPhotoLeadToTheCameraForThatType() throws Exception {
        VehicleInfoActivity activity = open("13800138000", 9);
        // The vehicle licence button opens the tips screen first.
        click(activity.findViewById(R.id.take_vehicle_license));
        TakePhotoTipsActivity tips = follow(activity, TakePhotoTipsActivity.class);
        // The tip shown is entry 4 of photo_tips, the same index the camera gets as photoType
        // below.
        assertEquals(tips.getResources().getStringArray(R.array.photo_tips)[4], text(tips, R.id.text_photo_tips));
        // Granting the camera permission ahead of time lets start_camera open the camera without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tips.findViewById(R.id.start_camera).performClick();
        // The tips screen closes once it has started the camera.
        TestSupport.waitFor(tips::isFinishing);
        Intent camera = shadowOf(tips).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(4, camera.getIntExtra("photoType", -1));
    }
}
