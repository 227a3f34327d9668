/*
 * Shows the driver's order history for a single order type, one page at a time, and loads further
 * pages as the user scrolls. initListeners builds the RecyclerView and the adapter. initData
 * reloads page 1 for the current orderType, and onLoadMoreRequested appends the page held in
 * pageIndex; both advance pageIndex after a successful response. The parent calls setOrderType
 * when the tab changes, and every EventBus event this fragment handles triggers a fresh reload
 * from page 1.
 */
package co.taldevex.driver.function.main.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.OrderChangedData;
import co.taldevex.driver.data.remote.model.OrderHistory;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.function.order.OrderDetailActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.widget.TopOffsetDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderHistoryListFragment extends BaseFragment
    implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.list_history)
  RecyclerView historyList;

  /**
   * The next page to request, counted from 1; after a successful reload it is 2, so the first load
   * more asks for page 2.
   */
  private int pageIndex = 1;
  private OrderHistoryAdapter adapter;
  /**
   * Starts at 0 but is overwritten in onCreate from the "type" argument.
   */
  private int orderType = 0; // 1:全部；2:进行中；3:已完成；4:已取消

  /**
   * The type travels in the arguments bundle, which onCreate reads back under the same key.
   */
  public static OrderHistoryListFragment newInstance(int type) {
    OrderHistoryListFragment fragment = new OrderHistoryListFragment();

    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);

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
    return R.layout.fragment_order_history_list;
  }

  /**
   * Changing the type at once discards the current list and reloads page 1.
   */
  public void setOrderType(int type) {
    this.orderType = type;
    initData();
  }

  @Override
  protected void initData() {
    // Resetting here makes every reload, whether from a tab change or an event, start again at
    // page 1 with 20 rows per page.
    pageIndex = 1;
    getAppComponent().remoteServices()
        .getDriverApi()
        .getOrderHistory(orderType,
            pageIndex,
            20)
        .compose(new ResponseTransformer())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ErrorSubscriber<OrderHistory>() {
          @Override
          public void onNext(final OrderHistory history) {
            pageIndex += 1;

            final ArrayList<OrderHistory.Item> items = history.getItems();
            adapter.setNewData(items);
            adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
              OrderDetailActivity.start(getActivity(), items.get(position).getOrderId());
            }
          });
            // Load more stays on only while the first page holds fewer rows than the server total:
            // 20 rows of 45 keep it on, while 12 of 12 turn it off.
            if (items.size() >= history.getTotalRow())
              adapter.setEnableLoadMore(false);
            else
              adapter.setEnableLoadMore(true);
          }

          @Override
          public void onError(Throwable throwable) {
            super.onError(throwable);
          }
        });
  }

  @Subscribe
  public void cancelOrder(EventTypes.StatusEvent order){
    initData();
  }

  @Subscribe
  public void changeOrderStatus(OrderChangedData changedData){
    initData();
  }

  @Override
  protected void initListeners() {
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(getContext());

    historyList.setLayoutManager(layoutManager);

    historyList.addItemDecoration(new TopOffsetDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(2)));

    adapter = new OrderHistoryAdapter();
    historyList.setAdapter(adapter);
    adapter.bindToRecyclerView(historyList);
    adapter.setEmptyView(R.layout.state_view_history_empty);

    // Load more is enabled, but its footer is ended and hidden until a response decides whether
    // more pages exist.
    adapter.setEnableLoadMore(true);
    adapter.loadMoreEnd(true);

    adapter.setOnLoadMoreListener(this, historyList);
  }

  @Override
  public void onLoadMoreRequested() {
    getAppComponent().remoteServices()
        .getDriverApi()
        .getOrderHistory(orderType,
            pageIndex,
            20
        )
        .compose(new ResponseTransformer())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ErrorSubscriber<OrderHistory>() {
          @Override
          public void onNext(OrderHistory history) {
            pageIndex += 1;
            ArrayList<OrderHistory.Item> items = history.getItems();

            // The check below compares all rows shown so far with the server total; with 45 rows
            // in all, pages of 20, 20 and 5 turn load more off after the third page.
            adapter.addData(items);
//            判断是否加载到了最后一页
            if (adapter.getData().size() >= history.getTotalRow())
              adapter.setEnableLoadMore(false);
            // 本页没有数据时也停止加载更多
            else if (items.size() == 0)
              adapter.setEnableLoadMore(false);
            else
              adapter.setEnableLoadMore(true);
            // Ends the loading state, so the next scroll to the bottom can request again.
            adapter.loadMoreComplete();
          }

          @Override
          public void onError(Throwable throwable) {
            super.onError(throwable);
            // On error pageIndex stays unchanged, so a retry requests the same page.
            adapter.loadMoreFail();
          }
        });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Read before super.onCreate, so orderType already holds the passed type while the base
    // class's onCreate runs; this needs the fragment to be created through newInstance, because
    // the arguments are read unconditionally.
    orderType = getArguments().getInt("type");
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void orderRepublic(EventTypes.JumpEvent jumpEvent){
    initData();
  }

  @Subscribe
  public void returnOrder(EventTypes.ToggleEvent event) {
    initData();
  }

  @Subscribe
  public void takingOrderSuccess(EventTypes.PushEvent pushEvent){
    initData();
  }
}
