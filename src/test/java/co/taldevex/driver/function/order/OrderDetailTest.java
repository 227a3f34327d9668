package co.taldevex.driver.function.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.local.model.MapLocation;
import co.taldevex.driver.data.remote.DriverApi;
import co.taldevex.driver.function.main.taking.TakingOrderTest;
import co.taldevex.driver.function.map.MapActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Before
    public void login() {
        login(TakingOrderTest.VERIFIED);
    }

    static void login(String phone) {
        api().login(new AccountData(phone, "123456", "device")).toBlocking().first();
    }

    static DriverApi api() {
        return TakingOrderTest.api();
    }

    static int status(long id) {
        return api().getOrderDetail(id).toBlocking().first().getData().getOrderStatus();
    }

    static OrderDetailActivity open(long id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", id);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.orderDetail != null);
        return a;
    }

    /** The showing dialog whose given text view reads text. */
    static Dialog dialog(int view, String text) throws Exception {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(view) != null
                && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(view)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the menu row, then the first reason in the picker, as the user does. */
    static void menuReason(OrderDetailActivity a, int row) throws Exception {
        a.btnMenu.performClick();
        RecyclerView menu = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_list);
        menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 400, 400);
        menu.getChildAt(row).performClick();
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        TestSupport.waitFor(a::isFinishing);
    }

    /** G1, G2: a grabbable order with its prices; unverified the grab is refused, verified it opens the taken order. */
    @Test
    public void grabbableOrderShowsPricesAndGrabOpensIt() throws Exception {
        login(TakingOrderTest.UNVERIFIED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakingOrderDetailActivity.class).putExtra("orderId", 20001L);
        TakingOrderDetailActivity a = Robolectric.buildActivity(TakingOrderDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.money.length() > 0);
        assertEquals("38.00", a.money.getText().toString());
        assertEquals("已支付（无需向客户收费）", a.payStatus.getText().toString());
        assertEquals("单点单", a.textOrderDetailType.getText().toString());
        assertEquals(2, a.flowLayout.getChildCount());
        a.findViewById(R.id.text_price_detail).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_one)).getText().toString()
                .startsWith("起步价(含5公里):￥30.00\n\n超里程价(超出3.2公里):￥8.00"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        a.takeOrder.performClick();
        TakingOrderTest.dialog("抢单失败").findViewById(R.id.ok).performClick();
        assertTrue(a.isFinishing());
        login(TakingOrderTest.VERIFIED);
        TakingOrderDetailActivity b = Robolectric.buildActivity(TakingOrderDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> b.money.length() > 0);
        b.takeOrder.performClick();
        TakingOrderTest.dialog("抢单成功").findViewById(R.id.ok).performClick();
        assertEquals(20001, shadowOf(b).getNextStartedActivity().getLongExtra("orderId", 0));
        assertEquals(2, status(20001));
        api().freeOrder(20001, "test").toBlocking().first();
    }

    /** G3 and its rules: the status decides the steps, buttons, menu and bottom bar; a map button opens the map. */
    @Test
    public void myOrderShowsWhatItsStatusAllows() throws Exception {
        OrderDetailActivity waiting = open(20004);
        assertEquals("未支付（注意向客户收费）", waiting.payStatus.getText().toString());
        assertEquals("已取货", waiting.btnFinished.getText().toString());
        assertEquals(View.VISIBLE, waiting.btnMenu.getVisibility());
        assertEquals(View.VISIBLE, waiting.layoutBottom.getVisibility());
        assertEquals("深圳市福田区车公庙泰然工业区", waiting.textOrderDetailSendAddress.getText().toString());
        assertEquals("冯女士", waiting.textReceiverName.getText().toString());
        waiting.btnOrderDetailMapSend.performClick();
        Intent map = shadowOf(waiting).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("深圳市福田区车公庙泰然工业区", ((MapLocation) map.getParcelableExtra("senderPosition")).getLocationName());
        OrderDetailActivity moving = open(20006);
        assertEquals("完成配送", moving.btnFinished.getText().toString());
        assertEquals(View.GONE, moving.btnMenu.getVisibility());
        assertEquals("多点单", moving.textOrderDetailType.getText().toString());
        OrderDetailActivity done = open(20007);
        assertEquals(View.GONE, done.layoutBottom.getVisibility());
        assertEquals(View.VISIBLE, done.btnCallSender.getVisibility());
        OrderDetailActivity cancelled = open(20009);
        assertEquals(View.GONE, cancelled.stepView.getVisibility());
        assertEquals(View.GONE, cancelled.btnCallSender.getVisibility());
    }

    /** G4: the call buttons dial the sender and the first receiver. */
    @Test
    public void callButtonsDialShipperAndReceiver() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderDetailActivity a = open(20004);
        a.btnCallSender.performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13512340004", call.getDataString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.btnCallReceiver.performClick();
        assertEquals("tel:13612340005", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** G5: pickup moves the order to status 3 and the screen to delivery. */
    @Test
    public void pickupMovesOrderToDelivery() throws Exception {
        api().receiveOrder(20002).toBlocking().first();
        OrderDetailActivity a = open(20002);
        a.btnFinished.performClick();
        dialog(R.id.message_two, "确认已取货？").findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> "完成配送".equals(a.btnFinished.getText().toString()));
        assertEquals(View.GONE, a.btnMenu.getVisibility());
        assertEquals(3, status(20002));
    }

    /** G6: delivery finishes a paid order; with stops left the backend refuses and the dialog offers to call support. */
    @Test
    public void deliveryFinishesOrder_refusalOffersSupportCall() throws Exception {
        OrderDetailActivity a = open(20005);
        a.btnFinished.performClick();
        assertEquals("客户已微信支付", ((TextView) dialog(R.id.message_two, "确定完成配送？").findViewById(R.id.sub_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> a.layoutBottom.getVisibility() == View.GONE);
        assertEquals(9, status(20005));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderDetailActivity b = open(20006);
        b.btnFinished.performClick();
        dialog(R.id.message_two, "确定完成配送？").findViewById(R.id.ok).performClick();
        dialog(R.id.message_two, "你还没完成全部配送").findViewById(R.id.cancel).performClick();
        assertEquals("tel:4000000000", shadowOf(b).getNextStartedActivity().getDataString());
        assertEquals(3, status(20006));
    }

    /** G7: cancel with a reason cancels the order and closes the screen. */
    @Test
    public void cancelWithReasonCancelsOrder() throws Exception {
        api().receiveOrder(20003).toBlocking().first();
        menuReason(open(20003), 0);
        assertEquals(6, status(20003));
    }

    /** G8: return with a reason puts the order back in the pool. */
    @Test
    public void returnWithReasonPutsOrderBackInPool() throws Exception {
        api().receiveOrder(20001).toBlocking().first();
        menuReason(open(20001), 1);
        api().receiveOrder(20001).toBlocking().first(); // grabbable again
        api().freeOrder(20001, "test").toBlocking().first();
    }
}
