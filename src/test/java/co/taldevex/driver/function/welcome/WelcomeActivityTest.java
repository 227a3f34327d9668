/*
 * Robolectric tests drive WelcomeActivity against a local backend that TestSupport starts once
 * before all tests. They check where the welcome screen sends the user: to MainActivity when a
 * session exists, and to LoginActivity when none does. They also check which dialog appears when
 * the backend cannot be reached or location is denied. The helpers grant the location permissions,
 * poll for the next started activity and read the message of the latest showing dialog, since the
 * screen's work completes asynchronously. Other tests check the application component's shared
 * instances and how ErrorSubscriber reacts to failed API calls.
 */
package co.taldevex.driver.function.welcome;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.app.service.MonitorService;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.function.login.LoginActivity;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;

import static co.taldevex.driver.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Shared by every test in the class; its baseUrl() is also used to put api.base.url back after
     * the unreachable-backend test changes it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    private static void grantLocation() {
        // Both fine and coarse location are granted before the activity is built;
        // deniedLocationShowsLocationDialog does not call this, and it then finds a permission
        // request among the activities started for result.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Intent nextStarted(final Activity activity) throws Exception {
        // A one-element array lets the lambda below store the intent it found, because a lambda
        // can only capture effectively final locals.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value that ends the wait is
        // assigned inside the condition; calling it again after the wait would give the following
        // intent or null.
        TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog or the latest one is hidden, so waits that compare
        // the text with equals keep polling instead of throwing.
        return dialog != null && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.message_one)).getText().toString() : null;
    }

    @Test
    public void applicationStartsServiceAndBuildsOneOfEachService() {
        AppComponent component = app().getAppComponent();
        // The service intent is read from the application's shadow, so it was started by the
        // application rather than by any activity.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(MonitorService.class.getName(), service.getComponent().getClassName());
        // Calling each accessor twice and using assertSame checks that the component hands back
        // one shared instance instead of building a new one on each call.
        assertSame(component.userManager(), component.userManager());
        assertSame(app().getActivityStack(), component.activityStack());
        assertSame(component.remoteServices().getDriverApi(), component.remoteServices().getDriverApi());
    }

    @Test
    public void storedSessionOpensMainAndSavesUser() throws Exception {
        grantLocation();
        // Logging in through the API before the activity exists leaves a session for the welcome
        // screen to find; toBlocking().first() waits for the response so the order is fixed.
        app().getAppComponent().remoteServices().getDriverApi()
                .login(new AccountData("13800138000", "123456", "device")).toBlocking().first();
        // setup() takes the activity through create, start and resume, which starts the welcome
        // flow.
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("13800138000", app().getAppComponent().userManager().getUser().getPhone());
        // The welcome screen must close itself after handing off, or back navigation would return
        // to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noSessionOpensLogin() throws Exception {
        grantLocation();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** The network dialog leads to the settings; back from them, the user is fetched again. */
    @Test
    public void unreachableBackendShowsNetworkDialog() throws Exception {
        grantLocation();
        // Nothing listens on port 1 of the loopback address, so calls fail to connect; the finally
        // block restores the server's URL so that later tests reach the backend again.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            TestSupport.waitFor(() -> "您的网络似乎有点问题".equals(dialogText()));
            Dialog first = ShadowDialog.getLatestDialog();
            // The ok button of the network dialog opens the wireless settings screen, which the
            // next lines read back.
            first.findViewById(R.id.ok).performClick();
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
            // Returning from settings with RESULT_CANCELED should fetch the user again; the wait
            // demands a different dialog object, so the first dialog still showing would not pass.
            shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != first && "您的网络似乎有点问题".equals(dialogText()));
        } finally {
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    @Test
    public void deniedLocationShowsLocationDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With location not granted, Robolectric records the permission request as an activity
        // started for result, and its intent carries the requested permission names.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The answer copies the requested names and reports two DENIED results, one for each of
        // the two location permissions the request is expected to name.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Feeding the result back delivers the permission callback as though the user had refused
        // both.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        TestSupport.waitFor(() -> "定位权限尚未开启".equals(dialogText()));
    }

    @Test
    public void apiErrorsShowTheirMessageAndExpiredLoginGoesToLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Registers the welcome activity as the current activity in the stack before the failing
        // calls below run their error handling.
        app().getAppComponent().activityStack().setCurrentActivity((co.taldevex.driver.function.base.BaseActivity) activity);
        // A wrong password: the server's message is shown.
        app().getAppComponent().remoteServices().getDriverApi()
                .login(new AccountData("13800138000", "wrong", "device"))
                .compose(new co.taldevex.driver.network.ResponseTransformer<Long>())
                .subscribe(new ErrorSubscriber<Long>());
        // A wrong password fails the login, and ErrorSubscriber shows the server's message as a
        // toast; the test only requires that the text is not empty.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // No session: the stored user is cleared and the login screen opens.
        User user = new User();
        user.setPhone("13800138000");
        // A stored user is saved first so the test can see it cleared when the call below fails
        // for lack of a session.
        app().getAppComponent().userManager().saveUser(user);
        app().getAppComponent().remoteServices().getDriverApi().getUserCenter()
                .compose(new co.taldevex.driver.network.ResponseTransformer<User>())
                .subscribe(new ErrorSubscriber<User>());
        TestSupport.waitFor(() -> app().getAppComponent().userManager().getUser() == null);
        Intent next;
        // Drains the intents started through the application until a LoginActivity intent turns
        // up; if none does, the loop stops at null, which assertNotNull then catches.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null
                && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertNotNull(next);
        assertNull(app().getAppComponent().userManager().getUser());
    }
}
