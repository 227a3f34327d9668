/*
 * Shows the driver's messages ten at a time in a RecyclerView backed by MessageAdapter. pageIndex
 * holds the next page number: it becomes 2 after a non-empty first page and goes up by one for
 * each later page that loads. Load-more is turned on or off by comparing the rows held against the
 * server's total row count. Tapping a row opens MessageDetailActivity and marks that row read
 * locally, which the unread check in onDestroy then picks up. Both requests are bound to DESTROY,
 * so responses that arrive after the activity ends are dropped.
 */
package co.taldevex.driver.function.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.MessageList;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.widget.GridSpacingDecoration;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Paged message list. initView loads the first page, onLoadMoreRequested loads each later one, and onDestroy
 * reports whether any loaded message is still unread.
 */
public class MessageListActivity extends BaseActivity
        implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.list_message)
    RecyclerView recyclerView;

    /**
     * Next page to request; it starts at 1 for the first load in initView.
     */
    private int pageIndex = 1;
    private MessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null if initView never ran, and then no event is posted.
        if (adapter != null) {
            boolean hasUnread = false;
            List<MessageList.DataBean> data = adapter.getData();
            for (MessageList.DataBean dataBean : data) {
                // One row with status 0 is enough; once set, the flag never goes back to false.
                hasUnread = dataBean.getStatus() == 0 ? true : hasUnread;
            }
            EventBus.getDefault().post(new EventTypes.SuccessEvent(hasUnread));
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(0, AutoUtils.getPercentHeightSize(30), 0));
        adapter = new MessageAdapter(getBaseContext());
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Load-more is held off before the first page arrives; the first response decides whether
        // to enable it.
        adapter.loadMoreEnd(true);
        adapter.setOnLoadMoreListener(this, recyclerView);

        getAppComponent()
                .remoteServices().getDriverApi()
                .getMessages(1, 10)
                .compose(new ResponseTransformer())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<MessageList>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorSubscriber<MessageList>() {
                    @Override
                    public void onNext(MessageList messageList) {
                        super.onNext(messageList);
                        if (messageList.getData() != null && messageList.getData().size() != 0) {
                            pageIndex = 2;
                            adapter.setNewData(messageList.getData());
                            adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                                    MessageDetailActivity.start(MessageListActivity.this,
                                            messageList.getData().get(position).getMessageId());
                                    ((MessageList.DataBean) adapter.getData().get(position)).setStatus(1);
                                    adapter.notifyItemChanged(position);
                                }
                            });
                            // For example, totalRow 7 with 7 rows returned turns load-more off,
                            // while totalRow 25 with 10 rows keeps it on.
                            if (messageList.getData().size() >= messageList.getTotalRow()) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            // The adapter is bound to the RecyclerView before the empty layout id
                            // is set, because the empty view is inflated against that
                            // RecyclerView.
                            adapter.bindToRecyclerView(recyclerView);
                            adapter.setEmptyView(R.layout.state_view_empty);
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        getAppComponent()
                .remoteServices().getDriverApi()
                .getMessages(pageIndex, 10)
                .compose(new ResponseTransformer())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<MessageList>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorSubscriber<MessageList>() {
                    @Override
                    public void onNext(MessageList messageList) {
                        // A null page has no rows, as on the first load, so loading ends here.
                        if (messageList.getData() == null) {
                            adapter.loadMoreEnd(true);
                            return;
                        }
                        // pageIndex advances only when a page succeeds, so a failed page is
                        // requested again on retry.
                        pageIndex++;
                        adapter.addData(messageList.getData());
                        // Compares all rows held, not just this page's rows: with totalRow 25,
                        // holding 20 rows after page 2 keeps load-more on, and holding 25 after
                        // page 3 turns it off.
                        if (adapter.getData().size() >= messageList.getTotalRow()) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Puts the adapter into its failed load-more state, from which the same
                        // page can be requested again.
                        adapter.loadMoreFail();
                    }
                });
    }
}
