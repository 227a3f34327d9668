/*
 * Tests the phone-change screen opened from the account screen. A successful change sends the user
 * to login, where only the new number works. A verification answer that arrives after a screen is
 * destroyed shows no toast. Sign-in and closing reuse AccountManagerActivityTest, while typing,
 * code entry and login checks come from LoginActivityTest.
 */
package co.taldevex.driver.function.user;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.function.login.LoginActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static co.taldevex.driver.function.login.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * Destroys the account screen that signIn opened, so it does not stay alive into later tests.
     */
    @After
    public void close() {
        AccountManagerActivityTest.closeOpened();
    }

    @Test
    public void changedPhoneIsTheNewLogin() throws Exception {
        AccountManagerActivity account = AccountManagerActivityTest.signIn("13800138000");
        account.findViewById(R.id.btn_change_phone).performClick();
        Activity a = Robolectric.buildActivity(ModifyPhoneActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        type(a, R.id.text_idcard, "440301199001011234");
        type(a, R.id.text_new_phone, "13300133000");
        // Requests a code for the new number and enters the one the backend holds. Only then is
        // the modify button enabled.
        code(server, a, R.id.get_verification, R.id.text_verify_code, "13300133000");
        assertTrue(a.findViewById(R.id.do_modify).isEnabled());
        a.findViewById(R.id.do_modify).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        assertTrue(loginWorks("13300133000", "123456"));
        // The old number no longer logs in with the same password.
        assertFalse(loginWorks("13800138000", "123456"));
    }

    /** A code's answer that comes after the user left the phone or the password screen is dropped. */
    @Test
    public void codeAnswerAfterLeavingIsDropped() throws Exception {
        AccountManagerActivity account = AccountManagerActivityTest.signIn("13800138000");
        account.findViewById(R.id.btn_change_phone).performClick();
        ActivityController<ModifyPhoneActivity> phone = Robolectric.buildActivity(ModifyPhoneActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        type(phone.get(), R.id.text_new_phone, "13300133001");
        account.findViewById(R.id.btn_change_password).performClick();
        ActivityController<ModifyPasswordActivity> password = Robolectric.buildActivity(ModifyPasswordActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        // The phone screen and the password screen go through the same steps in turn.
        for (ActivityController<?> screen : new ActivityController<?>[]{phone, password}) {
            // With the IO scheduler made immediate, the code request runs inside the click, so it
            // is already sent when the screen is destroyed. The hook is reset right after so the
            // next code uses the normal IO scheduler.
            RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
            screen.get().findViewById(R.id.get_verification).performClick();
            RxJavaHooks.setOnIOScheduler(null);
            // Destroying before idling means any answer posted to the main looper runs only after
            // the screen is gone.
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Zero toasts over both screens shows that neither answer was displayed.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
