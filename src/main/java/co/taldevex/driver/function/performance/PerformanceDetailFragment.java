/*
 * Loads one period's totals, the closed order count and the online and offline amounts, for the
 * query time and type the fragment was created with, and shows them in three text views. initData
 * reads the arguments and starts the request. The result is kept in detail, which the two buttons
 * later use to open BillDetailActivity with the online or offline detail list.
 */
package co.taldevex.driver.function.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.PerformanceDataDetail;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PerformanceDetailFragment extends BaseFragment {
    @BindView(R.id.text_order_count)
    TextView textOrderCount;
    @BindView(R.id.text_online_money)
    TextView textOnlineMoney;
    @BindView(R.id.text_offline_money)
    TextView textOfflineMoney;
    private String queryTime;
    private int queryType;
    /**
     * Null until the request succeeds; the buttons do nothing while it is null.
     */
    private PerformanceDataDetail detail;

    /**
     * PerformanceFragment passes the date as a yyyyMMdd string together with its own query type.
     */
    public static PerformanceDetailFragment newInstance(String queryTime, int queryType) {
        Bundle args = new Bundle();
        args.putString("queryTime", queryTime);
        args.putInt("queryType", queryType);
        PerformanceDetailFragment fragment = new PerformanceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance_detail;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments, queryTime stays null and queryType stays 0, and those values are
        // sent.
        if (arguments!=null){
            queryTime = arguments.getString("queryTime");
            queryType = arguments.getInt("queryType");
        }
        // The request runs on the io scheduler and delivers on the main thread. It is dropped at
        // DESTROY_VIEW, so onNext does not touch text views that unbind has set to null.
        getAppComponent().remoteServices().getDriverApi()
                .getPerformance(queryTime, queryType)
                .compose(new ResponseTransformer<PerformanceDataDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PerformanceDataDetail>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorSubscriber<PerformanceDataDetail>() {
                    @Override
                    public void onNext(PerformanceDataDetail performanceDataDetail) {
                        super.onNext(performanceDataDetail);
                        detail = performanceDataDetail;
                        textOrderCount.setText(String.valueOf(performanceDataDetail.getCloseNum()));
                        // Amounts are shown with two decimals, so 12.5 becomes 12.50; Locale.CHINA
                        // fixes the decimal point as a period whatever the device locale is.
                        textOfflineMoney.setText(String.format(Locale.CHINA, "%.2f", performanceDataDetail.getOfflineAmount()));
                        textOnlineMoney.setText(String.format(Locale.CHINA, "%.2f", performanceDataDetail.getOnlineAmount()));
                    }
                });
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.btn_online, R.id.btn_offline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_online:
                if (detail!=null){
                    // The title string passed here becomes the bill list screen's title.
                    BillDetailActivity.start(getActivity(),detail.getOnlineDetails(),"线上收入");
                }
                break;
            case R.id.btn_offline:
                if (detail!=null){
                    BillDetailActivity.start(getActivity(),detail.getOfflineDetails(),"线下收入");
                }
                break;
        }
    }
}
