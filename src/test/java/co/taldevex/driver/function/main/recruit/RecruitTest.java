/*
 * Robolectric tests of the driver app's recruit screens, run against one backend that is started
 * once for the class. They cover the posting list by city, the posting detail, sign-up and
 * withdrawal. Each test logs a phone account in through the real DriverApi and saves that
 * account's user-center data. It then opens either MainActivity's recruit tab or a
 * RecruitDetailActivity built from an intent that carries a long "RecruitId". Results are checked
 * on screen by polling with TestSupport.waitFor, and on the backend by reading the account's
 * "applies" array. The static server is shared by every test, so tests that add or remove
 * applications change the same backend the other tests read.
 */
package co.taldevex.driver.function.main.recruit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.BackendServer;
import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.remote.DriverApi;
import co.taldevex.driver.function.authentication.identity.IdentityInfoActivity;
import co.taldevex.driver.function.authentication.vehicle.VehicleInfoActivity;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.function.main.MainFragment;
import co.taldevex.driver.function.wallet.WalletActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecruitTest {
    static BackendServer server;

    @BeforeClass
    public static void b() throws Exception {
        server = TestSupport.startBackend();
    }

    /**
     * Logs in with a fixed password, blocking until the first response arrives. The user center is
     * fetched only after login returns, and its data is saved in the user manager, so screens
     * built afterwards see this driver.
     */
    static void login(String phone) {
        AppComponent c = TaldeVexApplication.getInstance().getAppComponent();
        DriverApi api = c.remoteServices().getDriverApi();
        api.login(new AccountData(phone, "123456", "test")).toBlocking().first();
        c.userManager().saveUser(api.getUserCenter().toBlocking().first().getData());
    }

    static JsonArray applies(String phone) {
        // Parses the backend's account JSON for the phone and returns its "applies" array, whose
        // elements the tests compare with posting ids. Gson's getAsJsonArray gives null if the key
        // is absent.
        return new Gson().fromJson(server.account(phone), JsonObject.class).getAsJsonArray("applies");
    }

    static Dialog dialog() {
        // Returns the most recently shown dialog, or null if none has been shown, which is why
        // callers test for null before calling isShowing.
        return ShadowDialog.getLatestDialog();
    }

    static void click(View v) {
        v.performClick();
        // Runs every task queued on the main looper, so handlers posted by the click have already
        // run when the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickOk() {
        // Presses ok on the latest dialog. It throws NullPointerException if no dialog has been
        // shown yet.
        click(dialog().findViewById(R.id.ok));
    }

    static RecruitDetailActivity detail(long no) {
        // The id is put as a long extra, matching the getLongExtra reads in the tests. setup()
        // then takes the activity through create, start and resume.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecruitDetailActivity.class).putExtra("RecruitId", no);
        return Robolectric.buildActivity(RecruitDetailActivity.class, i).setup().get();
    }

    static int rows(RecyclerView list) {
        // Counts the adapter's data rather than the laid-out children, so rows that are not on
        // screen are still counted.
        return ((RecruitAdapter) list.getAdapter()).getData().size();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        // getNextStartedActivity consumes the intent: a second call returns the following start,
        // or null.
        return shadowOf(a).getNextStartedActivity();
    }

    static View recruitTab(String phone) throws Exception {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_recruit).performClick();
        // Draining the looper lets the tab switch finish before the nested fragments are looked
        // up. Without it, findFragment could run before RecruitFragment exists.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findFragment(MainFragment.class).findFragment(RecruitFragment.class).getView();
    }

    // E1: postings and counts of the driver's city, another city, "mine" with none -> the empty view; a row opens the detail.
    @Test
    public void e1PostingsByCity() throws Exception {
        View v = recruitTab("13800138000");
        TextView all = v.findViewById(R.id.text_all_count), mine = v.findViewById(R.id.text_my_count);
        RecyclerView list = v.findViewById(R.id.recruit_list_history);
        // Waits until the default city's count reads 3 and the adapter holds 3 rows.
        TestSupport.waitFor(() -> "3".equals(all.getText().toString()) && rows(list) == 3);
        int applied = 0;
        // The "mine" count is expected to equal the driver's applications other than posting
        // 40004. For example, applies [40002, 40004] gives "1".
        for (JsonElement no : applies("13800138000")) applied += no.getAsLong() != 40004 ? 1 : 0;
        assertEquals(String.valueOf(applied), mine.getText().toString());
        assertEquals("深圳市", text(v, R.id.btn_city));
        // The click is repeated on each poll until a dialog is showing.
        TestSupport.waitFor(() -> {
            v.findViewById(R.id.btn_city).performClick();
            return dialog() != null && dialog().isShowing();
        });
        // find walks the dialog's view tree depth first and returns the first NumberPicker.
        NumberPicker wheel = find(dialog().getWindow().getDecorView(), NumberPicker.class, null);
        // The wheel index is the position of the wanted city in its displayed values. indexOf
        // gives -1 if that city is missing.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf("广州市"));
        // The button is matched by its text "OK", not by an id.
        find(dialog().getWindow().getDecorView(), Button.class, "OK").performClick();
        TestSupport.waitFor(() -> "1".equals(all.getText().toString()) && rows(list) == 1);
        v.findViewById(R.id.btn_recruit_my).performClick();
        // In the "mine" filter the other city has no rows, so the list is both empty and GONE.
        TestSupport.waitFor(() -> rows(list) == 0 && list.getVisibility() == View.GONE);
        v.findViewById(R.id.btn_recruit_all).performClick();
        TestSupport.waitFor(() -> rows(list) == 1 && list.getVisibility() == View.VISIBLE);
        // findViewByPosition returns only rows that are laid out, and null otherwise.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("快递网点接驳", text(row, R.id.text_recruit_item_title));
        row.performClick();
        // The row starts the detail from the fragment's host activity, so the started intent is
        // read from that activity.
        Intent open = next((Activity) v.getContext());
        assertEquals(RecruitDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(40004L, open.getLongExtra("RecruitId", 0));
    }

    // E1 rule: postings only for a verified vehicle; otherwise the unverified view, whose button opens the vehicle screen.
    @Test
    public void e1UnverifiedVehicle() throws Exception {
        View v = recruitTab("13900139000");
        // This button exists only in the unverified view, and the city button is disabled there.
        View btn = v.findViewById(R.id.btn_verified);
        assertNotNull(btn);
        assertFalse(v.findViewById(R.id.btn_city).isEnabled());
        click(btn);
        Intent open = next((Activity) v.getContext());
        assertEquals(VehicleInfoActivity.class.getName(), open.getComponent().getClassName());
        // A default of -1 tells a missing STATUS extra apart from the expected 0.
        assertEquals(0, open.getIntExtra("STATUS", -1));
    }

    // E2: the detail shows the posting; calling its contact dials the contact's number.
    @Test
    public void e2DetailAndCall() throws Exception {
        login("13800138000");
        // Granted before the detail opens, so the ACTION_CALL start is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RecruitDetailActivity a = detail(40001);
        View d = a.getWindow().getDecorView();
        TestSupport.waitFor(() -> "生鲜配送长期司机".equals(text(d, R.id.recruit_title)));
        assertEquals("￥9000.00", text(d, R.id.recruit_price));
        assertEquals("13512349001", text(d, R.id.recruit_phone));
        // cancelMenuItem is null until the options menu has been created, so the test waits for it
        // before checking that it is hidden.
        TestSupport.waitFor(() -> a.cancelMenuItem != null);
        assertFalse(a.cancelMenuItem.isVisible());
        a.findViewById(R.id.btn_call).performClick();
        TestSupport.waitFor(() -> {
            // peek leaves the intent queued, so polling does not lose it; next(a) consumes it
            // afterwards.
            Intent call = shadowOf(a).peekNextStartedActivity();
            return call != null && Intent.ACTION_CALL.equals(call.getAction());
        });
        assertEquals("tel:13512349001", next(a).getDataString());
    }

    // E3 + E5: sign-up without inner dimensions -> InnerAttrActivity; its empty-field check; dimensions stored;
    // sign-up again -> recorded, with the success dialog.
    @Test
    public void e3SignUpAfterInnerDimensions() throws Exception {
        login("13800138000");
        RecruitDetailActivity a = detail(40001);
        TextView btn = (TextView) a.findViewById(R.id.btn_sign_up);
        TestSupport.waitFor(() -> "我要报名".equals(btn.getText().toString()));
        click(btn);
        TestSupport.waitFor(() -> dialog() != null && dialog().isShowing());
        clickOk();
        // The first sign-up goes through a dialog whose ok opens InnerAttrActivity.
        Intent open = next(a);
        assertEquals(InnerAttrActivity.class.getName(), open.getComponent().getClassName());

        // Reusing the started intent gives InnerAttrActivity the same extras.
        InnerAttrActivity inner = Robolectric.buildActivity(InnerAttrActivity.class, open).setup().get();
        // Commit is pressed with the height still empty. The same latest dialog afterwards shows
        // that no new dialog appeared, so the empty-field check stopped the commit.
        Dialog before = dialog();
        ((EditText) inner.findViewById(R.id.edit_length)).setText("420");
        ((EditText) inner.findViewById(R.id.edit_width)).setText("1.8");
        click(inner.findViewById(R.id.btn_inner_attr_commit));
        assertSame(before, dialog());
        ((EditText) inner.findViewById(R.id.edit_height)).setText("1.9");
        click(inner.findViewById(R.id.btn_inner_attr_commit));
        clickOk();
        TestSupport.waitFor(inner::isFinishing);
        // Length "420" is expected in the account JSON as the number 420.0, checked as a
        // substring.
        assertTrue(server.account("13800138000").contains("\"innerLength\":420.0"));

        click(btn);
        // JsonArray.contains uses equals, and Gson's JsonPrimitive compares integral numbers by
        // their long value. So 40001 matches a stored 40001.
        TestSupport.waitFor(() -> applies("13800138000").contains(new JsonPrimitive(40001)));
        TestSupport.waitFor(() -> dialog() != null && dialog().isShowing()
                && "你已成功提交报名".equals(text(dialog().getWindow().getDecorView(), R.id.message_one)));
        clickOk();
        assertTrue(a.isFinishing());
    }

    // E3: a driver whose identity is not verified is led to IdentityInfoActivity.
    @Test
    public void e3SignUpUnverifiedIdentity() throws Exception {
        login("13900139000");
        RecruitDetailActivity a = detail(40004);
        TextView btn = (TextView) a.findViewById(R.id.btn_sign_up);
        TestSupport.waitFor(() -> "我要报名".equals(btn.getText().toString()));
        click(btn);
        TestSupport.waitFor(() -> dialog() != null && dialog().isShowing()
                && "你还未通过资质认证".equals(text(dialog().getWindow().getDecorView(), R.id.message_one)));
        clickOk();
        Intent open = next(a);
        assertEquals(IdentityInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, applies("13900139000").size());
    }

    // E3: without the deposit, sign-up offers the wallet.
    @Test
    public void e3SignUpWithoutDeposit() throws Exception {
        login("13200132000");
        RecruitDetailActivity a = detail(40004);
        TextView btn = (TextView) a.findViewById(R.id.btn_sign_up);
        TestSupport.waitFor(() -> "我要报名".equals(btn.getText().toString()));
        click(btn);
        TestSupport.waitFor(() -> dialog() != null && dialog().isShowing()
                && "你还未缴纳飞鸟司机平台押金".equals(text(dialog().getWindow().getDecorView(), R.id.message_one)));
        clickOk();
        assertEquals(WalletActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(0, applies("13200132000").size());
    }

    // E4: a signed-up posting offers to withdraw, even when its detail comes before the options menu; withdrawing
    // is recorded and closes the detail.
    @Test
    public void e4Withdraw() throws Exception {
        login("13800138000");
        // The IO scheduler runs immediately while the detail is built, so its data request
        // completes inside setup(), before the options menu exists. Setting the hook to null
        // restores the default.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RecruitDetailActivity a = detail(40002);
        RxJavaHooks.setOnIOScheduler(null);
        TextView btn = (TextView) a.findViewById(R.id.btn_sign_up);
        // Waits for both the signed-up label and the visible withdraw item. That pairing shows the
        // menu picked up a state that was loaded before the menu existed.
        TestSupport.waitFor(() -> "我已报名".equals(btn.getText().toString()) && a.cancelMenuItem != null && a.cancelMenuItem.isVisible());
        assertFalse(btn.isEnabled());
        assertEquals("日用百货", text(a.getWindow().getDecorView(), R.id.recruit_goods_info));
        shadowOf(a).clickMenuItem(R.id.action_cancel);
        clickOk();
        TestSupport.waitFor(a::isFinishing);
        assertFalse(applies("13800138000").contains(new JsonPrimitive(40002)));
    }

    /**
     * Depth-first, pre-order search. When text is given, a view of type T must also be a TextView
     * whose text equals it, because of the cast.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                // The first match in child order wins, so a deeper match under an earlier child
                // beats a later sibling.
                if (found != null) return found;
            }
        return null;
    }
}
