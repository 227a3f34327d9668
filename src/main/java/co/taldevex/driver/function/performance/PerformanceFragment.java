/*
 * Shows one query type's income history as a line chart above a pager of PerformanceDetailFragment
 * pages, one page per date. initData configures the chart, requests the date counts and builds,
 * for each index i, chart entry x = i, its axis label and pager page i. A tapped entry moves the
 * pager, and a newly selected page selects its entry and shows its amount. followPager stops that
 * page change from overwriting a tapped amount.
 */
package co.taldevex.driver.function.performance;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.DateCount;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;

import com.blankj.utilcode.utils.TimeUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.xdj.view.MultiStateView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PerformanceFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.performance_detail_pager)
    ViewPager performanceDetailPager;
    @BindView(R.id.state)
    MultiStateView state;
    @BindView(R.id.text_money)
    TextView money;
    @BindView(R.id.lc_history_performance)
    PerformanceLineChart chart;
    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;
    /**
     * Chooses the request and the label format; PerformanceActivity creates fragments with 1, 2
     * and 3, and initData formats labels only for those three values.
     */
    private int queryType;

    /**
     * Set to false by a chart tap that will move the pager; the onPageSelected call caused by that
     * move reads it and resets it to true.
     */
    private boolean followPager = true;

    public static PerformanceFragment newInstance(int queryType) {
        Bundle args = new Bundle();
        args.putInt("queryType", queryType);
        PerformanceFragment fragment = new PerformanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    public void setupChart(PerformanceLineChart chart) {
        chart.setNoDataText("暂无接单数据");
        chart.setNoDataTextColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // Dragging is on and scaling is off, so when setChartData zooms a long series the user can
        // pan through it but cannot change the zoom.
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDrawMarkers(true);
        chart.setMarker(new PerformanceMarker());
        chart.setMinOffset(0);
        chart.setExtraTopOffset(5);
        chart.setExtraBottomOffset(15);
        chart.setExtraLeftOffset(10);
        chart.setExtraRightOffset(20);

        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawZeroLine(false);
        chart.getAxisLeft().setDrawLabels(true);
        chart.getAxisLeft().enableGridDashedLine(10, 5, 0);
        // Both y axes start at zero; the right one is configured but disabled, so only the left
        // axis draws labels and grid lines.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setGridLineWidth(0.5f);
        chart.getAxisLeft().setTextColor(Color.parseColor("#80ffffff"));
        chart.getAxisLeft().setGridColor(Color.parseColor("#33ffffff"));


        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setDrawGridLines(true);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawZeroLine(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().enableGridDashedLine(10, 5, 0);
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setGridLineWidth(0.5f);
        chart.getAxisRight().setTextColor(Color.parseColor("#80ffffff"));
        chart.getAxisRight().setGridColor(Color.parseColor("#33ffffff"));


        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(true);
        chart.getXAxis().setDrawLabels(true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextColor(Color.parseColor("#80ffffff"));
        chart.getXAxis().enableGridDashedLine(10, 5, 0);
        chart.getXAxis().setGridColor(Color.parseColor("#33ffffff"));
        chart.getXAxis().setGridLineWidth(0.5f);
        chart.getXAxis().setEnabled(true);
        // Granularity keeps x labels at whole steps, matching the integer indexes that
        // IndexAxisValueFormatter turns into date labels.
        chart.getXAxis().setGranularityEnabled(true);
        chart.getXAxis().setTextSize(12f);
        chart.getXAxis().setSpaceMin(0.1f);
        chart.getXAxis().setYOffset(10f);

        // Sample entries; they are not shown on the chart
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            double v = Math.random() * 1000 + 3;
            entries.add(new Entry(i, (float) v));
        }
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's y is the total amount, shown with two decimals; its x is the page
                // index, because initData builds both from the same position.
                money.setText(String.format(Locale.CHINA, "%.2f", e.getY()));
                // Cleared only when the pager will move, so the next onPageSelected keeps the
                // tapped amount and then sets the flag back to true.
                if (performanceDetailPager.getCurrentItem() != (int) e.getX()) followPager = false;
                // setCurrentItem on the page already shown fires no onPageSelected, which is why
                // the flag is cleared only when x differs from the current page.
                performanceDetailPager.setCurrentItem((int) e.getX(),false);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    public void setChartData(PerformanceLineChart chart, List<Entry> entries) {
        // When the chart already holds a data set, its first set takes the new values and both the
        // data and the chart are told to recompute; zoom and styling stay as they were.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet line = new LineDataSet(entries, "收入");

            // Drawable fills are used from API 18 (JELLY_BEAN_MR2) up; below that the area is
            // filled plain white at alpha 180 of 255.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                line.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_down_bg));
            } else {
                line.setFillColor(Color.WHITE);
                line.setFillAlpha(180);
            }
            line.setColor(Color.WHITE);
            line.setDrawFilled(true);
            line.setDrawCircles(true);
            line.setCircleColor(Color.WHITE);
            line.setDrawCircleHole(true);
            line.setHighLightColor(Color.WHITE);
            line.setCircleColorHole(Color.parseColor("#50AAFA"));
            line.setCircleRadius(3.0f);
            line.setCircleHoleRadius(2.0f);
            line.setDrawValues(false);
            line.setValueTextColor(0);
            line.setHighlightEnabled(true);
            line.setDrawHorizontalHighlightIndicator(true);
            line.setLineWidth(1.0f);
            LineData data = new LineData(line);
            chart.setData(data);

            // A series longer than six points is stretched horizontally by size / 5.8. For 14
            // entries the scale is about 2.41, so roughly 41 percent of the x range fits in the
            // view and the rest is reached by dragging. Six or fewer points are shown whole.
            if (entries.size() > 6) {
                Matrix matrix = new Matrix();
                matrix.postScale(entries.size() / 5.8f, 1.0f);
                chart.getViewPortHandler().refresh(matrix, chart, false);
            }
            chart.invalidate();
        }
    }

    public void setChartDataWithLabels(PerformanceLineChart chart, List<Entry> entries, ArrayList<String> labels) {
        // The labels list is indexed by x value, so labels.get(i) names entry i.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        chart.invalidate();
        setChartData(chart, entries);
        // Scrolls to the last entry's x so the newest point is in view. entries must not be empty;
        // initData calls this only when counts has items.
        chart.moveViewToX(entries.get(entries.size() - 1).getX());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            queryType = arguments.getInt("queryType");
        }
        // Registers status 100 with the empty-performance layout; onNext shows it when the server
        // returns no counts.
        state.addViewForStatus(100, R.layout.state_view_performance_empty);
        setupChart(chart);
        getAppComponent().remoteServices().getDriverApi()
                .getDateCounts(queryType)
                .compose(new ResponseTransformer<ArrayList<DateCount>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ArrayList<DateCount>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorSubscriber<ArrayList<DateCount>>() {

                    @Override
                    public void onNext(ArrayList<DateCount> counts) {
                        super.onNext(counts);
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        if (counts.size() > 0) {
                            List<Entry> entries = new ArrayList<>();
                            ArrayList<String> labels = new ArrayList<>();
                            for (int i = 0; i < counts.size(); i++) {
                                DateCount count = counts.get(i);
                                entries.add(new Entry(i, (float) count.getTotalAmount()));
                                // Query types 1 and 2 label points as month and day, and type 3 as
                                // two-digit year and month. Any other type adds no label, which
                                // leaves labels shorter than entries.
                                switch (queryType) {
                                    case 1:
                                        labels.add(TimeUtils.millis2String(count.getAcountDate(), "MM-dd"));
                                        break;
                                    case 2:
                                        labels.add(TimeUtils.millis2String(count.getAcountDate(), "MM-dd"));
                                        break;
                                    case 3:
                                        labels.add(TimeUtils.millis2String(count.getAcountDate(), "yy-MM"));
                                        break;
                                }
                                // Each page gets the same count's date as a yyyyMMdd string plus
                                // this fragment's query type, so page i loads the details for
                                // chart entry i.
                                fragments.add(PerformanceDetailFragment.newInstance(
                                        TimeUtils.millis2String(count.getAcountDate(), "yyyyMMdd"),
                                        queryType));
                            }
                            setChartDataWithLabels(chart, entries, labels);
                            layoutMoney.setVisibility(View.VISIBLE);
                            state.setViewState(10001);
                            chart.selectEntry(0, 0);
                            performanceDetailPager.setAdapter(new PerformancePagerAdapter(getChildFragmentManager(),
                                    fragments));
                            // Opens at the last page. With two or more counts this moves away from
                            // page 0 and fires onPageSelected, which, with followPager true,
                            // selects the newest entry and shows its amount.
                            performanceDetailPager.setCurrentItem(counts.size()-1,false);
                        }else {
                            // INVISIBLE, not GONE, keeps the amount area's space in the layout
                            // while the empty state is shown.
                            layoutMoney.setVisibility(View.INVISIBLE);
                            state.setViewState(100);
                        }
                    }
                });
        // Registered right after the request starts. onNext is delivered through the main-thread
        // scheduler, so it runs after initData returns, and the listener is already in place when
        // onNext sets the current page.
        performanceDetailPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: after a tap on entry 3 while page 5 shows, followPager is false, so this call
        // for page 3 leaves the tapped amount in place. A later swipe to page 4, with the flag
        // back to true, formats the value that selectEntry returns for entry 4.
        if (followPager) {
            money.setText(String.format(Locale.CHINA, "%.2f", chart.selectEntry(position, 0)));
        }
        followPager = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
