/*
 * Shows the recruit list for one district, with All and Mine tabs, their counts and paged loading.
 * If the presenter reports an acceptable vehicle status, initData loads the supported cities, the
 * counts and the first page; otherwise it shows a verification prompt. The fields pageNo,
 * recruitType and districtNo hold the query state shared by all load calls. Tab clicks, city picks
 * and the cancel event reset pageNo to 1 before reloading. showRecruits replaces the list and
 * appendRecruits extends it, and each moves pageNo forward for the load-more callback. The
 * fragment is registered with EventBus from onCreate until onDestroy.
 */
package co.taldevex.driver.function.main.recruit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.Recruits;
import co.taldevex.driver.data.remote.model.SupportCity;
import co.taldevex.driver.function.authentication.vehicle.VehicleInfoActivity;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.function.main.recruit.contract.RecruitContract;
import co.taldevex.driver.function.main.recruit.presenter.RecruitPresenter;
import co.taldevex.driver.widget.TopOffsetDecoration;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 招募Fragment
 **/
public class RecruitFragment extends BaseFragment<RecruitPresenter> implements RecruitContract.RecruitView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btn_city)
    TextView btnCity;
    @BindView(R.id.text_all_count)
    TextView textAllCount;
    @BindView(R.id.text_my_count)
    TextView textMyCount;
    @BindView(R.id.btn_recruit_all)
    LinearLayout btnRecruitAll;
    @BindView(R.id.btn_recruit_my)
    LinearLayout btnRecruitMy;
    @BindView(R.id.recruit_list_history)
    RecyclerView historyList;
    @BindView(R.id.container)
    MultiStateView stateView;
    @BindView(R.id.verify_state_view)
    MultiStateView verify;

    /**
     * showRecruits sets this to 2 and appendRecruits increments it, so after page n arrives it
     * holds n+1 for onLoadMoreRequested.
     */
    private int pageNo = 1;//数据加载 起始页码
    private int recruitType = 1;//招募类型 1-全部 2-我的

    /**
     * Null until initListeners copies the presenter's activity district; it is passed unchanged to
     * every count and list load.
     */
    private String districtNo;
    RecruitAdapter adapter;

    public static RecruitFragment newInstance() {
        return new RecruitFragment();
    }

    /**
     * 招募取消事件
     */
    @Subscribe
    public void CancelEvent(EventTypes.BackEvent event) {
        // Reloads the counts and the first page with the current tab and district; every list
        // request uses a page size of 20.
        pageNo = 1;
        presenter.loadRecruitCount(districtNo);
        presenter.loadRecruits(recruitType, districtNo, pageNo, 20);
    }

    /**
     * The two switches run independently, so either tab id leaves exactly one button selected,
     * while any other id deselects both.
     */
    public void selectTab(int id) {

        switch (id) {
            case R.id.btn_recruit_all:
                btnRecruitAll.setSelected(true);
                break;
            default:
                btnRecruitAll.setSelected(false);
                break;
        }
        switch (id) {
            case R.id.btn_recruit_my:
                btnRecruitMy.setSelected(true);
                break;
            default:
                btnRecruitMy.setSelected(false);
                break;
        }
    }

    @Override
    public void showRecruitCount(int allCount, int myCount) {
        textAllCount.setText(String.valueOf(allCount));
        textMyCount.setText(String.valueOf(myCount));
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Passes this fragment as the view through RecruitModule; after inject the presenter field
        // is set.
        DaggerRecruitComponent
                .builder()
                .appComponent(appComponent)
                .recruitModule(new RecruitModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recruit;
    }

    @Override
    protected void initData() {
        if (presenter.isVehicleStatusOk()) {

            btnCity.setEnabled(true);
            verify.setViewState(10001);
            presenter.loadSupportCities();
            presenter.loadRecruitCount(districtNo);
            presenter.loadRecruits(recruitType, districtNo, pageNo, 20);
        } else {

            btnCity.setEnabled(false);
            verify.setViewState(10006);
            // Looks up the button inside the view that initListeners registers for state 10006.
            TextView verify_btn = (TextView) verify.getView(10006).findViewById(R.id.btn_verified);
            verify_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RecruitFragment.this.getContext(), VehicleInfoActivity.class);
                    // Passes the current vehicle status to the next screen as the STATUS extra.
                    intent.putExtra("STATUS", presenter.getVehicleStatus());
                    RecruitFragment.this.startActivity(intent);
                }
            });
            // Statuses 0 and 9 keep the 10006 prompt; any other value switches to the 10007 view,
            // while the click listener stays on the 10006 view.
            if (presenter.getVehicleStatus() != 0 && presenter.getVehicleStatus() != 9) {
                verify.setViewState(10007);
            }
        }

    }

    @Override
    protected void initListeners() {

        // Selects the All tab at start to match the initial recruitType of 1.
        btnRecruitAll.setSelected(true);

        // 10006: unverified, 10007: verification in progress
        verify.addViewForStatus(10006, R.layout.state_view_unverified);
        verify.addViewForStatus(10007, R.layout.state_view_verified_progress);

        // 10003: empty list
        stateView.addViewForStatus(10003, R.layout.state_view_recruit_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        historyList.setLayoutManager(layoutManager);
        historyList.addItemDecoration(new TopOffsetDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(2)));
        adapter = new RecruitAdapter();
        historyList.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the user scrolls near the end of historyList,
        // but only while load more is enabled.
        adapter.setOnLoadMoreListener(this, historyList);
        // Reads the clicked item by position from the adapter's current data and opens its detail
        // screen by recruit number.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Recruits.ItemRecruit recruit = (Recruits.ItemRecruit) baseQuickAdapter.getData().get(i);
            RecruitDetailActivity.start(getActivity(), recruit.getRecruitNo());
        });
        // Seeds the city label and the district used by later loads from the presenter's activity
        // district.
        btnCity.setText(presenter.getActivityDistrict());
        districtNo = presenter.getActivityDistrictNo();
    }

    @Override
    public void showRecruits(List<Recruits.ItemRecruit> recruits, int totalPages) {
        // Page 1 has just been shown, so the next load-more request asks for page 2; the adapter's
        // data is replaced, not appended.
        pageNo = 2;
        adapter.setNewData(recruits);
        // An empty result shows the 10003 view and returns early, leaving the load-more setting
        // unchanged.
        if (recruits.size() == 0) {
            stateView.setViewState(10003);
            return;
        }

        // Load more stays enabled only while the number of received items is below totalPages.
        if (recruits.size() >= totalPages) {
            adapter.setEnableLoadMore(false);
        } else
            adapter.setEnableLoadMore(true);

        stateView.setViewState(10001);
    }

    @Override
    public void appendRecruits(List<Recruits.ItemRecruit> recruits, int totalPages) {
        // pageNo advances before the checks, even when the returned page is empty.
        pageNo++;
        adapter.addData(recruits);
        // Loading stops once the total loaded item count reaches totalPages or a page comes back
        // empty; otherwise it stays on. loadMoreComplete then ends the current loading footer.
        if (adapter.getData().size() >= totalPages) {
            adapter.setEnableLoadMore(false);
        } else {
            if (recruits.size() == 0) {
                adapter.setEnableLoadMore(false);
            } else
                adapter.setEnableLoadMore(true);
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page held in pageNo with the current tab and district.
        presenter.loadRecruits(recruitType, districtNo, pageNo, 20);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoadError() {
        // A failed first load shows the same 10003 view as an empty list.
        stateView.setViewState(10003);
    }

    @Override
    public void showLoadMoreError() {
        // Marks the footer as failed and leaves the items already loaded in place.
        adapter.loadMoreFail();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so the @Subscribe methods
        // receive events only during the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUserStatusChanged(EventTypes.UpdateEvent event) {
        // Reruns initData so a changed vehicle status switches between the list and the
        // verification prompt; pageNo is not reset here.
        initData();
    }

    @OnClick({ R.id.btn_recruit_all, R.id.btn_recruit_my })
    public void onViewClicked(View view) {
        selectTab(view.getId());
        switch (view.getId()) {
            case R.id.btn_recruit_all:
                recruitType = 1;
                break;
            case R.id.btn_recruit_my:
                recruitType = 2;
                break;
            default:
                break;
        }
        // Switching tabs restarts paging; the list is requested before the counts.
        pageNo = 1;
        presenter.loadRecruits(recruitType, districtNo, pageNo, 20);
        presenter.loadRecruitCount(districtNo);
    }

    @OnClick(R.id.btn_city)
    public void selectedCity() {
        // Null cities means they have not been loaded; this branch starts loading them and shows a
        // warning toast instead of the picker.
        if (presenter.getCities() != null) {
            final OptionsPickerView pickerView;
            int selected = 0;
            ArrayList<String> cityNames = new ArrayList<>();
            for (int i = 0; i < presenter.getCities().size(); i++) {
                SupportCity city = presenter.getCities().get(i);
                cityNames.add(city.getActivitDistrict());
                // Preselects the city whose number matches districtNo. For example, a match on the
                // third city gives selected 2, no match leaves 0, and with several matches the
                // last one wins.
                if (districtNo != null && !districtNo.isEmpty() && districtNo.equals(city.getActivitDistrictNo())) {
                    selected = i;
                }
            }
            pickerView = new OptionsPickerView.Builder(getContext(), (options1, options2, options3, v) -> {
                // On confirm, updates the label and district, then reloads the counts and the
                // first page.
                pageNo = 1;
                btnCity.setText(cityNames.get(options1));
                // Reads the city list again at confirm time and indexes it with the position from
                // the name list built above.
                districtNo = presenter.getCities().get(options1).getActivitDistrictNo();
                presenter.loadRecruitCount(districtNo);
                presenter.loadRecruits(recruitType, districtNo, pageNo, 20);
            }).setTitleBgColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setSubmitColor(Color.WHITE)
                    .setContentTextSize(19)
                    .setTypeface(Typeface.MONOSPACE)
                    .setLineSpacingMultiplier(2f)
                    .setCyclic(false, false, false)
                    .setTextColorOut(ContextCompat.getColor(getContext(), R.color.colorGray))
                    .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setSelectOptions(0, 0)
                    .build();

            pickerView.setPicker(cityNames);
            // Overrides the builder's initial selection of 0 with the preselected city index.
            pickerView.setSelectOptions(selected);
            pickerView.show();
        } else {
            presenter.loadSupportCities();
            Toasty.warning(getContext(), "").show();
        }
    }
}
