/*
 * Searches the driver's order history by one chosen field: sender address, receiver address,
 * sender name or receiver name. Checking a radio button or pressing the keyboard's search key
 * copies the typed text into one of four keyword fields, clears the other three, and fetches page
 * 1 with 20 rows. That page replaces the adapter's list, together with a type from 1 to 4 that
 * picks the row layout and the field to highlight. Later pages come from the scroll listener,
 * which reuses the same keyword fields and appends to the list. Results are handled on the main
 * thread, where the state view switches between the content and no-result screens.
 */
package co.taldevex.driver.function.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.SearchHistory;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.widget.SearchEditView;
import co.taldevex.driver.widget.LoadMoreScrollListener;
import co.taldevex.driver.widget.DividerItemDecoration;

import com.blankj.utilcode.utils.KeyboardUtils;

import java.util.List;

import me.xdj.view.MultiStateView;

/**
 * 历史查询
 */

public class SearchHistoryActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.edit_search)
    SearchEditView editText;//搜索
    @BindView(R.id.param_send)
    RadioButton paramSend;
    @BindView(R.id.param_receive)
    RadioButton paramReceive;
    @BindView(R.id.param_send_person)
    RadioButton paramSendPerson;
    @BindView(R.id.param_receive_person)
    RadioButton paramReceivePerson;
    @BindView(R.id.list_result)
    RecyclerView result;
    @BindView(R.id.state)
    MultiStateView state;

    /**
     * Read only by the keyboard search, so a search typed before any radio change queries the
     * sender address with type 1.
     */
    private int selectedParamId = R.id.param_send; //第一个radio按钮默认开始是选中发件地址

    SearchHistoryAdapter adapter;
    LoadMoreScrollListener scrollListener;

    /**
     * 0 means no field is chosen; 1 to 4 match the view types in SearchHistoryAdapter, so the
     * value decides both the row layout and the highlighted text.
     */
    int searchType = 0;//按键搜索

    //高亮显示关键词
    String sendKeyword = null;
    /**
     * After each search at most one of these four is non-null, and it is sent to the server in its
     * own parameter slot; loadMore sends the same four values, so later pages keep the last query.
     */
    String receiveKeyword = null;
    String sendPersonKeyword = null;//发件人
    String receivePersonKeyword = null;//收件人
    /**
     * The raw text of the last search; it is used as the highlight pattern for every bound row.
     */
    String keyword;


    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void initView() {

        //10001: 内容, 10003: 无结果, 10005: 未搜索
        state.addViewForStatus(10003, R.layout.state_view_search_empty);
        state.addViewForStatus(10005, R.layout.state_view_no_search);
        // The screen starts in the not-yet-searched state until the first response arrives.
        state.setViewState(10005);

        adapter = new SearchHistoryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        result.setLayoutManager(layoutManager);
        result.setAdapter(adapter);
        // The divider takes 60, scaled by AutoUtils to the screen width, and 0 as its settings.
        result.addItemDecoration(new DividerItemDecoration(this, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(60), 0));

        ((SimpleItemAnimator) result.getItemAnimator()).setSupportsChangeAnimations(false);

        // The listener supplies the page number; each page asks for 20 rows with the current
        // keyword fields and appends them, so the first page must come from a search that used
        // replaceItems.
        scrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void loadMore(int page) {
                getAppComponent().remoteServices().getDriverApi().searchOrderHistory(page, 20,
                        sendKeyword, receiveKeyword, sendPersonKeyword, receivePersonKeyword)
                        .compose(new ResponseTransformer<SearchHistory>())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ErrorSubscriber<SearchHistory>() {
                            @Override
                            public void onNext(SearchHistory searchHistory) {
                                super.onNext(searchHistory);
                                List<SearchHistory.DataBean> dataList = searchHistory.getData();
                                // Appending leaves the state view as it is, because the first page
                                // already chose between content and empty.
                                adapter.addItems(dataList);
                            }
                        });
            }
        };
        // All four buttons share one listener; a change reaches it for the button that turns off
        // as well as the one that turns on, and only the one that turns on runs a search.
        result.addOnScrollListener(scrollListener);

        paramSend.setOnCheckedChangeListener(this);
        paramReceive.setOnCheckedChangeListener(this);
        paramSendPerson.setOnCheckedChangeListener(this);
        paramReceivePerson.setOnCheckedChangeListener(this);

        // Pressing the keyboard's search key runs the same query as onCheckedChanged, using the
        // button that is checked now.
        editText.setOnEditorActionListener(SearchHistoryActivity.this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Bound to the cancel button through a debounced click listener, so rapid taps call finish
     * once.
     */
    @OnClick(R.id.btn_cancel)
    void cancel() {
        finish();
    }

    /**
     * Switching the field re-runs the search with the current text. Example: the text "abc" with
     * the receiver-person button checked sets only receivePersonKeyword to "abc" and searchType to
     * 4, so rows use the person layout with "abc" highlighted in the name.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The scroll listener is reset before the new first page, so its paging starts again
            // for the new query.
            scrollListener.reset();
            keyword = editText.getText().toString(); //拿到关键词做高亮显示
            selectedParamId = buttonView.getId();
            sendKeyword = null;
            receiveKeyword = null;
            sendPersonKeyword = null;
            receivePersonKeyword = null;
            switch (selectedParamId) {
                case R.id.param_send:
                    sendKeyword = keyword;
                    searchType = 1;
                    break;
                case R.id.param_receive:
                    receiveKeyword = keyword;
                    searchType = 2;
                    break;
                case R.id.param_send_person:
                    sendPersonKeyword = keyword;
                    searchType = 3;
                    break;
                case R.id.param_receive_person:
                    receivePersonKeyword = keyword;
                    searchType = 4;
                    break;
                default:
                    break;
            }
            // A final copy is needed by the anonymous subscriber, and it pins this request's type
            // even if another search changes searchType before the response arrives.
            final int type = searchType;

            // The network call runs on the io scheduler and the result is delivered on the main
            // thread, because the adapter and state view must be changed there.
            getAppComponent().remoteServices().getDriverApi().searchOrderHistory(1, 20,
                    sendKeyword, receiveKeyword, sendPersonKeyword, receivePersonKeyword)
                    .compose(new ResponseTransformer<SearchHistory>())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ErrorSubscriber<SearchHistory>() {
                        @Override
                        public void onNext(SearchHistory searchHistory) {
                            super.onNext(searchHistory);
                            List<SearchHistory.DataBean> dataList = searchHistory.getData();
                            adapter.replaceItems(dataList, type, keyword);
                            // A page of 0 rows switches to the no-result layout.
                            if (dataList.size() > 0) {
                                state.setViewState(10001);
                            } else {
                                state.setViewState(10003);
                            }
                        }
                    });
            // The keyboard is hidden once the request is sent, without waiting for the response.
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            scrollListener.reset();
            keyword = editText.getText().toString();
            // Set back to 0 first, so if no case matches the adapter gets type 0 and builds no
            // rows.
            searchType = 0;
            sendKeyword = null;
            receiveKeyword = null;
            sendPersonKeyword = null;
            receivePersonKeyword = null;
            switch (selectedParamId) {
                case R.id.param_send:
                    sendKeyword = keyword;
                    searchType = 1;
                    break;
                case R.id.param_receive:
                    receiveKeyword = keyword;
                    searchType = 2;
                    break;
                case R.id.param_send_person:
                    sendPersonKeyword = keyword;
                    searchType = 3;
                    break;
                case R.id.param_receive_person:
                    receivePersonKeyword = keyword;
                    searchType = 4;
                    break;
                default:
                    break;
            }
            final int type = searchType;

            getAppComponent().remoteServices().getDriverApi().searchOrderHistory(1, 20,
                    sendKeyword, receiveKeyword, sendPersonKeyword, receivePersonKeyword)
                    .compose(new ResponseTransformer<SearchHistory>())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ErrorSubscriber<SearchHistory>() {
                        @Override
                        public void onNext(SearchHistory searchHistory) {
                            super.onNext(searchHistory);
                            List<SearchHistory.DataBean> dataList = searchHistory.getData();
                            adapter.replaceItems(dataList, type, keyword);
                            if (dataList.size() > 0) {
                                state.setViewState(10001);
                            } else {
                                state.setViewState(10003);
                            }
                        }
                    });
            KeyboardUtils.hideSoftInput(this);
        }

        // Returning false leaves the action unconsumed, so the editor's default handling of the
        // key still runs.
        return false;
    }

}
