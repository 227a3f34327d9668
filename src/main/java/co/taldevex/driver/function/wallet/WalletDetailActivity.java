/*
 * Paged list of wallet entries. initView sets up the list, requests page 1 with 10 rows and then
 * either shows the empty state or fills the adapter. When the adapter asks for more,
 * onLoadMoreRequested fetches the page in pageIndex, appends it and compares the rows held with
 * the server's total to decide whether more remain. Tapping an entry that has an order id opens
 * that order's details.
 */
package co.taldevex.driver.function.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.WalletDetail;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.order.OrderDetailActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.widget.DividerItemDecoration;

import com.trello.rxlifecycle.android.ActivityEvent;

import me.xdj.view.SimpleMultiStateView;

import rx.android.schedulers.AndroidSchedulers;

public class WalletDetailActivity extends BaseActivity implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.container)
  SimpleMultiStateView container;

  @BindView(R.id.list_detail)
  RecyclerView listDetail;

  @Override
  protected void injectComponent(AppComponent component) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_wallet_detail;
  }

  WalletDetailAdapter adapter;

  @Override
  protected void initView() {
    // 10003: empty state, 10001: content state
    container.addViewForStatus(10003, R.layout.state_view_empty);
    adapter = new WalletDetailAdapter();

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    listDetail.setLayoutManager(layoutManager);
    listDetail.setAdapter(adapter);
    listDetail.addItemDecoration(new DividerItemDecoration(this, 0, 0));
    adapter.setEnableLoadMore(true);
    // Load more is enabled but marked as ended until the first page arrives; the first-page
    // handler then sets the enabled flag from the row count.
    adapter.loadMoreEnd(true);
    adapter.setOnLoadMoreListener(this, listDetail);
    adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int i) {
        // Position i indexes the adapter's current data, which after load-more holds every page
        // appended so far.
        WalletDetail.Item item = (WalletDetail.Item) quickAdapter.getData().get(i);
        if (item.getOrderId() != null) OrderDetailActivity.start(WalletDetailActivity.this, item.getOrderId());
      }
    });

    getAppComponent().remoteServices().getDriverApi().getWalletDetails(pageIndex, 10)
        .compose(new ResponseTransformer<WalletDetail>())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<WalletDetail>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ErrorSubscriber<WalletDetail>() {
          @Override
          public void onNext(WalletDetail walletDetail) {
            if (walletDetail.getItems() == null || walletDetail.getItems().size() == 0) {
              container.setViewState(10003);
            } else {
              container.setViewState(10001);
              pageIndex++;
              adapter.setNewData(walletDetail.getItems());
              // Example: with a total of 25 rows, the first page's 10 rows are fewer, so load more
              // stays on and the next request asks for page 2; with a total of 8, the 8 rows
              // received turn it off.
              if (walletDetail.getItems().size() >= walletDetail.getTotalRow()) {
                adapter.setEnableLoadMore(false);
              } else {
                adapter.setEnableLoadMore(true);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Next page to request, starting at 1; both handlers increment it after each page they accept.
   */
  private int pageIndex = 1;

  @Override
  public void onLoadMoreRequested() {
    // Requests the page after the last one loaded. Unlike the first load, an empty page still
    // advances pageIndex; a null one ends loading.
    getAppComponent().remoteServices().getDriverApi().getWalletDetails(pageIndex, 10)
        .compose(new ResponseTransformer<WalletDetail>())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<WalletDetail>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ErrorSubscriber<WalletDetail>() {
          @Override
          public void onNext(WalletDetail walletDetail) {
            if (walletDetail.getItems() == null) {
              adapter.loadMoreEnd(true);
              return;
            }
            pageIndex++;
            adapter.addData(walletDetail.getItems());
            // This compares every row now held in the adapter with the total: after pages 1 and 2
            // of a 25-row total, 20 is less than 25 and load more stays on, and page 3 brings the
            // count to 25 and turns it off.
            if (adapter.getData().size() >= walletDetail.getTotalRow()) {
              adapter.setEnableLoadMore(false);
            } else {
              adapter.setEnableLoadMore(true);
            }
            // Marks this request as done so the adapter can fire the next one when the list
            // reaches its end again.
            adapter.loadMoreComplete();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // On failure pageIndex is not advanced, so the next load-more attempt asks for the
            // same page again.
            adapter.loadMoreFail();
          }
        });

  }
}
