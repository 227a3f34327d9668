/*
 * Tests the account screen: logout, the password change, and the avatar flow from album through
 * crop to upload. signIn logs in over the blocking API, saves the user-center data through the
 * user manager and opens the screen. It keeps the screen's controller in a static field, which
 * closeOpened destroys after each test. ModifyPhoneActivityTest calls the same pair. The backend
 * server is kept so tests can read the stored account JSON.
 */
package co.taldevex.driver.function.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.function.login.LoginActivity;
import co.taldevex.driver.network.exception.model.APIException;

import static co.taldevex.driver.function.login.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {
    /**
     * Set once for the class. It is read for stored accounts and passed to setsNewPassword.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * Controller of the screen the latest signIn opened. It is shared with other test classes
     * through closeOpened.
     */
    private static ActivityController<AccountManagerActivity> opened;

    /** Logs in and stores the user as the login screen does, then opens the account screen. */
    public static AccountManagerActivity signIn(String phone) {
        // The login must finish first, since getUserCenter needs the session it opens.
        component().remoteServices().getDriverApi().login(new AccountData(phone, "123456", "d")).toBlocking().first();
        component().userManager().saveUser(component().remoteServices().getDriverApi().getUserCenter().toBlocking().first().getData());
        return (opened = Robolectric.buildActivity(AccountManagerActivity.class).setup()).get();
    }

    /** Closes the screen, so it leaves the EventBus and no later test's photo reaches it. */
    @After
    public void close() {
        closeOpened();
    }

    public static void closeOpened() {
        opened.destroy();
    }

    /**
     * Writes a 40 by 30 bitmap as a JPEG at quality 90, creating any missing parent folders. It
     * returns the same file, so calls can be nested.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void logoutEndsSessionClearsUserAndOpensLogin() throws Exception {
        signIn("13800138000").findViewById(R.id.btn_logout).performClick();
        // next() from LoginActivityTest names the class of the activity started next.
        assertEquals(LoginActivity.class.getName(), next());
        assertNull(component().userManager().getUser());
        // With the session ended, the user-center call throws an APIException marked as login
        // expired. Reaching fail means the call still answered.
        try {
            component().remoteServices().getDriverApi().getUserCenter().toBlocking().first();
            fail("session still open");
        } catch (APIException e) {
            assertTrue(e.isLoginExpired());
        }
    }

    @Test
    public void changePasswordNeedsNewPasswordToLogIn() throws Exception {
        AccountManagerActivity account = signIn("13900139000");
        account.findViewById(R.id.btn_change_password).performClick();
        Activity a = Robolectric.buildActivity(ModifyPasswordActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        // The phone field is filled from the signed-in user and locked.
        assertEquals("13900139000", text(a, R.id.et_phone));
        assertFalse(a.findViewById(R.id.et_phone).isEnabled());
        setsNewPassword(server, a, "13900139000");
    }

    @Test
    public void albumImageIsCroppedUploadedAndBecomesAvatar() throws Exception {
        // The permission is granted up front, so the steps below reach the pick intent with no
        // permission step in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountManagerActivity a = signIn("13800138000");
        a.findViewById(R.id.btn_change_avatar).performClick();
        a.findViewById(R.id.btn_photo_album).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1000, pick.requestCode);
        // Answers the pick request with a file uri. The screen then starts the crop, which is
        // checked by its request code.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(new File(a.getCacheDir(), "picked.jpeg")))));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The output uri is taken from the crop intent the app built.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        jpeg(new File(output.getPath())); // the user's crop, written where the app asked
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // The avatar becomes an http address once the upload's answer is stored. The backend's
        // account JSON must then hold that same address.
        TestSupport.waitFor(() -> component().userManager().getUser().getAvatar().startsWith("http"));
        assertTrue(server.account("13800138000").contains("\"avatar\":\"" + component().userManager().getUser().getAvatar() + "\""));
    }
}
