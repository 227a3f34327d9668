/*
 * Tests the wallet screens against the test backend, logging in as PHONE before every test through
 * the blocking DriverApi. Screen values are checked against the account JSON the backend server
 * returns. List rows are read only after laying out the RecyclerView. withdrawals opens the
 * wallet, waits for its deposit and clicks through to the withdraw screen. It then waits until
 * that screen's payment rows, minimum text and unbind menu item are ready; most tests start there.
 * GalleryDecodesFile is a shadow used only by the WeChat test.
 */
package co.taldevex.driver.function.wallet;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.local.model.PayAccountData;
import co.taldevex.driver.data.local.model.WithDrawData;
import co.taldevex.driver.data.remote.DriverApi;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private static final String PHONE = "13800138000";
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * Runs before every test, so each one starts logged in as PHONE. The Alipay test then logs in
     * again as another number.
     */
    @Before
    public void login() throws Exception {
        login(PHONE);
    }

    private static void login(String phone) {
        api().login(new AccountData(phone, "123456", "device")).toBlocking().first();
    }

    /**
     * Every call goes through the app component's remote services, the same client the screens
     * use.
     */
    private static DriverApi api() {
        return ((TaldeVexApplication) RuntimeEnvironment.getApplication()).getAppComponent().remoteServices().getDriverApi();
    }

    /**
     * Parses the account the backend stores for a phone. Balance, alipayAccount and authTarget are
     * read from it.
     */
    private static JsonObject account(String phone) {
        return new JsonParser().parse(server.account(phone)).getAsJsonObject();
    }

    /**
     * Measures 480 by 4000 exactly and lays the list out, so the RecyclerView binds rows. row is a
     * child index, so only rows that fit in the 4000 pixels can be read.
     */
    private static String text(RecyclerView list, int row, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static WithdrawalsActivity withdrawals() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The deposit text appearing shows that the wallet data has loaded before the withdraw
        // button is clicked.
        TestSupport.waitFor(() -> wallet.deposit.length() > 0);
        wallet.findViewById(R.id.withdrawals).performClick();
        WithdrawalsActivity activity = Robolectric.buildActivity(WithdrawalsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The tests read the rows and the menu item's visibility right away, so all three must be
        // present first.
        TestSupport.waitFor(() -> activity.withdrawalsList.getAdapter().getItemCount() == 2 && activity.textMinWithdrawals.length() > 0
                && activity.unbindMenuItem != null);
        return activity;
    }

    /** L1: balance and deposit from the backend, also where the locale writes a decimal comma. */
    @Test
    @Config(qualifiers = "de")
    public void showsBalanceAndDeposit() throws Exception {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.deposit.length() > 0);
        assertEquals("押金：500", activity.deposit.getText().toString());
        assertTrue(activity.tips.getText().toString().contains("500"));
        // Two seconds of main-looper time pass before the balance is read, so any delayed update
        // of its text has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Commas are stripped before parsing, and the match allows a difference of 0.001.
        assertEquals(account(PHONE).get("balance").getAsDouble(), Double.parseDouble(activity.textBalance.getText().toString().replace(",", "")), 0.001);
    }

    /** L2: the history comes ten rows a page, newest first, and loads the next page. */
    @Test
    public void historyLoadsMorePages() throws Exception {
        // The total row count comes back with the first page of 10.
        int rows = api().getWalletDetails(1, 10).toBlocking().first().getData().getTotalRow();
        WithDrawData data = new WithDrawData();
        data.setAmount(10.0);
        data.setAccountType(1);
        data.setChannel(2);
        // Adds 10.00 withdrawals until at least 11 rows exist, so a second page is needed. With 4
        // rows, 7 are made; with 11 or more, none are made.
        for (int i = rows; i < 11; i++) api().withdraw(data).toBlocking().first();
        WalletDetailActivity activity = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.adapter.getData().size() == 10);
        assertEquals("提现", text(activity.listDetail, 0, R.id.text_detail_name));
        assertEquals("-10.00", text(activity.listDetail, 0, R.id.text_detail_money));
        // total is the row count after the top-up. The wait expects the second page to bring the
        // list to that count, capped at 20.
        int total = Math.max(rows, 11);
        TestSupport.waitFor(() -> activity.adapter.getData().size() == Math.min(total, 20));
        // The last loaded row is the oldest entry, a +1000.00 credit.
        assertEquals("+1000.00", text(activity.listDetail, total - 1, R.id.text_detail_money));
    }

    /** L3: the amount checks (balance, minimum); a withdrawal lowers the balance and shows in the history. */
    @Test
    public void withdrawLowersBalance() throws Exception {
        double balance = account(PHONE).get("balance").getAsDouble();
        WithdrawalsActivity activity = withdrawals();
        assertEquals(0, ((PaymentMethodAdapter) activity.withdrawalsList.getAdapter()).getSelectedPosition());
        // 2000 is refused as a whole, leaving the field empty.
        activity.money.setText("2000");
        assertEquals("", activity.money.getText().toString());
        // An amount below the minimum is typed and kept, but the withdraw button stays disabled.
        activity.money.setText("5");
        assertFalse(activity.doWithdrawals.isEnabled());
        // Take-all fills in the backend balance with two decimals and a point. For example, 1234.5
        // becomes "1234.50".
        activity.takeAll.performClick();
        assertEquals(String.format(java.util.Locale.CHINA, "%.2f", balance), activity.money.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        // 100 lies between the minimum and the balance, so the button is enabled.
        activity.money.setText("100");
        assertTrue(activity.doWithdrawals.isEnabled());
        activity.doWithdrawals.performClick();
        // A showing dialog marks the end of the withdrawal. After it, the backend balance is 100
        // lower and the newest history row is -100.00.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(balance - 100, account(PHONE).get("balance").getAsDouble(), 0.001);
        WalletDetailActivity detail = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        TestSupport.waitFor(() -> detail.adapter.getData().size() > 0);
        assertEquals("-100.00", text(detail.listDetail, 0, R.id.text_detail_money));
    }

    /**
     * L4: without Alipay the screen says so; with it, the auth request goes to the Alipay SDK, whose answer (not
     * authorised) binds nothing. Here the account settings come before the options menu.
     */
    @Test
    public void bindAlipayGoesToAlipaySdk() throws Exception {
        // This number's account has no Alipay bound, as the hidden unbind item and the tips row
        // show.
        login("13900139000");
        // With IO immediate during setup, the account request finishes inside withdrawals(). The
        // hook is reset right after.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        WithdrawalsActivity activity = withdrawals();
        RxJavaHooks.setOnIOScheduler(null);
        assertFalse(activity.unbindMenuItem.isVisible());
        assertEquals(activity.getString(R.string.alipay_account_tips), text(activity.withdrawalsList, 0, R.id.text_account));
        // With no Alipay app installed, tapping the Alipay row only shows a single toast.
        activity.withdrawalsList.getChildAt(0).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // The WeChat row opens BindAccountActivity.
        activity.withdrawalsList.getChildAt(1).performClick();
        assertEquals(BindAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Once the Alipay package counts as installed, the same row sends the auth request to the
        // SDK.
        TestSupport.installApp("com.eg.android.AlipayGphone");
        List<String> errors = TestSupport.loggedErrors();
        activity.withdrawalsList.getChildAt(0).performClick();
        // The wait ends when the SDK's answer has been logged as an error.
        TestSupport.waitFor(() -> !errors.isEmpty());
        // Removes every planted Timber tree, so later logging stays out of this test's list.
        Timber.uprootAll();
        // The backend recorded an auth target, yet alipayAccount stays empty and the row still
        // shows the tips.
        assertTrue(account("13900139000").has("authTarget"));
        assertEquals("", account("13900139000").get("alipayAccount").getAsString());
        assertEquals(activity.getString(R.string.alipay_account_tips), text(activity.withdrawalsList, 0, R.id.text_account));
    }

    /** Robolectric's legacy graphics can't decode a file through ImageDecoder: decode it as Android 9 did. */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryDecodesFile {
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            return MediaStore.Images.Media.insertImage(cr, BitmapFactory.decodeFile(imagePath), name, description);
        }
    }

    /** L5: the WeChat row shows the QR code; a long press saves it to the gallery folder and the gallery. */
    @Test
    @Config(shadows = GalleryDecodesFile.class)
    public void bindWechatSavesQrCode() throws Exception {
        WithdrawalsActivity activity = withdrawals();
        assertEquals(activity.getString(R.string.wechat_account_tips), text(activity.withdrawalsList, 1, R.id.text_account));
        activity.withdrawalsList.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent from row 1 asks for account type 1.
        assertEquals(1, intent.getIntExtra(BindAccountActivity.EXTRA_ACCOUNT_TYPE, -1));
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, intent).setup().get();
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(bind.findViewById(R.id.btn_qr_code).performLongClick());
        // The saved file must sit under the external storage folder and be non-empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Hopla/Photo/qrcode.jpg").length() > 0);
        assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());
        // The first insert the resolver shadow recorded carries the display name qrcode.jpg.
        assertEquals("qrcode.jpg", shadowOf(bind.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    /** L6: with Alipay bound, the withdraw screen's unbind item leads to unbinding, which makes the backend forget it. */
    @Test
    public void unbindForgetsAlipay() throws Exception {
        WithdrawalsActivity withdrawals = withdrawals();
        // PHONE's account has Alipay bound, so the unbind item becomes visible.
        TestSupport.waitFor(withdrawals.unbindMenuItem::isVisible);
        shadowOf(withdrawals).clickMenuItem(R.id.action_unbind);
        UnBindActivity activity = Robolectric.buildActivity(UnBindActivity.class, shadowOf(withdrawals).getNextStartedActivity()).setup().get();
        activity.doUnbind.performClick();
        // Once the screen is finishing, the backend must hold an empty alipayAccount.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("", account(PHONE).get("alipayAccount").getAsString());
        api().getAliPayAuthResult().toBlocking().first(); // bind it again for the other tests
        api().bindAliPay(new PayAccountData("code")).toBlocking().first();
    }
}
