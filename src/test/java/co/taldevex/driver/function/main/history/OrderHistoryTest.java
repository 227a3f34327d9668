package co.taldevex.driver.function.main.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.taldevex.driver.R;
import co.taldevex.driver.TestSupport;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.function.main.MainFragment;
import co.taldevex.driver.function.main.taking.TakingOrderTest;
import co.taldevex.driver.function.order.OrderDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    /** D1: counts per status, the list per status tab, a page past the end adds nothing, a row opens its order. */
    @Test
    public void countsAndListPerStatusOpenDetail() throws Exception {
        MainActivity main = TakingOrderTest.startMain(TakingOrderTest.VERIFIED, null);
        main.findViewById(R.id.rb_order_history).performClick();
        OrderHistoryFragment tab = main.findFragment(MainFragment.class).findFragment(OrderHistoryFragment.class);
        TestSupport.waitFor(() -> tab.textAllCount.getText().toString().equals("6"));
        assertEquals("3", tab.textProgressCount.getText().toString());
        assertEquals("2", tab.textFinishedCount.getText().toString());
        assertEquals("1", tab.textCancelledCount.getText().toString());
        RecyclerView list = tab.listFragment.historyList;
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        TestSupport.waitFor(() -> adapter.getData().size() == 6);
        tab.btnHistoryFinished.performClick();
        TestSupport.waitFor(() -> adapter.getData().size() == 2);
        tab.listFragment.onLoadMoreRequested();
        TestSupport.waitFor(() -> tab.listFragment.historyList.getAdapter().getItemCount() == 2);
        assertEquals(2, adapter.getData().size());
        layout(list);
        list.getChildAt(0).performClick();
        assertEquals(((co.taldevex.driver.data.remote.model.OrderHistory.Item) adapter.getData().get(0)).getOrderId(), TakingOrderTest.next(OrderDetailActivity.class).getLongExtra("orderId", 0));
    }
}
