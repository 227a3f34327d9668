/*
 * Tests the person tab of MainActivity against the local backend, running under a screen
 * configuration 1600dp tall. personTab logs in through the driver API and saves the user center
 * data as the stored user instead of using the login screen. It then starts MainActivity, opens
 * the tab and fills the api and main fields that the tests use afterwards. The tests check the
 * shown profile and where each entry leads, the reload triggered by ExitEvent that clears the
 * unread badge, and dialing customer service.
 */
package co.taldevex.driver.function.main.person;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.remote.DriverApi;
import co.taldevex.driver.function.authentication.identity.IdentityInfoActivity;
import co.taldevex.driver.function.authentication.vehicle.VehicleInfoActivity;
import co.taldevex.driver.function.help.HelpActivity;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.function.main.MainFragment;
import co.taldevex.driver.function.message.MessageListActivity;
import co.taldevex.driver.function.performance.PerformanceActivity;
import co.taldevex.driver.function.setting.SettingActivity;
import co.taldevex.driver.function.user.AccountManagerActivity;
import co.taldevex.driver.function.wallet.WalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PersonTest {
    static BackendServer server;
    /**
     * Set by personTab; f1ReloadOnExitEventClearsBadge uses it to read messages on the backend.
     */
    DriverApi api;
    /**
     * Set by personTab; tests read the activities it started through its shadow.
     */
    MainActivity main;

    @BeforeClass
    public static void b() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * Logs in and stores the user before MainActivity is built, so the tab shows the backend user
     * from its first layout.
     */
    View personTab() {
        AppComponent c = TaldeVexApplication.getInstance().getAppComponent();
        api = c.remoteServices().getDriverApi();
        api.login(new AccountData("13800138000", "123456", "test")).toBlocking().first();
        c.userManager().saveUser(api.getUserCenter().toBlocking().first().getData());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_person));
        return main.findFragment(MainFragment.class).findFragment(PersonFragment.class).getView();
    }

    /**
     * Idling the main looper after the click lets posted work such as fragment transactions run
     * before any assertion.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // F1: the stored backend user is shown (without an avatar, the default head) and each entry opens its screen.
    @Test
    public void f1ProfileAndEntries() throws Exception {
        View v = personTab();
        TestSupport.waitFor(() -> ((ImageView) v.findViewById(R.id.head)).getDrawable() != null);
        assertEquals("王师傅", text(v, R.id.name));
        assertEquals("13800138000", text(v, R.id.phone));
        assertEquals("已认证", text(v, R.id.id_status));
        assertEquals("已认证", text(v, R.id.van_status));
        boolean unread = TaldeVexApplication.getInstance().getAppComponent().userManager().getUser().getMessageStatus() == 0;
        // The badge shows only while messageStatus is 0, and it is hidden otherwise.
        assertEquals(unread ? View.VISIBLE : View.GONE, v.findViewById(R.id.message_count).getVisibility());
        // Ids and target activities are paired by index. The head and the name row both open
        // AccountManagerActivity, and the identity and vehicle entries pass a STATUS extra equal
        // to 2.
        int[] ids = {R.id.head, R.id.layout_name, R.id.message, R.id.identity, R.id.vehicle, R.id.wallet, R.id.performance, R.id.help, R.id.setting};
        Class<?>[] opens = {AccountManagerActivity.class, AccountManagerActivity.class, MessageListActivity.class, IdentityInfoActivity.class,
                VehicleInfoActivity.class, WalletActivity.class, PerformanceActivity.class, HelpActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(v.findViewById(ids[i]));
            // getNextStartedActivity consumes the intent, so each step of the loop sees only the
            // one its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            if (ids[i] == R.id.identity || ids[i] == R.id.vehicle) assertEquals(2, next.getIntExtra("STATUS", -1));
        }
    }

    // F1 rule: reading messages elsewhere (ExitEvent) reloads the user from the backend, and the badge follows its unread state.
    @Test
    public void f1ReloadOnExitEventClearsBadge() throws Exception {
        View v = personTab();
        // The user starts with unread messages, so the badge is visible.
        assertEquals(View.VISIBLE, v.findViewById(R.id.message_count).getVisibility());
        // Fetching the details of messages 30001 to 30003 through the API changes their read state
        // on the backend. The ExitEvent then makes the tab fetch the user again, after which the
        // badge hides and the stored messageStatus becomes 1.
        for (long id = 30001; id <= 30003; id++) api.getMessageDetail(id).toBlocking().first();
        EventBus.getDefault().post(new EventTypes.ExitEvent());
        TestSupport.waitFor(() -> v.findViewById(R.id.message_count).getVisibility() == View.GONE);
        assertEquals(1, TaldeVexApplication.getInstance().getAppComponent().userManager().getUser().getMessageStatus());
    }

    // F2: customer service shows the number, then dials it once the call permission is granted.
    @Test
    public void f2CallCustomerService() throws Exception {
        View v = personTab();
        // The permission is granted up front, so tapping OK can place the call directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(v.findViewById(R.id.call_custom_service));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the number with dashes, while the call intent below uses a tel: URI
        // with the dashes removed.
        assertEquals("400-555-0100", text(dialog.getWindow().getDecorView(), R.id.message_one));
        click(dialog.findViewById(R.id.ok));
        // The call intent is awaited because it may be started after the click handling returns.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4005550100", call.getDataString());
    }
}
