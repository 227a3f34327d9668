/*
 * Robolectric tests of the performance screen, which shows day, week and month tabs against a
 * local test backend after logging in. Each tab is a PerformanceFragment that charts one total per
 * period and keeps a pager of PerformanceDetailFragment pages in step with the chart's selected
 * point. The tests compare what is shown with the same data fetched directly through DriverApi.
 * Other tests check that the tabs survive recreation, that teardown before the answer arrives logs
 * no error, and that a bill in a period's detail opens its order.
 */
package co.taldevex.driver.function.performance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import co.taldevex.driver.TestSupport;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.remote.model.DateCount;
import co.taldevex.driver.data.remote.model.PerformanceDataDetail;
import co.taldevex.driver.function.order.OrderDetailActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerformanceActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The returned server is not kept, because these tests never stop or inspect it.
        TestSupport.startBackend();
    }

    @Before
    public void login() throws Exception {
        ((TaldeVexApplication) RuntimeEnvironment.getApplication()).getAppComponent().remoteServices().getDriverApi()
                .login(new AccountData("13800138000", "123456", "device")).toBlocking().first();
    }

    /**
     * Locale.CHINA fixes the decimal separator to '.', so 38 becomes "38.00", the form the screen
     * shows.
     */
    private static String money(double v) {
        return String.format(Locale.CHINA, "%.2f", v);
    }

    /**
     * Fragments are looked up by position: 0 is day, 1 is week and 2 is month, matching queryType
     * minus one. The wait covers both the chart data and the pager, which arrive asynchronously.
     */
    private static PerformanceFragment loaded(PerformanceActivity activity, int index) throws Exception {
        PerformanceFragment f = (PerformanceFragment) activity.getSupportFragmentManager().getFragments().get(index);
        TestSupport.waitFor(() -> f.chart.getData() != null && f.performanceDetailPager.getAdapter() != null);
        return f;
    }

    /**
     * Takes the page for the pager's current item and waits until its view exists and the order
     * count has been filled.
     */
    private static PerformanceDetailFragment page(PerformanceFragment f) throws Exception {
        PerformanceDetailFragment p = (PerformanceDetailFragment) ((PerformancePagerAdapter) f.performanceDetailPager.getAdapter())
                .getItem(f.performanceDetailPager.getCurrentItem());
        TestSupport.waitFor(() -> p.getView() != null && p.textOrderCount.getText().length() > 0);
        return p;
    }

    /** The colour behind the view: its own background or its nearest parent's. */
    private static int background(View view) {
        while (view.getBackground() == null) view = (View) view.getParent();
        // The cast needs a plain colour background; the loop climbs parents until one has any
        // background.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * K1: day, week and month each chart the backend's totals, in white on a background it shows on; the latest period
     * is selected; a tapped point selects its period.
     */
    @Test
    public void tabsChartCountsAndPointSelectsPeriod() throws Exception {
        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        // Expected number of chart points per query type: 7 for day, 7 for week and 6 for month.
        int[] sizes = {7, 7, 6};
        // type is also the queryType sent to the backend; day is shown first, and week and month
        // are reached by clicking their buttons.
        for (int type = 1; type <= 3; type++) {
            if (type == 2) activity.rbByWeek.performClick();
            if (type == 3) activity.rbByMonth.performClick();
            PerformanceFragment f = loaded(activity, type - 1);
            assertTrue(f.isVisible());
            // White chart text needs a contrast ratio of at least 3 against the colour behind the
            // chart.
            assertTrue(ColorUtils.calculateContrast(Color.WHITE, background(f.chart)) >= 3);
            List<DateCount> counts = ((TaldeVexApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                    .remoteServices().getDriverApi().getDateCounts(type).toBlocking().first().getData();
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < f.chart.getData().getDataSetByIndex(0).getEntryCount(); i++)
                entries.add(f.chart.getData().getDataSetByIndex(0).getEntryForIndex(i));
            assertEquals(sizes[type - 1], entries.size());
            // Each point's y value must equal the backend total for the same period, in the same
            // order.
            for (int i = 0; i < counts.size(); i++) assertEquals(counts.get(i).getTotalAmount(), entries.get(i).getY(), 0.001);
            // The latest period is selected at first, so the pager starts on the last point.
            assertEquals(entries.size() - 1, f.performanceDetailPager.getCurrentItem());
            assertEquals(money(entries.get(entries.size() - 1).getY()), f.money.getText().toString());
            Entry first = entries.get(0);
            // Passing true fires the chart's selection listener, which moves the pager to point 0
            // and updates the amount.
            f.chart.highlightValue(new Highlight(first.getX(), first.getY(), 0), true);
            assertEquals(0, f.performanceDetailPager.getCurrentItem());
            assertEquals(money(first.getY()), f.money.getText().toString());
            // Selecting the point already shown a second time must leave the chart and pager still
            // in step for the next step.
            f.chart.highlightValue(new Highlight(first.getX(), first.getY(), 0), true); // the period already shown
            // Driving the pager instead of the chart checks the other direction: the amount
            // follows the page.
            f.performanceDetailPager.setCurrentItem(entries.size() - 1);
            assertEquals(money(entries.get(entries.size() - 1).getY()), f.money.getText().toString());
        }
        // After the loop the month tab is showing, so the day fragment must be hidden.
        assertFalse(((PerformanceFragment) activity.getSupportFragmentManager().getFragments().get(0)).isVisible());
    }

    /** K1 after the screen is recreated (turned, or restored): each button still shows its own period. */
    @Test
    public void recreatedTabsShowTheirPeriods() throws Exception {
        // recreate() rebuilds the activity from saved state, as after a rotation; restored
        // fragments must keep their own queryType.
        ActivityController<PerformanceActivity> c = Robolectric.buildActivity(PerformanceActivity.class).setup().recreate();
        c.get().rbByWeek.performClick();
        PerformanceFragment f = loaded(c.get(), 1);
        assertEquals(2, f.getArguments().getInt("queryType"));
        assertTrue(f.isVisible());
    }

    /** Left before the periods arrive, the screen takes no answer, which would meet its views gone. */
    @Test
    public void leftBeforeAnswer() {
        // Requests scheduled on the IO scheduler wait in this TestScheduler until triggerActions,
        // so the screen can be destroyed before any answer.
        TestScheduler io = new TestScheduler();
        List<String> errors = TestSupport.loggedErrors();
        // Every Schedulers.io() call now returns the test scheduler, until it is reset in finally.
        RxJavaHooks.setOnIOScheduler(s -> io);
        try {
            Robolectric.buildActivity(PerformanceActivity.class).setup().pause().stop().destroy();
            // Runs the held requests after destroy; idling the main looper then delivers their
            // results to the gone screen.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Resetting the hook and removing every Timber tree keeps this test's setup out of
            // later tests.
            RxJavaHooks.setOnIOScheduler(null);
            Timber.uprootAll();
        }
        // An empty list means no error was logged while the late answers were handled.
        assertEquals("[]", errors.toString());
    }

    /** K2 and K3: the chosen period's detail shows its order count and amounts; its bills open the order. */
    @Test
    public void periodDetailAndBillsOpenOrder() throws Exception {
        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        activity.rbByMonth.performClick();
        PerformanceFragment f = loaded(activity, 2);
        Entry best = f.chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        // Picks the month with the largest total, so its detail is sure to have bills to open.
        for (int i = 1; i < f.chart.getData().getDataSetByIndex(0).getEntryCount(); i++)
            if (f.chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY() > best.getY())
                best = f.chart.getData().getDataSetByIndex(0).getEntryForIndex(i);
        assertTrue(best.getY() > 0);
        f.chart.highlightValue(new Highlight(best.getX(), best.getY(), 0), true);
        PerformanceDetailFragment p = page(f);
        // Fetches the same detail the page asked for, using the period key stored in its arguments
        // and queryType 3.
        PerformanceDataDetail detail = ((TaldeVexApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .remoteServices().getDriverApi().getPerformance(p.getArguments().getString("queryTime"), 3).toBlocking().first().getData();
        // The shown order count is the online and offline bill lists added together.
        assertEquals(String.valueOf(detail.getOnlineDetails().size() + detail.getOfflineDetails().size()), p.textOrderCount.getText().toString());
        assertEquals(money(detail.getOnlineAmount()), p.textOnlineMoney.getText().toString());
        assertEquals(money(detail.getOfflineAmount()), p.textOfflineMoney.getText().toString());
        // Compared as two-decimal strings so float rounding between the chart and the sum cannot
        // fail the check.
        assertEquals(money(best.getY()), money(detail.getOnlineAmount() + detail.getOfflineAmount()));

        // Opens the online bills when there are any, else the offline ones, so the list is never
        // empty.
        boolean online = !detail.getOnlineDetails().isEmpty();
        List<PerformanceDataDetail.DetailsBean> bills = online ? detail.getOnlineDetails() : detail.getOfflineDetails();
        p.getView().findViewById(online ? co.taldevex.driver.R.id.btn_online : co.taldevex.driver.R.id.btn_offline).performClick();
        Intent billIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), billIntent.getComponent().getClassName());
        BillDetailActivity billActivity = Robolectric.buildActivity(BillDetailActivity.class, billIntent).setup().get();
        RecyclerView list = billActivity.billDetail;
        // Robolectric does no layout here, so a manual measure and layout makes the RecyclerView
        // create rows for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        PerformanceDataDetail.DetailsBean bill = bills.get(0);
        assertEquals(bills.size(), list.getAdapter().getItemCount());
        assertEquals(money(bill.getAmount()), ((android.widget.TextView) list.getChildAt(0)
                .findViewById(co.taldevex.driver.R.id.text_order_price)).getText().toString());
        list.getChildAt(0).performClick();
        Intent order = shadowOf(billActivity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(bill.getOrderId(), order.getLongExtra("orderId", 0));
    }
}
