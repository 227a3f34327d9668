/*
 * Robolectric tests of the order-taking tab, run against one backend started once for the class.
 * They cover duty switching, the order cards, grabbing, ignoring, push updates, verification
 * prompts and the popup for pushed orders. startMain logs an account in, optionally overrides the
 * saved duty status, grants fine location and sets a last known GPS location. It then builds
 * MainActivity and keeps its controller in the static main field for later lifecycle calls.
 * Helpers poll with TestSupport.waitFor, and tests call DriverApi directly to read expected values
 * and to free grabbed orders or restore duty status afterwards.
 */
package co.taldevex.driver.function.main.taking;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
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
import java.time.Duration;
import java.util.List;
import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.remote.DriverApi;
import co.taldevex.driver.data.remote.model.OrderHistory;
import co.taldevex.driver.data.remote.model.OrderMinInfo;
import co.taldevex.driver.data.remote.model.TakingOrder;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.function.authentication.identity.IdentityInfoActivity;
import co.taldevex.driver.function.authentication.vehicle.VehicleInfoActivity;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.function.main.MainFragment;
import co.taldevex.driver.function.order.OrderDetailActivity;
import co.taldevex.driver.function.order.PopupOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakingOrderTest {
    /**
     * VERIFIED is used for accounts that see order cards, and UNVERIFIED for the verification and
     * refused-switch cases.
     */
    public static final String VERIFIED = "13800138000", UNVERIFIED = "13900139000";
    /**
     * Written by each startMain call. Tests use it to pause, stop, destroy or resume the last
     * MainActivity.
     */
    static ActivityController<MainActivity> main;
    static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestSupport.startBackend();
    }

    public static AppComponent component() {
        // Casts the Robolectric application, so it assumes TaldeVexApplication is the configured
        // application class.
        return ((TaldeVexApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    public static DriverApi api() {
        return component().remoteServices().getDriverApi();
    }

    static List<TakingOrder> openOrders() {
        // Blocks for the first response. Tests compare this server list with what the cards show.
        return api().getTakingOrders().toBlocking().first().getData();
    }

    static boolean onDuty() {
        // Reads duty status from the server, not from the saved user, so it shows what the switch
        // actually changed.
        return api().getUserCenter().toBlocking().first().getData().getStatus();
    }

    static void idle(int seconds) {
        // Advances the main looper's clock and runs the tasks that come due. With 0 it runs only
        // tasks already due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Logs in (session and saved user), puts the device near the orders and opens MainActivity. */
    public static MainActivity startMain(String phone, Boolean onDuty) {
        api().login(new AccountData(phone, "123456", "device")).toBlocking().first();
        User user = api().getUserCenter().toBlocking().first().getData();
        // null keeps the server's status. true or false changes only the saved copy; the server is
        // not told.
        if (onDuty != null) user.setStatus(onDuty);
        component().userManager().saveUser(user);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.60);
        here.setLongitude(114.06);
        // A last known location near the orders lets the cards compute a distance without waiting
        // for location updates.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return (main = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    /** Skips other starts (the battery prompt). */
    public static Intent next(Class<?> cls) throws Exception {
        // A one-element array lets the lambda hand its match back.
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            // Every non-matching start is consumed and dropped, which is how the battery prompt is
            // skipped. The return expression is always true once found[0] is assigned.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return (found[0] = i) != null;
            return false;
        });
        return found[0];
    }

    public static Dialog dialog(String text) throws Exception {
        // A dialog counts only when it is showing and its message_one text equals the given text.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_one)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    public static TakingOrderFragment tab(MainActivity activity) {
        return activity.findFragment(MainFragment.class).findFragment(TakingOrderFragment.class);
    }

    public static PagerOrderFragment card(TakingOrderFragment tab) throws Exception {
        // Waits for a non-empty adapter and for the current page's fragment to have a view, so
        // card fields can be read.
        TestSupport.waitFor(() -> tab.orderAdapter != null && tab.orderAdapter.getCount() > 0
                && tab.orderAdapter.getItem(tab.listOrder.getCurrentItem()).getView() != null);
        return (PagerOrderFragment) tab.orderAdapter.getItem(tab.listOrder.getCurrentItem());
    }

    @Test
    public void dutySwitchChangesBackendStatusAndShowsRestOrOrders() throws Exception {
        TakingOrderFragment tab = tab(startMain(VERIFIED, null));
        card(tab);
        tab.switchStatus.performClick();
        // The first tap turns duty off. The test then waits for view 10005 and confirms the server
        // agrees.
        TestSupport.waitFor(() -> tab.container.getView(10005).getVisibility() == View.VISIBLE);
        assertFalse(onDuty());
        tab.switchStatus.performClick();
        // The switch is enabled again only after the second tap's request completes, so the test
        // waits for that before reading the server.
        TestSupport.waitFor(() -> tab.switchStatus.isEnabled() && tab.container.getView(10001).getVisibility() == View.VISIBLE);
        assertTrue(onDuty() && tab.switchStatus.isChecked());
    }

    // Closing the screen ends the cards' location requests, and a duty answer after it reaches no view.
    @Test
    public void closedScreenEndsLocationRequestsAndDropsDutyAnswer() throws Exception {
        TakingOrderFragment tab = tab(startMain(VERIFIED, null));
        card(tab);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Clearing the last known location makes the cards request location updates after the
        // SwitchEvent. The wait confirms listeners were registered.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        EventBus.getDefault().post(new co.taldevex.driver.app.EventTypes.SwitchEvent());
        TestSupport.waitFor(() -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // The click and the teardown run while this thread holds the server object's lock. Any
        // backend code that synchronizes on the same object cannot answer the duty change until
        // the screen is destroyed.
        synchronized (server) {
            tab.switchStatus.performClick();
            main.pause().stop().destroy();
        }
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // One second of wall time lets the late answer arrive with no view. Duty is then set back
        // to 1 on the server for the other tests.
        long until = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until);
        api().changeStatus(1).toBlocking().first();
    }

    @Test
    public void refusedDutyChangePutsSwitchBack() throws Exception {
        TakingOrderFragment tab = tab(startMain(UNVERIFIED, null));
        assertEquals(View.VISIBLE, tab.container.getView(10005).getVisibility());
        tab.switchStatus.performClick();
        // Waiting for the switch to be enabled lets the refused request finish before both the
        // switch and the server are checked.
        TestSupport.waitFor(() -> tab.switchStatus.isEnabled());
        assertFalse(tab.switchStatus.isChecked() || onDuty());
    }

    @Test
    public void cardsShowOpenOrdersWithDistance() throws Exception {
        TakingOrderFragment tab = tab(startMain(VERIFIED, null));
        PagerOrderFragment card = card(tab);
        List<TakingOrder> open = openOrders();
        assertEquals(String.valueOf(open.size()), tab.orderCount.getText().toString());
        assertEquals("1/" + open.size(), tab.orderPageCount.getText().toString());
        assertEquals(open.get(0).getSendAddress(), card.textSendLocation.getText().toString());
        // Two decimals in the CHINA locale, so a price of 38.0 must read "38.00".
        assertEquals(String.format(java.util.Locale.CHINA, "%.2f", open.get(0).getOrderTotalPrice()), card.textMoney.getText().toString());
        // Accepts a whole number followed by km or m.
        TestSupport.waitFor(() -> card.textDistance.getText().toString().matches("距您 \\d+ (km|m)"));
        // The next card peeks at the side, clear of this one.
        View mine = (View) card.orderDetail.getParent(), next = (View) ((PagerOrderFragment) tab.orderAdapter.getItem(1)).orderDetail.getParent();
        int[] at = new int[2], nextAt = new int[2];
        mine.getLocationOnScreen(at);
        next.getLocationOnScreen(nextAt);
        // The next card starts at or after this card's right edge but before the root view's right
        // edge, so part of it is on screen.
        assertTrue(at[0] + mine.getWidth() <= nextAt[0] && nextAt[0] < mine.getRootView().getWidth());
    }

    @Test
    public void grabTakesOrderAndOpensIt_takenOrderShowsFailure() throws Exception {
        TakingOrderFragment tab = tab(startMain(VERIFIED, null));
        PagerOrderFragment card = card(tab);
        List<TakingOrder> open = openOrders();
        long id = open.get(0).getOrderId();
        TestSupport.tap(card.btnTakingOrder);
        TestSupport.tap(dialog("抢单成功").findViewById(R.id.ok));
        // The grabbed order's id must reach OrderDetailActivity as the long extra "orderId".
        assertEquals(id, next(OrderDetailActivity.class).getLongExtra("orderId", 0));
        boolean inHistory = false;
        for (OrderHistory.Item o : api().getOrderHistory(2, 1, 20).toBlocking().first().getData().getItems())
            inHistory |= o.getOrderId() == id;
        assertTrue(inHistory);
        // The list reloads without it; another driver takes the next card's order first.
        TestSupport.waitFor(() -> String.valueOf(open.size() - 1).equals(tab.orderCount.getText().toString()));
        long taken = open.get(1).getOrderId();
        // Taking the next order through the API makes the tab's grab of that order fail. The
        // failure reason is in message_two.
        api().receiveOrder(taken).toBlocking().first();
        card(tab).btnTakingOrder.performClick();
        assertEquals("手慢了，订单已被抢走", ((TextView) dialog("抢单失败").findViewById(R.id.message_two)).getText().toString());
        // Both orders are freed so the server's open list is as before for other tests.
        api().freeOrder(id, "test").toBlocking().first();
        api().freeOrder(taken, "test").toBlocking().first();
    }

    // R6: a use-time push flips the matching card's badge. R5: a status push reloads the cards.
    @Test
    public void pushesUpdateTheCards() throws Exception {
        TakingOrderFragment tab = tab(startMain(VERIFIED, null));
        PagerOrderFragment card = card(tab);
        TakingOrder first = openOrders().get(0);
        // The expected badge depends on the order's current isNowUse. The push carries 1 -
        // isNowUse, flipping 0 to 1 or 1 to 0.
        String flipped = first.getIsNowUse() == 0 ? "即时" : "预约";
        JPushInterface.push(RuntimeEnvironment.getApplication(), false, "",
                "{\"orderId\":" + first.getOrderId() + ",\"isNowUse\":" + (1 - first.getIsNowUse()) + "}", "{\"messageType\":6}");
        TestSupport.waitFor(() -> flipped.equals(card.type.getText().toString()));
        int count = openOrders().size();
        // The order is taken on the server first, so the reload after the type 3 status push
        // returns one fewer card.
        api().receiveOrder(first.getOrderId()).toBlocking().first();
        JPushInterface.push(RuntimeEnvironment.getApplication(), false, "",
                "{\"orderId\":" + first.getOrderId() + ",\"orderStatus\":2,\"eventType\":1}", "{\"messageType\":3}");
        TestSupport.waitFor(() -> String.valueOf(count - 1).equals(tab.orderCount.getText().toString()));
        api().freeOrder(first.getOrderId(), "test").toBlocking().first();
    }

    @Test
    public void unverifiedDriverGetsPromptThatOpensVerification() throws Exception {
        TakingOrderFragment tab = tab(startMain(UNVERIFIED, true));
        assertEquals(View.VISIBLE, tab.container.getView(10006).getVisibility());
        tab.container.getView(10006).findViewById(R.id.btn_verified).performClick();
        assertEquals(0, next(IdentityInfoActivity.class).getIntExtra("STATUS", -1));
        // Identity done, vehicle not: the prompt's button leads to the vehicle screen.
        User user = component().userManager().getUser();
        // The saved user's identity status is set to 2. The NoticeEvent then brings a dialog whose
        // ok leads to the vehicle screen instead of the identity screen.
        user.setIdentityStatus(2);
        component().userManager().saveUser(user);
        EventBus.getDefault().post(new co.taldevex.driver.app.EventTypes.NoticeEvent());
        dialog("您还未进行资质或车辆认证,").findViewById(R.id.ok).performClick();
        assertEquals(0, next(VehicleInfoActivity.class).getIntExtra("STATUS", -1));
    }

    @Test
    public void ignoredOrderLeavesTheCardsAndTheServerList() throws Exception {
        TakingOrderFragment tab = tab(startMain(VERIFIED, null));
        List<TakingOrder> before = openOrders();
        card(tab).getView().findViewById(R.id.btn_ignore_order).performClick();
        dialog("您确定要忽略当前订单吗？").findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> String.valueOf(before.size() - 1).equals(tab.orderCount.getText().toString()));
        // No remaining server order may have the ignored card's id.
        for (TakingOrder o : openOrders()) assertTrue(o.getOrderId() != before.get(0).getOrderId());
    }

    @Test
    public void pushedOrderInFrontOpensPopupThatGrabsOrTimesOut() throws Exception {
        card(tab(startMain(VERIFIED, null)));
        long id = openOrders().get(0).getOrderId();
        // The info is parsed with the app's own converter. A targetDistance of 2500 is expected to
        // show as "2 km" in the popup.
        OrderMinInfo info = component().getJsonConverter().fromJson(
                "{\"orderId\":" + id + ",\"price\":38,\"isNowUse\":1,\"useTime\":0,\"takeAddressCount\":1,\"targetDistance\":2500}", OrderMinInfo.class);
        EventBus.getDefault().post(info);
        Intent popupIntent = next(PopupOrderActivity.class);
        PopupOrderActivity popup = Robolectric.buildActivity(PopupOrderActivity.class, popupIntent).setup().get();
        assertEquals("距您 2 km", ((TextView) popup.findViewById(R.id.text_distance)).getText().toString());
        popup.findViewById(R.id.btn_taking_order).performClick();
        Dialog success = dialog("抢单成功");
        // Back is pressed on the success dialog, and it must stay showing.
        success.onBackPressed();
        assertTrue(success.isShowing());
        success.findViewById(R.id.ok).performClick();
        assertEquals(id, next(OrderDetailActivity.class).getLongExtra("orderId", 0));
        assertTrue(popup.isFinishing());
        api().freeOrder(id, "test").toBlocking().first();
        // Nobody acts: the countdown closes the popup after 15 s.
        PopupOrderActivity idle = Robolectric.buildActivity(PopupOrderActivity.class, popupIntent).setup().get();
        idle(2);
        assertTrue(((TextView) idle.findViewById(R.id.btn_taking_order)).getText().toString().matches("抢单\\(1[23]s\\)"));
        idle(14);
        assertTrue(idle.isFinishing());
    }

    @Test
    public void pushedOrderOpensNoPopupWhenTabHiddenOrAppNotMarkedInFront() throws Exception {
        MainActivity activity = startMain(VERIFIED, null);
        OrderMinInfo info = component().getJsonConverter().fromJson("{\"orderId\":20001,\"price\":38}", OrderMinInfo.class);
        // With the history tab shown, the first post must open no popup.
        activity.findViewById(R.id.rb_order_history).performClick();
        idle(0);
        EventBus.getDefault().post(info);
        activity.findViewById(R.id.rb_taking_order).performClick();
        idle(0);
        // Back on the taking tab, setOnline(true) is set before the second post, which must also
        // open no popup.
        component().accountStore().setOnline(true);
        EventBus.getDefault().post(info);
        idle(0);
        // Drains every start made so far and fails if any of them is PopupOrderActivity.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(PopupOrderActivity.class.getName()));
        // Coming back to MainActivity marks the app in front again.
        main.pause().resume();
        // pause then resume of the stored controller must set the foreground mark again.
        assertTrue(component().accountStore().isAppForeground());
    }
}
