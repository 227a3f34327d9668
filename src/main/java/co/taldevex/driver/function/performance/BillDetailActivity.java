/*
 * Shows a list of bill entries passed in through the launching Intent and opens an order's detail
 * when an entry is tapped. start packs the list and a title into extras, onCreate reads the list
 * back before the base setup runs, and initView picks the empty or filled state, sets the title
 * and binds the list to a vertical RecyclerView through PerformanceDetailAdapter.
 */
package co.taldevex.driver.function.performance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.PerformanceDataDetail;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.order.OrderDetailActivity;
import co.taldevex.driver.widget.DividerItemDecoration;

import com.blankj.utilcode.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

import me.xdj.view.MultiStateView;

public class BillDetailActivity extends BaseActivity {
    @BindView(R.id.bill_detail)
    RecyclerView billDetail;
    @BindView(R.id.container)
    MultiStateView stateView;
    private List<PerformanceDataDetail.DetailsBean> details;

    public static void start(Context context, List<PerformanceDataDetail.DetailsBean> details, String title) {
        Intent starter = new Intent(context, BillDetailActivity.class);
        // The cast requires the list's runtime class to implement Serializable, such as ArrayList;
        // any other list fails here with ClassCastException.
        starter.putExtra("details", (Serializable) details);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the list is already set for any view setup that call
        // triggers; it is null when the extra is absent.
        details = (List<PerformanceDataDetail.DetailsBean>) getIntent().getSerializableExtra("details");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        stateView.addViewForStatus(10003, R.layout.state_view_empty);
        setTitle(getIntent().getStringExtra("title"));
        // A null or empty list switches the state view to 10003, the status that was just
        // registered with the empty layout.
        if (details == null || details.size() == 0) {
            stateView.setViewState(10003);
        } else {
            stateView.setViewState(10001);
        }
        LinearLayoutManager manager = new LinearLayoutManager(Utils.getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        billDetail.setLayoutManager(manager);
        billDetail.addItemDecoration(new DividerItemDecoration(this, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(75), 0));
        PerformanceDetailAdapter adapter = new PerformanceDetailAdapter(details);
        // Bound before setEmptyView because the layout-id form of setEmptyView inflates the empty
        // view against the adapter's bound RecyclerView.
        adapter.bindToRecyclerView(billDetail);
        adapter.setEmptyView(R.layout.state_view_empty);
        billDetail.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                OrderDetailActivity.start(BillDetailActivity.this, quickAdapter.getItemId(i));
            }
        });
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }
}
