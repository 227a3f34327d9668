/*
 * Drives the search-history screen against the test backend. After a blocking login, it searches
 * one term from the keyboard. It then changes the search with each parameter button and waits for
 * the adapter's row count after every search. Tapping the first hit is checked through the order
 * id in the started intent.
 */
package co.taldevex.driver.function.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import co.taldevex.driver.TestSupport;
import co.taldevex.driver.data.local.model.AccountData;

import static co.taldevex.driver.function.main.taking.TakingOrderTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    /** J1: by send address, then by receiver name; a hit opens its order, a miss shows the empty view. */
    @Test
    public void searchByAddressAndPerson() throws Exception {
        api().login(new AccountData(VERIFIED, "123456", "device")).toBlocking().first();
        SearchHistoryActivity a = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        // The state view under id 10005 is already visible once setup ends, before any search has
        // run.
        assertEquals(View.VISIBLE, a.state.getView(10005).getVisibility());
        a.editText.setText("南山区");
        a.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> a.adapter.getItemCount() == 2);
        // A height spec of 0 is UNSPECIFIED. Measuring and laying out the list makes the
        // RecyclerView create its row views, so getChildAt(0) has a view to click.
        a.result.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        a.result.layout(0, 0, 480, 4000);
        a.result.getChildAt(0).performClick();
        assertEquals(20005, shadowOf(a).getNextStartedActivity().getLongExtra("orderId", 0));
        a.editText.setText("曹女士");
        // Clicking a parameter button runs the search again with the current text, as the waits on
        // the new row counts show.
        a.paramReceivePerson.performClick();
        TestSupport.waitFor(() -> a.adapter.getItemCount() == 1);
        a.editText.setText("无此人");
        a.paramSendPerson.performClick();
        TestSupport.waitFor(() -> a.adapter.getItemCount() == 0 && a.state.getView(10003).getVisibility() == View.VISIBLE);
    }
}
