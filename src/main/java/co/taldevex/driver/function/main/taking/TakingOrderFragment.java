/*
 * Screen for taking orders: a work-status switch above a ViewPager of order pages, inside a
 * MultiStateView that swaps in rest, unverified, verification-in-progress and empty layouts.
 * initListeners registers those layouts and builds the confirm dialog. initData reads the user's
 * working and verification state, chooses what to show, and wires the switch to
 * presenter.toggleWorkStatus. Most EventBus events just ask the presenter to reload, and the
 * presenter calls back showOrders. The window is kept awake while this fragment is shown.
 */
package co.taldevex.driver.function.main.taking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.OrderChangedData;
import co.taldevex.driver.data.remote.model.OrderMinInfo;
import co.taldevex.driver.function.authentication.identity.IdentityInfoActivity;
import co.taldevex.driver.function.authentication.vehicle.VehicleInfoActivity;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.function.order.OrderDetailActivity;
import co.taldevex.driver.function.order.PopupOrderActivity;
import co.taldevex.driver.widget.ConfirmDialog;

import com.blankj.utilcode.utils.AppUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import timber.log.Timber;

import me.xdj.view.MultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TakingOrderFragment extends BaseFragment<TakingOrderPresenter> implements TakingOrderContract.View {
    @BindView(R.id.switch_status)
    SwitchButton switchStatus;
    @BindView(R.id.order_page_count)
    TextView orderPageCount;
    @BindView(R.id.order_count)
    TextView orderCount;
    @BindView(R.id.list_order)
    ViewPager listOrder;
    @BindView(R.id.container)
    MultiStateView container;
    @BindView(R.id.layout_order_count)
    LinearLayout layoutOrderCount;
    /**
     * Null until showOrders first runs, and replaced with a new instance on each call. The page
     * listener reads its count, which works only once an adapter has been set.
     */
    OrderPagerAdapter orderAdapter;
    /**
     * Built once in initListeners. Both the blocking touch listener and the NoticeEvent handler
     * call show on it, so neither may fire before initListeners has run.
     */
    ConfirmDialog confirmDialog;
    private TextView verifiedButton;

    public static TakingOrderFragment newInstance() {
        return new TakingOrderFragment();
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
    public void setSwitchChecked(boolean state) {
        // Uses the no-event setter so that restoring the switch after a failed status change does
        // not fire the checked-change listener and send another request.
        switchStatus.setCheckedNoEvent(state);
    }

    @Override
    public void setSwitchEnabled(boolean enable) {
        switchStatus.setEnabled(enable);
    }

    @Override
    public void showRestState() {
        // Unchecks the switch without animation or a listener callback. It then shows the layout
        // registered for 10005 (state_view_rest) and hides the count bar while keeping its space.
        switchStatus.setCheckedImmediatelyNoEvent(false);
        // 用户休息，没有订单
        container.setViewState(10005);
        layoutOrderCount.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_taking_order;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds a fresh component on each call, with this fragment as the module's view, so the
        // injected presenter is bound to this fragment instance.
        DaggerTakingOrderComponent.builder().appComponent(appComponent).taskingOrderModule(new TakingOrderModule(this)).build().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void showOrders(List<PagerOrderFragment> orders) {
        // A new adapter on each call, together with the adapter's POSITION_NONE, discards the old
        // pages and shows the fresh list from its first page.
        orderAdapter = new OrderPagerAdapter(getChildFragmentManager());
        orderAdapter.setOrders(orders);
        listOrder.setAdapter(orderAdapter);

        listOrder.setPageTransformer(false, new TranslationPageTransformer());
        // Keeps up to two pages on each side of the current one alive instead of the default one.
        listOrder.setOffscreenPageLimit(2);

        // For five orders, the count shows 5 and the page indicator starts at 1/5. With none, it
        // shows 0/0 and switches to the 10008 layout (state_view_order_empty).
        orderCount.setText(String.valueOf(orders.size()));
        if (orders.size() == 0) {
            orderPageCount.setText("0/" + orderAdapter.getCount());
            container.setViewState(10008);
        } else {
            orderPageCount.setText("1/" + orderAdapter.getCount());
            container.setViewState(10001);
        }
        layoutOrderCount.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Three cases. Not working shows the rest layout. Working but unverified locks the switch
        // and shows a verification prompt. Working and verified allows normal switching and loads
        // orders.
        if (presenter.isWorking()) {
            if (!presenter.isUserVerified()) {
                //Show Verify tip
                switchStatus.setText("接单中", "未认证");
                // Shown as off without calling the listener, even though the user's stored status
                // is working.
                switchStatus.setCheckedImmediatelyNoEvent(false);
                // Returning true consumes every touch, so the switch cannot be toggled and the
                // dialog opens instead.
                switchStatus.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 用户点击是弹框提示
                        confirmDialog.show();
                        return true;
                    }
                });
                container.setViewState(10006);
                // Depends on the layout registered for 10006 in initListeners, which must contain
                // btn_verified.
                verifiedButton = (TextView) container.getView(10006).findViewById(R.id.btn_verified);
                verifiedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateToVerification();
                    }
                });

                // Verification in progress unless a status is 0 or 9
                if (presenter.getIdentityStatus() != 0 && presenter.getVehicleStatus() != 0
                        && presenter.getIdentityStatus() != 9 && presenter.getVehicleStatus() != 9) {
                    // For example, identity 1 with vehicle 1 switches to the 10007 layout, while
                    // identity 0 with any vehicle status keeps the 10006 prompt.
                    container.setViewState(10007);
                }
            } else {
                switchStatus.setText("接单中", "休息中");
                switchStatus.setCheckedImmediatelyNoEvent(true);
                // Removes the blocking touch listener that an earlier unverified pass may have
                // set, since initData runs again on UpdateEvent.
                switchStatus.setOnTouchListener(null);
                presenter.loadTakingOrders();
            }
        } else {
            showRestState();
        }

        // Installed after the state calls above, all of which use no-event setters, so setting up
        // the switch never triggers a status request. Disabling the switch before the request
        // keeps further taps out until the presenter re-enables it in either callback.
        switchStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchStatus.setEnabled(false);
                presenter.toggleWorkStatus(isChecked);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Maps state codes to the layouts that initData, showOrders and showRestState later switch
        // to.
        container.addViewForStatus(10005, R.layout.state_view_rest);
        container.addViewForStatus(10006, R.layout.state_view_unverified);
        container.addViewForStatus(10007, R.layout.state_view_verified_progress);
        container.addViewForStatus(10008, R.layout.state_view_order_empty);

        listOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting index 2 of 5 orders shows 3/5.
                orderPageCount.setText((position + 1) + "/" + orderAdapter.getCount());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Ok closes the dialog and then opens verification. Cancel only closes it. A tap outside
        // does not dismiss it.
        confirmDialog = ConfirmDialog.builder(getActivity())
                .setOkListener(new ConfirmDialog.OkListener() {
                    @Override
                    public void onOkClick() {
                        confirmDialog.cancel();
                        navigateToVerification();
                    }
                })
                .setCancelListener(new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancelClick() {
                        confirmDialog.cancel();
                    }
                })
                .setBannerRes(R.mipmap.dialog_banner_safe)
                .setMessageOneText("您还未进行资质或车辆认证,")
                .setMessageOneColorRes(R.color.colorFont)
                .setMessageOneTextSize(48)
                .setMessageTwoText("无法抢单！")
                .setMessageTwoColorRes(R.color.colorFont)
                .setMessageTwoTextSize(48)
                .setCancelableOnTouchOutside(false)
                .setOkText("立刻认证")
                .setCancelText("暂不认证")
                .build();

    }

    @Subscribe
    public void returnOrder(EventTypes.ToggleEvent event) {
        presenter.loadTakingOrders();
    }

    @Subscribe
    public void updateOrder(EventTypes.SwitchEvent event) {
        presenter.loadTakingOrders();
    }

    @Subscribe
    public void takingOrderSuccess(EventTypes.PushEvent event) {
        presenter.loadTakingOrders();
    }

    @Subscribe
    public void ignoreOrder(EventTypes.DismissEvent event) {
        presenter.loadTakingOrders();
    }

    @Subscribe
    public void onUserStatusChanged(EventTypes.UpdateEvent event) {
        // Re-runs the whole state selection, including setting the switch listeners again. Orders
        // are reloaded only if the user is working and verified.
        initData();
    }

    @Subscribe
    public void orderStatusChanged(OrderChangedData event) {
        if (orderAdapter != null) {
        }
        presenter.loadTakingOrders();
    }

    @Subscribe
    public void popupOrder(OrderMinInfo event) {
        presenter.loadTakingOrders();
        // The popup opens only when four conditions hold: the stored flag and the system both
        // report the app in the foreground, this fragment is not hidden, and the top activity's
        // class is exactly MainActivity, not a subclass. The order list is reloaded either way.
        if (presenter.isAppForeground() && AppUtils.isAppForeground(getContext()) && !isHidden() && getAppComponent().activityStack().getCurrentActivity().getClass() == MainActivity.class) {
            PopupOrderActivity.start(getActivity(), event);
        }
    }

    @Subscribe
    public void openOrderDetail(EventTypes.TimeEvent event) {
        OrderDetailActivity.start(getActivity(), event.getTime());
    }

    @Subscribe
    public void showVerified(EventTypes.NoticeEvent event) {
        confirmDialog.show();
    }

    public void navigateToVerification() {
        // Identity is checked first. Any identity status other than 2, including -1 when there is
        // no user, opens the identity screen. Only when identity is 2 is the vehicle status
        // checked, and when both are 2 nothing opens. The status being acted on is passed as the
        // STATUS extra.
        if (presenter.getIdentityStatus() != 2) {
            Intent intent = new Intent(getContext(), IdentityInfoActivity.class);
            intent.putExtra("STATUS", presenter.getIdentityStatus());
            startActivity(intent);
        } else {
            if (presenter.getVehicleStatus() != 2) {
                Intent intent = new Intent(getContext(), VehicleInfoActivity.class);
                intent.putExtra("STATUS", presenter.getVehicleStatus());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate means events are still handled while the fragment is hidden or
        // paused, until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Timber.tag("TakingOrder").d("隐藏");
            // The flag belongs to the activity window, so hiding this tab lets the screen sleep
            // for the whole activity.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            Timber.tag("TakingOrder").d("显示");
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.tag(getClass().getSimpleName()).d("onResume");
        // Also set on resume while shown, because onHiddenChanged fires only on hide and show, not
        // when the activity returns.
        if (!isHidden()) getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
