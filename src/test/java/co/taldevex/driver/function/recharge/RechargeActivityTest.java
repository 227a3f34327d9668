/*
 * Robolectric tests of the recharge screen reached through the wallet, run against a local test
 * backend started once for the class. fromWallet logs in, waits for the wallet to load, taps
 * recharge and starts the intent the wallet fires; an account with an unpaid deposit must first
 * confirm a dialog. Payments are checked for their effect on the backend's stored account, read as
 * JSON, which stays unchanged because no payment app completes them here.
 */
package co.taldevex.driver.function.recharge;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.function.wallet.WalletActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    /**
     * Kept so the tests can read account state directly from the backend.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }


    private static JsonObject account(String phone) {
        return new JsonParser().parse(server.account(phone)).getAsJsonObject();
    }

    /** Logs in and opens the recharge screen the way the wallet does. */
    private static RechargeActivity fromWallet(String phone, boolean confirmDeposit) throws Exception {
        ((TaldeVexApplication) RuntimeEnvironment.getApplication()).getAppComponent().remoteServices().getDriverApi()
                .login(new AccountData(phone, "123456", "device")).toBlocking().first();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Waits for the deposit text, because the recharge button's choice depends on the wallet's
        // loaded data.
        TestSupport.waitFor(() -> ((android.widget.TextView) wallet.findViewById(R.id.deposit)).length() > 0);
        wallet.findViewById(R.id.recharge).performClick();
        // Idling runs the click's queued work, so a confirm dialog or the started intent is in
        // place before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only an account with an unpaid deposit is asked to confirm before the recharge screen
        // opens.
        if (confirmDeposit) ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    }

    /** Pays and waits for the Alipay SDK's answer: without Alipay the payment stays unpaid and the screen stays open. */
    private static void payUnpaid(RechargeActivity activity) throws Exception {
        // A count taken before the click lets the wait spot a new toast, even if it has the same
        // text as an earlier one.
        int toasts = ShadowToast.shownToastCount();
        activity.doRecharge.performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(activity.isFinishing());
    }

    private static void relayout(RecyclerView list) {
        // Exact 480×800 specs give the list a fixed size, so rows are created and rebound with
        // current checked states.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** M1: the unpaid deposit shows its amount; paying goes to Alipay, which leaves it unpaid. */
    @Test
    public void depositGoesToAlipayAndStaysUnpaid() throws Exception {
        RechargeActivity activity = fromWallet("13900139000", true);
        assertEquals("500.0", activity.textSecurityLimit.getText().toString());
        payUnpaid(activity);
        // securityState 0 means the deposit is still unpaid after the Alipay attempt.
        assertEquals(0, account("13900139000").get("securityState").getAsInt());
    }

    /** M1, M2 with WeChat installed: WeChat Pay is offered, and its request goes to the WeChat SDK made with the app's id. */
    @Test
    public void weChatPayGoesToWeChatSdk() throws Exception {
        // With the WeChat package present, the screen offers WeChat Pay.
        TestSupport.installApp("com.tencent.mm");
        RechargeActivity activity = fromWallet("13900139000", true);
        assertTrue(activity.rbWechatPay.isShown());
        activity.rbWechatPay.performClick();
        activity.doRecharge.performClick();
        // The request is sent asynchronously, so the test waits until the SDK log records sendReq.
        TestSupport.waitFor(() -> TestSupport.weChatSdkLog().contains("sendReq"));
        String log = TestSupport.weChatSdkLog();
        assertTrue(log, log.contains("appId = YOUR_WECHAT_APP_ID") && log.contains("register app"));
        assertEquals(0, account("13900139000").get("securityState").getAsInt());
    }

    /** M2: presets from the backend fill the amount and follow it; below the minimum the backend refuses; paying goes to Alipay. */
    @Test
    public void topUpPresetsFillAmount() throws Exception {
        RechargeActivity activity = fromWallet("13800138000", false);
        // Four presets from the backend must arrive before the amount and rows are checked.
        TestSupport.waitFor(() -> activity.rechargeList.getAdapter().getItemCount() == 4);
        assertEquals("100", activity.editAmount.getText().toString());
        // The hint shows the minimum amount, which matches the backend's refusal of 20 below.
        assertEquals("50.0", activity.editAmount.getHint().toString());
        RecyclerView list = activity.rechargeList;
        relayout(list);
        // Tapping the second preset writes its value, 200, into the amount.
        list.getChildAt(1).findViewById(R.id.money).performClick();
        assertEquals("200", activity.editAmount.getText().toString());
        // A typed amount equal to a preset checks that preset's row, here the third one, 500.
        activity.editAmount.setText("500");
        relayout(list);
        assertTrue(((RadioButton) list.getChildAt(2).findViewById(R.id.money)).isChecked());
        // 150 matches no preset, so every row must be unchecked.
        activity.editAmount.setText("150");
        relayout(list);
        for (int i = 0; i < 4; i++) assertFalse(((RadioButton) list.getChildAt(i).findViewById(R.id.money)).isChecked());
        activity.editAmount.setText("20");
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        activity.doRecharge.performClick();
        TestSupport.waitFor(() -> "充值金额不能低于50元".equals(ShadowToast.getTextOfLatestToast()));
        activity.editAmount.setText("150");
        // The balance is read before paying so the test can show the unfinished payment left it
        // unchanged.
        double balance = account("13800138000").get("balance").getAsDouble();
        // Idled again so the click debounce lets the next pay click through.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        payUnpaid(activity);
        assertEquals(balance, account("13800138000").get("balance").getAsDouble(), 0.001);
    }
}
