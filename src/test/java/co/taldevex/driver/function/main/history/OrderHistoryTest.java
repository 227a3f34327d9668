/*
 * Tests the order history tab against the local backend, using TakingOrderTest's helpers to start
 * MainActivity as a verified user. Counts and lists load asynchronously, so each step polls until
 * the expected value appears.
 */
package co.taldevex.driver.function.main.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.data.remote.model.OrderHistory;
import co.taldevex.driver.function.main.*;
import co.taldevex.driver.function.order.OrderDetailActivity;

import static co.taldevex.driver.function.main.taking.TakingOrderTest.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    /** D1: counts per status, the list per status tab, a page past the end adds nothing, a row opens its order. */
    @Test
    public void countsAndListPerStatusOpenDetail() throws Exception {
        MainActivity main = startMain(VERIFIED, null);
        main.findViewById(R.id.rb_order_history).performClick();
        OrderHistoryFragment tab = main.findFragment(MainFragment.class).findFragment(OrderHistoryFragment.class);
        // The counts come from the backend, so the total is awaited first; the backend's data
        // gives 6 orders, split 3, 2 and 1.
        TestSupport.waitFor(() -> tab.textAllCount.getText().toString().equals("6"));
        assertEquals("3 2 1", tab.textProgressCount.getText() + " " + tab.textFinishedCount.getText() + " " + tab.textCancelledCount.getText());
        RecyclerView list = tab.listFragment.historyList;
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The all-status list shows all six orders before the finished filter narrows it to two.
        TestSupport.waitFor(() -> adapter.getData().size() == 6);
        tab.btnHistoryFinished.performClick();
        TestSupport.waitFor(() -> adapter.getData().size() == 2);
        tab.listFragment.onLoadMoreRequested();
        // Requesting another page past the end leaves the item count at two.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would have nothing to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 4000);
        list.getChildAt(0).performClick();
        assertEquals(((OrderHistory.Item) adapter.getData().get(0)).getOrderId(), next(OrderDetailActivity.class).getLongExtra("orderId", 0));
    }
}
