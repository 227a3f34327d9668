package co.taldevex.driver.function.order;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.data.local.model.*;
import co.taldevex.driver.data.remote.model.OrderDetail;
import co.taldevex.driver.data.remote.model.OrderMinInfo;

import static co.taldevex.driver.function.main.taking.TakingOrderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    static Application app() { return RuntimeEnvironment.getApplication(); }
    static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestSupport.startBackend();
    }

    @Before
    public void login() {
        login(VERIFIED);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    static void login(String phone) {
        api().login(new AccountData(phone, "123456", "device")).toBlocking().first();
    }

    static int status(long id) {
        return api().getOrderDetail(id).toBlocking().first().getData().getOrderStatus();
    }

    static <T extends Activity> T open(Class<T> c, long id) {
        return Robolectric.buildActivity(c, new Intent(app(), c).putExtra("orderId", id)).setup().get();
    }

    static OrderDetailActivity mine(long id) throws Exception {
        OrderDetailActivity a = open(OrderDetailActivity.class, id);
        TestSupport.waitFor(() -> a.orderDetail != null);
        return a;
    }

    static String text(View v) { return ((TextView) v).getText().toString(); }

    /** Shows the order as if the server had sent it so. */
    static void bind(OrderDetailActivity a, OrderDetail order) throws Exception {
        java.lang.reflect.Method bind = OrderDetailActivity.class.getDeclaredMethod("bindOrderDetail", OrderDetail.class);
        bind.setAccessible(true);
        bind.invoke(a, order);
    }

    static void answer(String text, int button) throws Exception {
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.message_two) != null && text.equals(text(d.findViewById(R.id.message_two)));
        });
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Menu row, then the picker's first reason. */
    static void menuReason(long id, int row) throws Exception {
        OrderDetailActivity a = mine(id);
        a.btnMenu.performClick();
        RecyclerView menu = (RecyclerView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_list);
        menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        menu.layout(0, 0, 400, 400);
        menu.getChildAt(row).performClick();
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick(); // the picker's confirm button
        TestSupport.waitFor(a::isFinishing);
    }

    /**
     * A card's details show the grabbable order, with its prices and the take button in the bottom bar;
     * unverified the grab is refused, verified it opens the taken order.
     */
    @Test
    public void grabbableOrderShowsPricesAndGrabOpensIt() throws Exception {
        TestSupport.tap(card(tab(startMain(VERIFIED, null))).getView().findViewById(R.id.btn_order_detail));
        Intent details = next(TakingOrderDetailActivity.class);
        assertEquals(20001, details.getLongExtra("orderId", 0));
        login(UNVERIFIED);
        TakingOrderDetailActivity a = Robolectric.buildActivity(TakingOrderDetailActivity.class, details).setup().get();
        TestSupport.waitFor(() -> a.money.length() > 0);
        assertTrue(TestSupport.seen(a.findViewById(R.id.text_order_detail_code)) && TestSupport.seen(a.money));
        assertEquals("38.00 已支付（无需向客户收费） 单点单 2", text(a.money) + " " + text(a.payStatus) + " " + text(a.textOrderDetailType) + " " + a.flowLayout.getChildCount());
        assertEquals("8km", text(a.textOrderDetailDistance));
        a.findViewById(R.id.text_price_detail).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.message_one)).startsWith("起步价(含5公里):￥30.00\n\n超里程价(超出3.2公里):￥8.00"));
        TestSupport.tap(a.takeOrder);
        dialog("抢单失败").findViewById(R.id.ok).performClick();
        assertTrue(a.isFinishing());
        login(VERIFIED);
        TakingOrderDetailActivity b = Robolectric.buildActivity(TakingOrderDetailActivity.class, details).setup().get();
        TestSupport.waitFor(() -> b.money.length() > 0);
        TestSupport.tap(b.takeOrder);
        dialog("抢单成功").findViewById(R.id.ok).performClick();
        assertEquals(20001, shadowOf(b).getNextStartedActivity().getLongExtra("orderId", 0));
        assertEquals(2, status(20001));
        api().freeOrder(20001, "test").toBlocking().first();
    }

    /** The status decides steps, buttons, menu and bottom bar; the map buttons open the sender point and a multi-stop route. */
    @Test
    public void myOrderShowsWhatItsStatusAllows() throws Exception {
        OrderDetailActivity waiting = mine(20004);
        assertEquals("未支付（注意向客户收费） 已取货", text(waiting.payStatus) + " " + text(waiting.btnFinished));
        assertTrue(waiting.btnMenu.isShown() && waiting.layoutBottom.isShown());
        waiting.btnOrderDetailMapSend.performClick();
        MapLocation sender = shadowOf(waiting).getNextStartedActivity().getParcelableExtra("senderPosition");
        assertEquals("深圳市福田区车公庙泰然工业区", sender.getLocationName());
        OrderDetailActivity moving = mine(20006);
        assertEquals("完成配送", text(moving.btnFinished));
        assertFalse(moving.btnMenu.isShown());
        View route = moving.btnOrderDetailMapReceive; // the multi-stop order's route, below its stops
        route.requestRectangleOnScreen(new android.graphics.Rect(0, 0, route.getWidth(), route.getHeight()), true);
        TestSupport.tap(route);
        assertEquals(2, shadowOf(moving).getNextStartedActivity().getParcelableArrayListExtra("points").size());
        OrderDetailActivity done = mine(20007);
        assertTrue(done.btnCallSender.isShown() && !done.layoutBottom.isShown());
        OrderDetailActivity cancelled = mine(20009);
        assertFalse(cancelled.stepView.isShown() || cancelled.btnCallSender.isShown());
    }

    /**
     * A single-point order that comes without its stop shows, with no receiver row, and its receiver call
     * dials no one; a multi-stop order with a stop that has no point offers no route.
     */
    @Test
    public void ordersWithoutStopOrPointShowWhatTheyHave() throws Exception {
        OrderDetailActivity a = mine(20004);
        a.orderDetail.setReceiveAddress(new ArrayList<>());
        bind(a, a.orderDetail);
        assertFalse(a.receiveNameLayout.isShown());
        a.btnCallReceiver.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        OrderDetailActivity b = mine(20006);
        b.orderDetail.getReceiveAddress().get(1).setLatitude(null);
        bind(b, b.orderDetail);
        assertFalse(b.btnOrderDetailMapReceive.isShown());
    }

    /** The call buttons dial the sender and the first receiver. */
    @Test
    public void callButtonsDialShipperAndReceiver() throws Exception {
        OrderDetailActivity a = mine(20004);
        a.btnCallSender.performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13512340004", call.getAction() + " " + call.getDataString());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // one click per frame
        a.btnCallReceiver.performClick();
        assertEquals("tel:13612340005", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** Pickup moves the order to status 3 and the screen to delivery. */
    @Test
    public void pickupMovesOrderToDelivery() throws Exception {
        api().receiveOrder(20002).toBlocking().first();
        OrderDetailActivity a = mine(20002);
        a.btnFinished.performClick();
        answer("确认已取货？", R.id.ok);
        TestSupport.waitFor(() -> "完成配送".equals(text(a.btnFinished)));
        assertFalse(a.btnMenu.isShown());
        assertEquals(3, status(20002));
    }

    /** Delivery finishes a paid order; with stops left the backend refuses and the dialog offers to call support. */
    @Test
    public void deliveryFinishesOrder_refusalOffersSupportCall() throws Exception {
        OrderDetailActivity a = mine(20005);
        a.btnFinished.performClick();
        assertEquals("客户已微信支付", text(ShadowDialog.getLatestDialog().findViewById(R.id.sub_content)));
        answer("确定完成配送？", R.id.ok);
        TestSupport.waitFor(() -> !a.layoutBottom.isShown());
        assertEquals(9, status(20005));
        OrderDetailActivity b = mine(20006);
        b.btnFinished.performClick();
        answer("确定完成配送？", R.id.ok);
        answer("你还没完成全部配送", R.id.cancel);
        assertEquals("tel:4000000000", shadowOf(b).getNextStartedActivity().getDataString());
        assertEquals(3, status(20006));
    }

    /** A delivery that doesn't reach the server says so. */
    @Test
    public void deliveryWithoutConnectionSaysSo() throws Exception {
        OrderDetailActivity a = mine(20006);
        a.btnFinished.performClick();
        server.stop();
        try {
            answer("确定完成配送？", R.id.ok);
            TestSupport.waitFor(() -> "网络连接超时".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server = TestSupport.startBackend();
        }
    }

    /** Cancel with a reason cancels the order and closes the screen. */
    @Test
    public void cancelWithReasonCancelsOrder() throws Exception {
        api().receiveOrder(20003).toBlocking().first();
        menuReason(20003, 0);
        assertEquals(6, status(20003));
    }

    /** Return with a reason puts the order back in the pool. */
    @Test
    public void returnWithReasonPutsOrderBackInPool() throws Exception {
        api().receiveOrder(20001).toBlocking().first();
        menuReason(20001, 1);
        api().receiveOrder(20001).toBlocking().first(); // grabbable again
        api().freeOrder(20001, "test").toBlocking().first();
    }

    /** A popup closed before the take answer arrives shows no dialog for it. */
    @Test
    public void popupClosedBeforeTakeAnswerShowsNothing() throws Exception {
        OrderMinInfo info = component().getJsonConverter().fromJson("{\"orderId\":20001,\"price\":38,\"isNowUse\":1,\"useTime\":0,\"takeAddressCount\":1,\"targetDistance\":2500}", OrderMinInfo.class);
        ActivityController<PopupOrderActivity> popup = Robolectric.buildActivity(PopupOrderActivity.class,
                new Intent(app(), PopupOrderActivity.class).putExtra("orderInfo", info)).setup();
        popup.get().findViewById(R.id.btn_taking_order).performClick();
        popup.pause().stop().destroy();
        Thread.sleep(1000); // time enough for the answer
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        try {
            api().freeOrder(20001, "test").toBlocking().first(); // back to the pool, if the take got there before the close
        } catch (RuntimeException takeCancelledWithThePopup) {
        }
    }
}
