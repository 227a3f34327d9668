/*
 * Hosts the order history screen: four tabs showing order counts by status, above one child list
 * fragment that shows the orders. Counts come from the server in initData and are kept in four int
 * fields, which the EventBus handlers either adjust locally or replace by fetching again. A tab
 * click refreshes the counts, marks that tab selected and passes the matching order type, 1 to 4,
 * to the list fragment, which then reloads. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package co.taldevex.driver.function.main.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.OrderChangedData;
import co.taldevex.driver.data.remote.model.HistoryCounter;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.function.search.SearchHistoryActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;

import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderHistoryFragment extends BaseFragment {

  @BindView(R.id.text_all_count)
  TextView textAllCount;
  @BindView(R.id.text_progress_count)
  TextView textProgressCount;
  @BindView(R.id.text_finished_count)
  TextView textFinishedCount;
  @BindView(R.id.text_cancelled_count)
  TextView textCancelledCount;
  @BindView(R.id.btn_history_all)
  LinearLayout btnHistoryAll;
  @BindView(R.id.btn_history_progress)
  LinearLayout btnHistoryProgress;
  @BindView(R.id.btn_history_finished)
  LinearLayout btnHistoryFinished;
  @BindView(R.id.btn_history_cancelled)
  LinearLayout btnHistoryCancelled;

  /**
   * Last known counts for the all, in-progress, finished and cancelled tabs; a local adjustment by
   * an event handler starts from the latest fetched value.
   */
  private int allCount;
  private int progressCount;
  private int finishedCount;
  private int cancelledCount;

  OrderHistoryListFragment listFragment;

  public static OrderHistoryFragment newInstance() {
    return new OrderHistoryFragment();
  }

  /**
   * Marks only the tab whose view id equals select and clears the other three; an id that matches
   * none of them clears all four.
   */
  public void selectTab(int select) {
    if (select != R.id.btn_history_all)
      btnHistoryAll.setSelected(false);
    else
      btnHistoryAll.setSelected(true);

    if (select != R.id.btn_history_progress)
      btnHistoryProgress.setSelected(false);
    else
      btnHistoryProgress.setSelected(true);

    if (select != R.id.btn_history_finished)
      btnHistoryFinished.setSelected(false);
    else
      btnHistoryFinished.setSelected(true);

    if (select != R.id.btn_history_cancelled)
      btnHistoryCancelled.setSelected(false);
    else
      btnHistoryCancelled.setSelected(true);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // On a fresh start the list is created with type 1, all orders, which matches the all tab that
    // initListeners selects; after a restore the existing child fragment is looked up instead of
    // adding a second one.
    if(savedInstanceState == null){
      listFragment = OrderHistoryListFragment.newInstance(1);
      loadRootFragment(R.id.content, listFragment);
    }
    else {
      listFragment = findFragment(OrderHistoryListFragment.class);
    }
  }

  @Override
  protected void injectComponent(AppComponent appComponent) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_order_history;
  }

  @Override
  protected void initData() {
    // The counts are fetched off the main thread and applied on it; the subscription ends when the
    // view is destroyed, so onNext does not reach unbound text views.
    getAppComponent().remoteServices()
        .getDriverApi()
        .getHistoryCounts()
        .compose(new ResponseTransformer())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new ErrorSubscriber<List<HistoryCounter>>() {
          @Override
          public void onNext(List<HistoryCounter> counters) {
            super.onNext(counters);

            // Status strings "1" to "4" map to the all, in-progress, finished and cancelled
            // counters; any other status is ignored, and a status missing from the response leaves
            // its previous value and text.
            for (HistoryCounter counter : counters) {
              if (counter.getStatus().equals("1")) {
                allCount = counter.getCountOrder();
                textAllCount.setText(String.valueOf(counter.getCountOrder()));
              } else if (counter.getStatus().equals("2")) {
                progressCount = counter.getCountOrder();
                textProgressCount.setText(String.valueOf(counter.getCountOrder()));
              } else if (counter.getStatus().equals("3")) {
                finishedCount = counter.getCountOrder();
                textFinishedCount.setText(String.valueOf(counter.getCountOrder()));
              } else if (counter.getStatus().equals("4")) {
                cancelledCount = counter.getCountOrder();
                textCancelledCount.setText(String.valueOf(counter.getCountOrder()));
              }
            }
          }
        });
  }

  @Subscribe
  public void cancelOrder(EventTypes.StatusEvent order) {
    // A cancellation moves one order from in progress to cancelled; in progress is clamped at
    // zero, so 0 stays 0 while cancelled still goes from 3 to 4.
    progressCount -= 1;
    if(progressCount < 0)
      progressCount = 0;

    cancelledCount += 1;

    textProgressCount.setText(String.valueOf(progressCount));
    textCancelledCount.setText(String.valueOf(cancelledCount));
  }

  @Override
  protected void initListeners() {
    btnHistoryAll.setSelected(true);
  }

  @OnClick(R.id.btn_search)
  public void goSearch() {
    startActivity(new Intent(getActivity(), SearchHistoryActivity.class));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @OnClick({R.id.btn_history_all, R.id.btn_history_progress, R.id.btn_history_finished,
      R.id.btn_history_cancelled})
  public void onViewClicked(View view) {
    // Counts are fetched again on every tab click, before the tab is highlighted and the list is
    // switched.
    initData();
    selectTab(view.getId());
    switch (view.getId()) {
      case R.id.btn_history_all:
        listFragment.setOrderType(1);
        break;
      case R.id.btn_history_progress:
        listFragment.setOrderType(2);
        break;
      case R.id.btn_history_finished:
        listFragment.setOrderType(3);
        break;
      case R.id.btn_history_cancelled:
        listFragment.setOrderType(4);
        break;
    }
  }

  /**
   * This handler and the JumpEvent handler replace the counts with a fresh server fetch instead of
   * adjusting them.
   */
  @Subscribe
  public void orderDataChanged(OrderChangedData changedData){
    initData();
  }

  @Subscribe
  public void orderRepublic(EventTypes.JumpEvent jumpEvent) {
    initData();
  }

  @Subscribe
  public void returnOrder(EventTypes.ToggleEvent event) {
    // ToggleEvent removes one order from both in progress and all, each clamped at zero.
    progressCount -= 1;
    allCount -= 1;


    if(progressCount < 0)
      progressCount = 0;
    if(allCount < 0)
      allCount = 0;

    textAllCount.setText(String.valueOf(allCount));
    textProgressCount.setText(String.valueOf(progressCount));
  }

  @Subscribe
  public void takingOrderSuccess(EventTypes.PushEvent pushEvent){
    // PushEvent adds one order to both in progress and all, with no upper bound.
    progressCount += 1;
    allCount += 1;

    textProgressCount.setText(String.valueOf(progressCount));
    textAllCount.setText(String.valueOf(allCount));
  }
}
