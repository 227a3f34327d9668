/*
 * Robolectric tests of the identity screen, opened with a STATUS extra after logging in on a
 * backend server started once per class. A driver without identity fills the form, sends three
 * photos as PhotoEvents over EventBus, picks a licence date and submits, and the backend record
 * moves to review. A verified driver sees the stored fields. Work that answers after the screen is
 * destroyed must log no error. The form fragment stays subscribed to EventBus after its view is
 * rebuilt, and a form with no photos is refused and sends nothing.
 */
package co.taldevex.driver.function.authentication.identity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.data.local.model.AccountData;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdentityInfoActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * Logs in first, so the screen loads and saves data for that account, then creates, starts and
     * resumes the activity with the given STATUS.
     */
    static ActivityController<IdentityInfoActivity> screen(String phone, int status) {
        ((TaldeVexApplication) RuntimeEnvironment.getApplication()).getAppComponent().remoteServices().getDriverApi()
                .login(new AccountData(phone, "123456", "device")).toBlocking().first();
        return Robolectric.buildActivity(IdentityInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdentityInfoActivity.class).putExtra("STATUS", status)).setup();
    }

    /**
     * Fills the form only when name is given; number is set together with it.
     */
    static IdentityInfoActivity open(String phone, int status, String name, String number) {
        IdentityInfoActivity activity = screen(phone, status).get();
        if (name != null) {
            ((EditText) activity.findViewById(R.id.edit_real_name)).setText(name);
            ((EditText) activity.findViewById(R.id.edit_idcard_number)).setText(number);
        }
        return activity;
    }

    static String text(IdentityInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unverifiedDriverSubmitsIdentityAndGoesUnderReview() throws Exception {
        IdentityInfoActivity activity = open("13900139000", 0, "李四", "440301199202021234");
        final IdentityEditedFragment fragment = (IdentityEditedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (int type : new int[]{2, 3, 5}) {  // what the camera hands back for each photo
            File file = File.createTempFile("photo", ".jpeg");
            // Three bytes, so each photo file is not empty.
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            // The edit fragment receives these events through EventBus and fills the matching
            // photo field in identityData.
            EventBus.getDefault().post(new EventTypes.PhotoEvent(file, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), type));
        }
        // Passes once all three photo fields are non-empty, meaning each photo has been handled.
        TestSupport.waitFor(() -> !fragment.identityData.getIdCardFrontPhoto().isEmpty()
                && !fragment.identityData.getDriverLicensePhoto().isEmpty() && !fragment.identityData.getHandIdcardPhoto().isEmpty());
        activity.findViewById(R.id.text_driver_license_valid).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(text(activity, R.id.text_driver_license_valid).isEmpty());
        activity.findViewById(R.id.submit_identity).performClick();
        // The screen closes only after a successful submit. The backend record then has to show
        // review status 1 and the entered name.
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(server.account("13900139000").contains("\"identityStatus\":1"));
        assertTrue(server.account("13900139000").contains("李四"));
    }

    @Test
    public void verifiedDriverSeesStoredIdentity() throws Exception {
        IdentityInfoActivity activity = open("13800138000", 2, null, null);
        // Status 2 leaves the form empty, so the texts come from the backend; the wait is for the
        // first of them.
        TestSupport.waitFor(() -> text(activity, R.id.text_real_name).length() > 0);
        assertEquals("440301199001011234", text(activity, R.id.text_idcard_number));
        assertEquals("2030-01-01", text(activity, R.id.text_driver_license_time));
    }

    @Test
    public void storedIdentityAnsweringAfterLeavingIsDropped() throws Exception {
        // Starts collecting before the screen exists, so errors from every step are caught.
        List<String> errors = TestSupport.loggedErrors();
        TestScheduler io = new TestScheduler();
        // Every io scheduler now returns this TestScheduler, so the screen's background work waits
        // until triggerActions.
        RxJavaHooks.setOnIOScheduler(s -> io);
        ActivityController<IdentityInfoActivity> screen = screen("13800138000", 2);
        // The screen goes through pause, stop and destroy before any of its requests are answered.
        screen.pause().stop().destroy();
        io.triggerActions();  // what the screen queued runs only once the user has left
        // Restores the real io scheduler for the tests that follow.
        RxJavaHooks.setOnIOScheduler(null);
        // Delivers whatever the triggered work posted to the main thread, which is where errors
        // would be logged.
        shadowOf(Looper.getMainLooper()).idle();
        Timber.uprootAll();
        // An empty list means nothing was logged with the tag Exception.
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void formWhoseViewIsMadeAgainStillTakesPhotos() throws Exception {
        IdentityInfoActivity activity = open("13900139000", 0, null, null);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // Detach and attach destroy and rebuild the fragment's view; afterwards the fragment must
        // still be subscribed, or new photos would be missed.
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void missingPhotoIsRefusedByTheForm() throws Exception {
        // Status 9 with a name and number but no photos: submit shows the refusal toast, the
        // screen stays open, and the backend keeps status 2.
        IdentityInfoActivity activity = open("13800138000", 9, "王师傅", "440301199001011234");
        activity.findViewById(R.id.submit_identity).performClick();
        assertEquals("请填写完整的认证信息并拍摄全部照片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.account("13800138000").contains("\"identityStatus\":2"));
    }
}
