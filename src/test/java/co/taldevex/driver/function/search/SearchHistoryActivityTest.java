package co.taldevex.driver.function.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.function.main.taking.TakingOrderTest;
import co.taldevex.driver.function.order.OrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Before
    public void login() {
        TakingOrderTest.api().login(new AccountData(TakingOrderTest.VERIFIED, "123456", "device")).toBlocking().first();
    }

    /** J1: search by send address, then by receiver name; a hit opens its order, a miss shows the empty view. */
    @Test
    public void searchByAddressAndPerson() throws Exception {
        SearchHistoryActivity activity = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.state.getView(10005).getVisibility());
        activity.editText.setText("南山区");
        activity.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 2);
        activity.result.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.result.layout(0, 0, 480, 4000);
        assertEquals(View.VISIBLE, activity.result.getVisibility());
        activity.result.getChildAt(0).performClick();
        assertEquals(20005, shadowOf(activity).getNextStartedActivity().getLongExtra("orderId", 0));
        activity.editText.setText("曹女士");
        activity.paramReceivePerson.performClick();
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 1);
        activity.editText.setText("不存在的人");
        activity.paramSendPerson.performClick();
        TestSupport.waitFor(() -> activity.state.getView(10003) != null && activity.state.getView(10003).getVisibility() == View.VISIBLE);
        assertEquals(0, activity.adapter.getItemCount());
    }
}
