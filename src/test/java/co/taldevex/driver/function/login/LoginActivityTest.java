/*
 * Tests the login screen against a local BackendServer that is started once per class, checking
 * both what the UI shows and what the app and backend stored. The public static helpers find the
 * next started activity, read and type text, fetch verification codes, confirm success dialogs,
 * run the password-change flow and probe logins. RegisterActivityTest reuses them by static
 * import. Covered cases are a successful login, a wrong password, a disabled account, the input
 * rules and the forgotten-password flow.
 */
package co.taldevex.driver.function.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.function.user.ModifyPasswordActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Backend state is not reset between tests, so tests that change data use a phone number of
     * their own.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * Gives the same user manager, account store and remote services the app uses, so tests can
     * inspect what the screens stored or call the API directly.
     */
    public static AppComponent component() {
        return ((TaldeVexApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** The class of the next activity started, waiting for the backend. */
    public static String next() throws Exception {
        // A one-element array lets the lambda keep the intent it found, since captured locals must
        // be effectively final. getNextStartedActivity consumes the intent, so each call sees the
        // following one.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Fetches a code for the phone on the given button and types it into the code field. */
    public static void code(BackendServer s, Activity a, int button, int field, String phone) throws Exception {
        // The click asks the backend to send a code; lastCode is polled until the backend has
        // recorded one for that phone.
        a.findViewById(button).performClick();
        TestSupport.waitFor(() -> s.lastCode(phone) != null);
        type(a, field, s.lastCode(phone));
    }

    /** Taps OK on the success dialog once it shows. */
    public static void confirm() throws Exception {
        // Waits for a dialog that is actually showing, then taps its R.id.ok button.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    /** On the password screen: fetches a code, sets "abcdef", confirms, and checks that only the new password logs in. */
    public static void setsNewPassword(BackendServer s, Activity a, String phone) throws Exception {
        code(s, a, R.id.get_verification, R.id.et_verify_code, phone);
        type(a, R.id.et_password, "abcdef");
        a.findViewById(R.id.do_modify).performClick();
        confirm();
        // After a successful change the flow returns to LoginActivity.
        assertEquals(LoginActivity.class.getName(), next());
        // The old password must fail and the new one succeed, which shows that the change reached
        // the backend.
        assertFalse(loginWorks(phone, "123456"));
        assertTrue(loginWorks(phone, "abcdef"));
    }

    /**
     * Logs in through the real driver API and blocks for the result; a RuntimeException from the
     * blocking call or a null result both count as a failed login.
     */
    public static boolean loginWorks(String phone, String password) {
        try {
            return component().remoteServices().getDriverApi().login(new AccountData(phone, password, "d")).toBlocking().first() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Returns right after the click without waiting, so callers then wait on next() or a toast.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.account, phone);
        type(a, R.id.password, password);
        a.findViewById(R.id.login).performClick();
        return a;
    }

    @Test
    public void loginKeepsSessionSavesUserSendsPushIdAndOpensMain() throws Exception {
        login("13800138000", "123456");
        // Success opens MainActivity. It also stores the user and the account, and the backend's
        // stored account then carries a pushId field.
        assertEquals(MainActivity.class.getName(), next());
        assertEquals("13800138000", component().userManager().getUser().getPhone());
        assertEquals("13800138000", component().accountStore().getAccount());
        assertTrue(server.account("13800138000").contains("\"pushId\""));
        // The user center call succeeding afterwards shows the session was kept.
        assertNotNull(component().remoteServices().getDriverApi().getUserCenter().toBlocking().first().getData());
    }

    @Test
    public void wrongPasswordShowsBackendMessage() throws Exception {
        login("13800138000", "654321");
        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login saves no user.
        assertNull(component().userManager().getUser());
    }

    @Test
    public void disabledAccountOffersCustomerService() throws Exception {
        login("13700137000", "123456");
        // Waits for a dialog that has an R.id.ok button, not just any latest dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        assertEquals("你的账号已被停用!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_one)).getText().toString());
        assertEquals("联系客服", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok)).getText().toString());
    }

    @Test
    public void loginNeedsElevenDigitPhoneAndSixCharPassword() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.account, "13800138000");
        // Five characters keep login disabled and six enable it. An 11-digit number starting with
        // 2 is still rejected by a toast when login is clicked.
        type(a, R.id.password, "12345");
        assertFalse(a.findViewById(R.id.login).isEnabled());
        type(a, R.id.password, "123456");
        assertTrue(a.findViewById(R.id.login).isEnabled());
        type(a, R.id.account, "23800138000");
        a.findViewById(R.id.login).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
    }

    @Test
    public void forgotPasswordSetsNewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", text(login, R.id.title));
        // Robolectric does not launch the started activity, so the intent the login screen started
        // is used to build ModifyPasswordActivity.
        TestSupport.tap(login.findViewById(R.id.forget_pwd));
        Activity a = Robolectric.buildActivity(ModifyPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(a, R.id.et_phone, "13900139000");
        setsNewPassword(server, a, "13900139000");
    }
}
