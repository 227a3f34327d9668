/*
 * Shows the detail screen for one delivery order and lets the driver act on it. initView reads the
 * order id from the intent and fetches the order. The response goes to bindOrderDetail, which
 * stores it in orderDetail and sets every view from the order and its status code. The click
 * handlers, the popup menu and the confirm dialogs all read that stored order and call the driver
 * API. After the pickup and completion calls succeed, the handlers change the stored status,
 * redraw the step bar through updateStatus and post an OrderChangedData event so other screens can
 * refresh.
 */
package co.taldevex.driver.function.order;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.MapLocation;
import co.taldevex.driver.data.local.model.OrderChangedData;
import co.taldevex.driver.data.remote.model.OrderDetail;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.map.MapActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.APIException;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.util.LatLngUtil;
import co.taldevex.driver.util.PermissionUtil;
import co.taldevex.driver.widget.ConfirmDialog;
import co.taldevex.driver.widget.DividerItemDecoration;
import co.taldevex.driver.widget.TopOffsetDecoration;
import co.taldevex.driver.widget.auto.AutoFlowLayout;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.utils.TimeUtils;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as the scroll view's callback target, so scrolling can slide the bottom action bar in
 * and out.
 */
public class OrderDetailActivity extends BaseActivity implements com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks {

    /**
     * One converter is shared by both map buttons. Each use must call coord() and then convert(),
     * because the converter keeps the last point that was set.
     */
    CoordinateConverter converter;
    /**
     * Stays null until the detail request returns. The menu and the price button check for null,
     * and every later handler reads the loaded order from here.
     */
    OrderDetail orderDetail;
    @BindView(R.id.btn_menu)
    Button btnMenu;
    @BindView(R.id.btn_order_detail_call_receive)
    ImageButton btnCallReceiver;
    @BindView(R.id.btn_order_detail_call_send)
    ImageButton btnCallSender;
    @BindView(R.id.btn_order_detail_map_send)
    ImageButton btnOrderDetailMapSend;
    @BindView(R.id.btn_order_detail_map_receive)
    ImageButton btnOrderDetailMapReceive;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollView;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.text_progress)
    TextView textProgress;
    @BindView(R.id.text_wait)
    TextView textWait;
    @BindView(R.id.text_finished)
    TextView textFinished;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.iv_wait)
    ImageView ivWait;
    @BindView(R.id.iv_finished)
    ImageView ivFinished;
    @BindView(R.id.text_order_detail_code)
    TextView textOrderDetailCode;
    @BindView(R.id.text_order_detail_distance)
    TextView textOrderDetailDistance;
    @BindView(R.id.distance)
    LinearLayout distance;
    @BindView(R.id.text_order_detail_type)
    TextView textOrderDetailType;
    @BindView(R.id.text_receiverName)
    TextView textReceiverName;
    // 收件人信息是否显示
    @BindView(R.id.receiverNameLayout)
    RelativeLayout receiveNameLayout;
    @BindView(R.id.text_order_detail_time)
    TextView textOrderDetailTime;
    @BindView(R.id.text_order_detail_send_address)
    TextView textOrderDetailSendAddress;
    @BindView(R.id.text_order_detail_send_name)
    TextView textOrderDetailSendName;
    @BindView(R.id.rv_receive_address)
    RecyclerView rvReceiveAddress;
    @BindView(R.id.text_order_detail_vanType)
    TextView textOrderDetailVanType;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.flowlayout)
    AutoFlowLayout flowLayout;
    @BindView(R.id.btn_price_detail)
    ImageView btnPriceDetail;
    @BindView(R.id.textRemarks)
    TextView textRemarks;
    @BindView(R.id.btn_finished)
    TextView btnFinished;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.pay_status)
    TextView payStatus;
    @BindView(R.id.payment)
    LinearLayout paymentView;
    @BindView(R.id.requireView)
    LinearLayout requireView;
    @BindView(R.id.republishView)
    LinearLayout republishView;
    @BindView(R.id.re_publish)
    TextView republish;
    @BindView(R.id.stepView)
    LinearLayout stepView;
    @BindView(R.id.other_info)
    LinearLayout otherInfo;


    /**
     * The dialogs are fields rather than locals because their own listeners dismiss them. The
     * listener is built before build() returns, so a local could not be read inside it, while the
     * field is set by the time a click comes.
     */
    ConfirmDialog finishDialog;
    ConfirmDialog errorDialog;
    ConfirmDialog completeDialog;
    ConfirmDialog priceDialog;
    /**
     * Both animator sets are kept so that starting one direction can cancel the other one mid-run.
     */
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;

    /**
     * The "orderId" extra key must match the key initView reads. If the key is missing, initView
     * falls back to id 0.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Slides the bottom bar back to translationY 0 from wherever it is now. For example, if a hide
     * stops halfway at 60 of 120 px, the show animates 60 to 0 over 100 ms.
     */
    private void showLayoutBottom() {
        //开始动画要先取消掉隐藏的动画
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        // Ignores repeated show requests while a show is still running, so the slide doesn't
        // restart from a half-way point on every gesture.
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        // A new set is built on each call because the start value is the bar's current offset,
        // which differs after a cancelled animation.
        showAnimator = new AnimatorSet();
        ObjectAnimator transY = ObjectAnimator.ofFloat(layoutBottom, "translationY",
                layoutBottom.getTranslationY(),
                0);
        ArrayList<Animator> arlAnim = new ArrayList<>();
        arlAnim.add(transY);
        showAnimator.setDuration(100);
        showAnimator.playTogether(arlAnim);
        showAnimator.start();
    }

    /**
     * Mirrors showLayoutBottom. It slides the bar down by its own height so that it leaves the
     * screen, starting from the current offset.
     */
    private void hideLayoutBottom() {
        //开始动画要先取消掉显示的动画
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        // A second hide request during a running hide is dropped, for the same reason as in
        // showLayoutBottom.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        hideAnimator = new AnimatorSet();
        // The target is read from getHeight() at call time. This works only once the bar has been
        // laid out, which is after the user can scroll.
        ObjectAnimator transY = ObjectAnimator.ofFloat(layoutBottom, "translationY",
                layoutBottom.getTranslationY(),
                layoutBottom.getHeight());
        ArrayList<Animator> arlAnim = new ArrayList<>();
        arlAnim.add(transY);
        hideAnimator.setDuration(100);
        hideAnimator.playTogether(arlAnim);
        hideAnimator.start();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    /**
     * Sets up the receive-address list and starts loading the order. Nothing is bound to the views
     * until the request succeeds.
     */
    @Override
    protected void initView() {

        // If the extra is missing, id 0 is requested. The method does no other check on the id.
        long id = getIntent().getLongExtra("orderId", 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvReceiveAddress.setLayoutManager(layoutManager);
        // Adds a top gap before each address row. The gap height is scaled from the layout's
        // design size by AutoUtils.
        rvReceiveAddress.addItemDecoration(new TopOffsetDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(30)));
        // The request runs on the IO scheduler and is delivered on the main thread, so
        // bindOrderDetail can touch views. The DESTROY binding stops delivery once the activity is
        // gone.
        getAppComponent().remoteServices().getDriverApi()
            .getOrderDetail(id).compose(new ResponseTransformer())
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new ErrorSubscriber() {
                @Override
                public void onNext(Object o) {
                    bindOrderDetail((OrderDetail) o);
                }

                @Override
                public void onError(Throwable t) {
                    // On error, the base subscriber does its usual handling only. The views keep
                    // their layout defaults, and orderDetail stays null.
                    super.onError(t);
                }
            });
    }

    @Override
    public void onScrollChanged(int scrollY, boolean isFirst, boolean isDragging) {

    }

    /**
     * An UP gesture hides the bottom bar and a DOWN gesture shows it again. Other states leave the
     * bar where it is.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (scrollState == ScrollState.UP) {
            hideLayoutBottom();
        } else if (scrollState == ScrollState.DOWN) {
            showLayoutBottom();
        }
    }


    /**
     * Fills all views from one order. Later steps in this method override earlier ones, so the
     * order of the blocks matters. The status switch shows buttons first, and the coordinate,
     * phone and replenish checks below may only hide them after it.
     */
    private void bindOrderDetail(final OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        // The step bar is drawn first from the status. The per-status button setup comes further
        // down.
        updateStatus(orderDetail.getOrderStatus());
        // 支付状态
        switch (orderDetail.getPayStatus()) {
            // Pay status 0 has two forms. With a use amount of 0, plain text is shown in the
            // normal font color. Otherwise the coupon text is shown in the red color. Pay status 1
            // shows the paid text, and any other value leaves the view unchanged.
            case 0:
                if (orderDetail.getUseAmount() == 0) {
                    payStatus.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorFont));
                    payStatus.setText("未支付（注意向客户收费）");
                } else {
                    payStatus.setTextColor(Color.parseColor("#fe625f"));
                    payStatus.setText("未支付（" + orderDetail.getCouponsContent() + "）");
                }
                break;
            case 1:
                payStatus.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorFont));
                payStatus.setText("已支付（无需向客户收费）");
                break;
        }
        // The scroll callbacks are attached only here, so the bottom bar can't animate before an
        // order is bound.
        scrollView.setScrollViewCallbacks(this);
        textOrderDetailCode.setText(String.valueOf(orderDetail.getOrderId()));
        // Distance is shown as given, with "km" added. For example, 12.5 becomes "12.5km".
        textOrderDetailDistance.setText(orderDetail.getDistance() + "km");
        // 收货地址
        ArrayList<String> receiveAddress = new ArrayList<>();
        // Only the address strings go into the list adapter. Names, phones and coordinates are
        // read again from the order wherever they are needed.
        for (OrderDetail
            .ReveiveAddressBean bean : orderDetail.getReceiveAddress()) {
            receiveAddress.add(bean.getAddress());
        }
        ReceiveAddressAdapter receiveAddressAdapter = new ReceiveAddressAdapter(OrderDetailActivity.this, receiveAddress);
        rvReceiveAddress.setAdapter(receiveAddressAdapter);
        // Dispatch type 1 may show the receiver row. Type 2 always hides it. Any other type leaves
        // the row's visibility and the type text as laid out.
        switch (orderDetail.getDispatchType()) {
            case 1:
                textOrderDetailType.setText("单点单");
                //收货人姓名和电话都为空时隐藏收货人此项
                if (orderDetail.getReceiveAddress() == null) {
                    receiveNameLayout.setVisibility(View.GONE);
                } else if (orderDetail.getReceiveAddress().size() > 0) {
                    // Reads the first receive address, which only this branch has.
                    textReceiverName.setText(orderDetail.getReceiveAddress().get(0).getName());
                    // The row is hidden only when both the name and the phone are null or empty. A
                    // non-empty name with a null phone still shows the row.
                    if ((orderDetail.getReceiveAddress().get(0).getName() == null ||
                        orderDetail.getReceiveAddress().get(0).getName().isEmpty())
                        && (orderDetail.getReceiveAddress().get(0).getPhone() == null ||
                        orderDetail.getReceiveAddress().get(0).getPhone().isEmpty())) {
                        receiveNameLayout.setVisibility(View.GONE);
                    } else {
                        receiveNameLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    receiveNameLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                receiveNameLayout.setVisibility(View.GONE);
                textOrderDetailType.setText("多点单");
                break;
        }

        // Sets the call, map, menu and bottom-bar visibility per status. Only status 2 shows the
        // menu button. Statuses 2 and 3 both show the bottom bar but with different button text.
        // Statuses 6 and 9, and any unlisted status, hide the bottom bar.
        switch (orderDetail.getOrderStatus()) {
            case 2:
                btnCallReceiver.setVisibility(View.VISIBLE);
                btnCallSender.setVisibility(View.VISIBLE);
                btnOrderDetailMapSend.setVisibility(View.VISIBLE);
                btnOrderDetailMapReceive.setVisibility(View.VISIBLE);
                btnFinished.setText("已取货");
                btnMenu.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                break;
            case 3:
                btnCallReceiver.setVisibility(View.VISIBLE);
                btnCallSender.setVisibility(View.VISIBLE);
                btnOrderDetailMapSend.setVisibility(View.VISIBLE);
                btnOrderDetailMapReceive.setVisibility(View.VISIBLE);
                btnFinished.setText("完成配送");
                btnMenu.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.VISIBLE);
                break;
            // Status 6 hides all actions. Its step bar is hidden as well, in updateStatus.
            case 6:
                btnCallReceiver.setVisibility(View.GONE);
                btnCallSender.setVisibility(View.GONE);
                btnOrderDetailMapSend.setVisibility(View.GONE);
                btnOrderDetailMapReceive.setVisibility(View.GONE);
                btnMenu.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                break;
            // 电话和地图显示，隐藏底部菜单栏
            case 9:
                btnCallReceiver.setVisibility(View.VISIBLE);
                btnCallSender.setVisibility(View.VISIBLE);
                btnOrderDetailMapSend.setVisibility(View.VISIBLE);
                btnOrderDetailMapReceive.setVisibility(View.VISIBLE);
                btnMenu.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                break;
            // Any status not listed above is treated the same as 6 for the buttons, but its step
            // bar is left visible.
            default:
                btnCallReceiver.setVisibility(View.GONE);
                btnCallSender.setVisibility(View.GONE);
                btnOrderDetailMapSend.setVisibility(View.GONE);
                btnOrderDetailMapReceive.setVisibility(View.GONE);
                btnMenu.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                break;
        }

        //发货地址没有坐标时隐藏导航
        if (orderDetail.getSendLatitude() == null || orderDetail.getSendLongitude() == null) {
            btnOrderDetailMapSend.setVisibility(View.GONE);
        }

        //判断收货人地址是否有问题
        if (orderDetail.getReceiveAddress().size() > 0) {
            for (OrderDetail.ReveiveAddressBean bean : orderDetail.getReceiveAddress()) {
                if (bean.getLatitude() == null || bean.getLongitude() == null) {
                    //收货地址没有坐标，隐藏导航
                    btnOrderDetailMapReceive.setVisibility(View.GONE);
                }
            }
            // Only the first receiver's phone decides the call button, which matches the call
            // handler that dials only entry 0.
            if (orderDetail.getReceiveAddress().get(0).getPhone() == null ||
                orderDetail.getReceiveAddress().get(0).getPhone().isEmpty()) {
                //收货人没有电话号码则隐藏电话按钮
                btnCallReceiver.setVisibility(View.GONE);
            }
        }

        // The use time is in milliseconds and is formatted as "yyyy-MM-dd HH:mm". Below, the total
        // price is formatted with two decimals, so 12.5 is shown as "￥12.50".
        textOrderDetailTime.setText(TimeUtils.millis2String(orderDetail.getUseTime(), "yyyy-MM-dd HH:mm"));
        textOrderDetailSendAddress.setText(orderDetail.getSendAddress());
        textOrderDetailSendName.setText(orderDetail.getSendName());
        // 车型
        textOrderDetailVanType.setText(orderDetail.getVehicleName());
        // 订单总价
        textPrice.setText("￥" + String.format(Locale.CHINA, "%.2f", orderDetail.getTotalPrice()));
        // A null or empty description shows the fixed placeholder text instead of leaving the
        // field blank.
        if (orderDetail.getDescription() != null && !orderDetail.getDescription().isEmpty()) {
            textRemarks.setText(orderDetail.getDescription());
        } else {
            textRemarks.setText("无");
        }
        // Other requirements arrive as one string split on "|". The pipe is escaped because split
        // takes a regex, where a bare | means alternation.
        if (orderDetail.getOtherRequire() != null) {
            String[] requires = orderDetail.getOtherRequire().split("\\|");
            for (String require : requires) {
                // Empty pieces are skipped. For example, "A||B" splits into "A", "" and "B" and
                // yields two tags.
                if (!require.isEmpty()) {
                    // Each tag is inflated without a parent, so the flow layout gives it its own
                    // layout params when it is added.
                    TextView tv = (TextView) LayoutInflater.from(getApplication())
                        .inflate(R.layout.item_require, null);
                    tv.setText(require);
                    flowLayout.addView(tv);
                }
            }
        }
        // 是否重发订单
        if (orderDetail.getReplenish() == 1) {
            // A replenish value of 1 hides payment, distance, requirements, price detail and every
            // call and map button, overriding the status setup above.
            paymentView.setVisibility(View.GONE);
            republish.setText("是");
            btnOrderDetailMapReceive.setVisibility(View.GONE);
            btnOrderDetailMapSend.setVisibility(View.GONE);
            btnCallSender.setVisibility(View.GONE);
            btnCallReceiver.setVisibility(View.GONE);
            requireView.setVisibility(View.GONE);
            btnPriceDetail.setVisibility(View.GONE);
            distance.setVisibility(View.GONE);
            paymentView.setVisibility(View.GONE);
        } else {
            republish.setText("否");
            republishView.setVisibility(View.GONE);
        }
    }

    /***
     * Update steps order status.
     */
    public void updateStatus(int status) {
        // Colors the two connector lines, the labels and the icons of the step bar. Status 2 greys
        // out both later steps, 3 highlights the first, and 9 highlights both. Status 6 hides the
        // bar, and other values leave it unchanged.
        switch (status) {
            case 2:
                line1.setBackgroundColor(Color.parseColor("#dfe1e7"));
                line2.setBackgroundColor(Color.parseColor("#dfe1e7"));
                textProgress.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
                textFinished.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
                ivProgress.setImageResource(R.mipmap.detail_ongoing__n);
                ivFinished.setImageResource(R.mipmap.detail_finish__n);
                break;
            case 3:
                line1.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecond));
                line2.setBackgroundColor(Color.parseColor("#dfe1e7"));
                textProgress.setTextColor(ContextCompat.getColor(this, R.color.colorSecond));
                textFinished.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
                ivProgress.setImageResource(R.mipmap.ic_order_detail_status_move);
                ivFinished.setImageResource(R.mipmap.detail_finish__n);
                break;
            case 9:
                line1.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecond));
                line2.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecond));
                textProgress.setTextColor(ContextCompat.getColor(this, R.color.colorSecond));
                textFinished.setTextColor(ContextCompat.getColor(this, R.color.colorSecond));
                ivProgress.setImageResource(R.mipmap.ic_order_detail_status_move);
                ivFinished.setImageResource(R.mipmap.ic_order_detail_status_finished);
                break;
            // Only this case changes the bar's visibility. None of the other cases sets it back to
            // visible.
            case 6:
                stepView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Opens a popup below the menu button with two actions. Each action then opens a reason
     * picker, calls the API with the chosen reason text and closes this screen on success.
     */
    @OnClick(R.id.btn_menu)
    void menu() {
        View view = getLayoutInflater().inflate(R.layout.pop_order_detail_menu, null);
        RecyclerView rvMenu = view.findViewById(R.id.menu_list);
        List<String> menu = new ArrayList<>();
        menu.add("取消订单");
        menu.add("返单");

        OrderMenuAdapter orderMenuAdapter = new OrderMenuAdapter(menu);
        rvMenu.setAdapter(orderMenuAdapter);
        rvMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMenu.addItemDecoration(new DividerItemDecoration(this, 0, 0));

        com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        // The popup width and x offset are scaled values from AutoUtils, so the popup lines up
        // across screen sizes.
        int popWidth = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(400);
        final PopupWindow pop = new PopupWindow(view, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is set together with outside-touchable, so a tap
        // outside the popup dismisses it on all API levels.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.update();
        // Dismissal, whether by an item click or by an outside tap, always restores full window
        // opacity. This undoes the dimming applied just after the popup is shown.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // The popup is shifted left by the scaled offset and up by 10 px relative to the menu
        // button's lower-left corner.
        int xOff = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(145);
        pop.showAsDropDown(btnMenu, -xOff, -10);
        setWindowAlpha(0.5f);
        orderMenuAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view,
                          int position) {
                // The popup closes before the picker opens, and its dismiss listener restores the
                // window opacity.
                pop.dismiss();
                // Position 0 is the first menu entry, the cancel action, and position 1 is the
                // second. The positions follow the order the strings were added to the list.
                switch (position) {
                    case 0:
                        final List<String> cancelReason = new ArrayList<>();
                        cancelReason.add("车型不符合客户需求");
                        cancelReason.add("客户已经找到车");
                        cancelReason.add("运费价格不合适");
                        // No picker opens until the order is loaded, because both API calls need
                        // its id.
                        if (orderDetail != null) {
                            //弹出对话框
                            final com.bigkoo.pickerview.OptionsPickerView picker = new com.bigkoo.pickerview.OptionsPickerView.Builder(OrderDetailActivity.this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int option1, int option2, int option3, View view) {
                                    // The picker has one column, so only option1 is used, as an
                                    // index into the reason list. The reason text itself is sent,
                                    // not its index.
                                    getAppComponent().remoteServices().getDriverApi()
                                        .cancelOrder(orderDetail.getOrderId(), cancelReason.get(option1))
                                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new ErrorSubscriber() {
                                            // After the base class's onNext, a successful cancel
                                            // posts a StatusEvent and closes the screen.
                                            public void onResponse(Response response) {
                                                super.onNext(response);
                                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.StatusEvent(true));
                                                finish();
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                onResponse((Response) o);
                                            }
                                        });
                                }
                            }).setTitleBgColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.colorPrimary))
                                .setSubmitColor(0xFFFFFFFF)
                                .setContentTextSize(19)
                                .setTypeface(Typeface.MONOSPACE)
                                .setLineSpacingMultiplier(2.0F)
                                .setCyclic(false, false, false)
                                .setTextColorOut(ContextCompat.getColor(OrderDetailActivity.this, R.color.colorGray))
                                .setTextColorCenter(ContextCompat.getColor(OrderDetailActivity.this, R.color.colorPrimary))
                                .setDividerColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.colorPrimary))
                                .setSelectOptions(0, 0)
                                .build();
                            // setSelectOptions(0, 0) above makes the wheel start on the first
                            // reason.
                            picker.setPicker(cancelReason);
                            picker.show();
                        }
                        break;
                    case 1:
                        final List<String> rePublishOrder = new ArrayList<>();
                        rePublishOrder.add("我接错了");
                        rePublishOrder.add("暂时联系不到客户");
                        rePublishOrder.add("运费价格不合适");
                        if (orderDetail != null) {
                            //弹出对话框
                            final com.bigkoo.pickerview.OptionsPickerView picker = new com.bigkoo.pickerview.OptionsPickerView.Builder(OrderDetailActivity.this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int option1, int option2, int option3, View view) {
                                    // The same flow as the cancel branch, but with its own reason
                                    // list and the freeOrder call.
                                    getAppComponent().remoteServices().getDriverApi()
                                        .freeOrder(orderDetail.getOrderId(), rePublishOrder.get(option1))
                                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new ErrorSubscriber() {
                                            public void onResponse(Response response) {
                                                super.onNext(response);
                                                // This branch posts a ToggleEvent rather than the
                                                // StatusEvent of the cancel branch, then closes the
                                                // screen.
                                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.ToggleEvent(true));
                                                finish();
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                onResponse((Response) o);
                                            }
                                        });
                                }
                            }).setTitleBgColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.colorPrimary))
                                .setSubmitColor(0xFFFFFFFF)
                                .setContentTextSize(19)
                                .setTypeface(Typeface.MONOSPACE)
                                .setLineSpacingMultiplier(2.0F)
                                .setCyclic(false, false, false)
                                .setTextColorOut(ContextCompat.getColor(OrderDetailActivity.this, R.color.colorGray))
                                .setTextColorCenter(ContextCompat.getColor(OrderDetailActivity.this, R.color.colorPrimary))
                                .setDividerColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.colorPrimary))
                                .setSelectOptions(0, 0)
                                .build();
                            picker.setPicker(rePublishOrder);
                            picker.show();
                        }
                        break;
                }
            }
        });

    }

    /**
     * Set window opacity.
     *
     * @param bgAlpha 0.0f to 1.0f
     */
    public void setWindowAlpha(float bgAlpha) {
        // The attributes must be written back through setAttributes for the new alpha to take
        // effect. For example, 0.5 dims the whole window to half opacity while the popup is up.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The converter is created after super.onCreate and set to take Baidu-type coordinates. The
     * map buttons convert order coordinates to the map SDK's type before opening the map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.BAIDU);
    }

    /**
     * Handles the price detail, map, call and status-action buttons. Several branches read
     * orderDetail directly, and the buttons they serve are shown or hidden by bindOrderDetail.
     */
    @OnClick({R.id.btn_price_detail, R.id.btn_order_detail_map_send,
        R.id.btn_order_detail_call_send, R.id.btn_order_detail_map_receive,
        R.id.btn_order_detail_call_receive, R.id.btn_finished})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_price_detail:
                if (orderDetail != null) {
                    // Builds the two-line fee breakdown. For example, a start mileage of 5 and a
                    // start price of 30 give "起步价(含5公里):￥30.00", then the beyond mileage and the
                    // extra price on the next line.
                    String message = "起步价(含" + orderDetail.getStartMileage() + "公里):￥" + String.format(Locale.CHINA, "%.2f", orderDetail.getStartPrice()) +
                        "\n\n超里程价(超出" + orderDetail.getBeyondMileage() + "公里):￥" + String.format(Locale.CHINA, "%.2f", orderDetail.getMorePrice());
                    priceDialog = ConfirmDialog.builder(this)
                        .setOkListener(new ConfirmDialog.OkListener() {
                            @Override
                            public void onOkClick() {
                                priceDialog.cancel();
                            }
                        })
                        .setBannerRes(R.mipmap.dialog_banner_remind)
                        .setMessageOneVisibility(View.GONE)
                        .setMessageTwoText(message)
                        .setMessageTwoColorRes(R.color.colorGray)
                        .setMessageTwoTextSize(44)
                        .setSubContent("(不含路桥、停车及搬运等费用)")
                        .setSubContentColor("#ff1e19")
                        .setSubContentSize(42)
                        .setCancelVisibility(View.GONE)
                        .setOkText("我知道了")
                        .build();
                    priceDialog.show();
                }
                break;
            case R.id.btn_order_detail_map_send:
                // The send coordinates are parsed from strings, converted from the Baidu type and
                // passed to the map screen together with the send address.
                converter.coord(new LatLng(Double.parseDouble(orderDetail.getSendLatitude()),
                    Double.parseDouble(orderDetail.getSendLongitude())));
                LatLng latLng = converter.convert();
                MapLocation location = new MapLocation(orderDetail.getSendAddress(), LatLngUtil.toLatLonPoint(latLng));
                MapActivity.startWithLocation(this, location);
                break;
            case R.id.btn_order_detail_call_send:
                // The call only starts for a non-null, non-empty sender phone. Otherwise the tap
                // does nothing.
                if (orderDetail.getSendPhone() != null && !orderDetail.getSendPhone().isEmpty()) {
                    // ACTION_CALL dials straight away instead of opening the dialer, so the
                    // call-phone permission is requested first. A denial silently does nothing.
                    PermissionUtil.requestCallPhonePermission(new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                // Any exception while starting the call, such as no app handling
                                // the intent, shows the toast instead of crashing.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderDetail.getSendPhone()));//直接拨打电话
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(OrderDetailActivity.this, "未找到拨号应用", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, new com.tbruyelle.rxpermissions.RxPermissions(this));
                }

                break;
            case R.id.btn_order_detail_map_receive:
                ArrayList<MapLocation> locations = new ArrayList<>();
                // Each address is converted in list order with the shared converter, so the route
                // stops keep the order of the receive list.
                for (OrderDetail.ReveiveAddressBean receiveAddressBean : orderDetail.getReceiveAddress()) {
                    converter.coord(new LatLng(Double.parseDouble(receiveAddressBean.getLatitude()),
                        Double.parseDouble(receiveAddressBean.getLongitude())));
                    locations.add(new MapLocation(receiveAddressBean.getAddress(), LatLngUtil.toLatLonPoint(converter.convert())));
                }
                // Without a receive address there is no route to show.
                if (locations.size() > 0) {
                    MapActivity.startWithRoute(this, locations);
                }
                break;
            case R.id.btn_order_detail_call_receive:
                // Dials the first receiver only, and only when there is one and its phone is non-null.
                if (!orderDetail.getReceiveAddress().isEmpty() && orderDetail.getReceiveAddress().get(0) != null && orderDetail.getReceiveAddress().get(0).getPhone() != null) {
                    // After the permission is granted, the first receiver's phone is read again
                    // from the order, so it uses the current stored order.
                    PermissionUtil.requestCallPhonePermission(new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                                    orderDetail.getReceiveAddress().get(0).getPhone()));//直接拨打电话
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(OrderDetailActivity.this, "未找到拨号应用", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, new com.tbruyelle.rxpermissions.RxPermissions(this));
                }
                break;
            case R.id.btn_finished:
                // Only statuses 2 and 3 react to this button. Other statuses do nothing, and
                // bindOrderDetail hides the bottom bar for them anyway.
                switch (orderDetail.getOrderStatus()) {
                    // Status 2 asks the driver to confirm pickup. On success, the order moves to
                    // status 3 in place without reloading.
                    case 2:
                        //确认取货
                        finishDialog = ConfirmDialog.builder(OrderDetailActivity.this)
                            .setOkListener(new ConfirmDialog.OkListener() {
                                @Override
                                public void onOkClick() {
                                    // Unlike the menu actions, this call is bound to DESTROY, so a
                                    // late response can't touch the views of a destroyed screen.
                                    getAppComponent().remoteServices().getDriverApi()
                                        .takeGoods(orderDetail.getOrderId())
                                        .subscribeOn(rx.schedulers.Schedulers.io())
                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .compose(OrderDetailActivity.this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new ErrorSubscriber() {
                                            // Applies the same visibility set as bindOrderDetail's
                                            // status 3 case. It doesn't repeat the coordinate,
                                            // phone or replenish checks that bindOrderDetail makes
                                            // after its switch.
                                            public void onResponse(Response response) {
                                                super.onNext(response);
                                                btnCallReceiver.setVisibility(View.VISIBLE);
                                                btnCallSender.setVisibility(View.VISIBLE);
                                                btnOrderDetailMapSend.setVisibility(View.VISIBLE);
                                                btnOrderDetailMapReceive.setVisibility(View.VISIBLE);
                                                btnFinished.setText("完成配送");
                                                btnMenu.setVisibility(View.GONE);
                                                layoutBottom.setVisibility(View.VISIBLE);

                                                // The status is changed locally before updateStatus
                                                // and the event, so both see status 3.
                                                orderDetail.setOrderStatus(3);
                                                updateStatus(orderDetail.getOrderStatus());
                                                //更新后的订单状态
                                                org.greenrobot.eventbus.EventBus.getDefault().post(new OrderChangedData(orderDetail.getOrderId(), orderDetail.getOrderStatus()));
                                                // The pickup dialog closes only on success. On an
                                                // error it stays open, and the driver can retry or
                                                // cancel.
                                                finishDialog.dismiss();
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                onResponse((Response) o);
                                            }
                                        });
                                }
                            })
                            .setCancelListener(new ConfirmDialog.CancelListener() {
                                @Override
                                public void onCancelClick() {
                                    finishDialog.dismiss();
                                }
                            })
                            .setBannerRes(R.mipmap.dialog_banner_remind)
                            .setMessageTwoText("确认已取货？")
                            .setMessageTwoColorRes(R.color.colorFont)
                            .setMessageTwoTextSize(52)
                            .setCancelVisibility(View.VISIBLE)
                            .setOkText("已取货")
                            .setCancelText("未取货")
                            .build();
                        finishDialog.show();
                        break;
                    // Status 3 asks the driver to confirm delivery. The dialog's sub-text tells
                    // the driver whether to collect payment.
                    case 3:
                        //确认完成配送
                        String chargeHint = "";
                        // Pay status 0 with a use amount of 0 gives the collect-cash hint. A
                        // non-zero amount shows the coupon text instead, and pay status 1 gives
                        // the paid hint. Any other value leaves the hint empty.
                        switch (orderDetail.getPayStatus()) {//根据支付状态提示收费方式
                            case 0:
                                if (orderDetail.getUseAmount() == 0) {//未用券则提示收取现金
                                    chargeHint = "请向客户收取现金";
                                } else {//用券则显示优惠内容
                                    chargeHint = orderDetail.getCouponsContent();
                                }
                                break;
                            case 1://客户微信支付，运输员无需收现金
                                chargeHint = "客户已微信支付";
                                break;
                        }
                        // The completion dialog sends finishOrder. On success the order becomes
                        // status 9, and an APIException opens a separate error dialog.
                        completeDialog = ConfirmDialog.builder(OrderDetailActivity.this)
                            .setOkListener(new ConfirmDialog.OkListener() {
                                @Override
                                public void onOkClick() {
                                    getAppComponent().remoteServices().getDriverApi()
                                        .finishOrder(orderDetail.getOrderId())
                                        .subscribeOn(rx.schedulers.Schedulers.io())
                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .compose(OrderDetailActivity.this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new ErrorSubscriber() {
                                            // After the base class's onNext, success hides the
                                            // bottom bar, sets status 9, redraws the step bar and
                                            // posts the new status.
                                            public void onResponse(Response response) {
                                                super.onNext(response);
                                                completeDialog.cancel();
                                                btnCallReceiver.setVisibility(View.VISIBLE);
                                                btnCallSender.setVisibility(View.VISIBLE);
                                                btnOrderDetailMapSend.setVisibility(View.VISIBLE);
                                                btnOrderDetailMapReceive.setVisibility(View.VISIBLE);
                                                btnMenu.setVisibility(View.GONE);
                                                layoutBottom.setVisibility(View.GONE);
                                                orderDetail.setOrderStatus(9);
                                                updateStatus(orderDetail.getOrderStatus());
                                                //更新后的订单状态
                                                org.greenrobot.eventbus.EventBus.getDefault().post(new OrderChangedData(orderDetail.getOrderId(), orderDetail.getOrderStatus()));
                                            }

                                            // Runs after completeDialog has already closed, so the
                                            // error is shown in a dialog of its own.
                                            @Override
                                            public void onError(final Throwable t) {
                                                // Only an APIException opens the error dialog. Other
                                                // errors go to ErrorSubscriber's own handling.
                                                if (t instanceof APIException) {
                                                    final APIException exception = (APIException) t;
                                                    String message = "";
                                                    // One specific API code gets a fixed message. Any
                                                    // other code shows the exception's own display
                                                    // message.
                                                    if (exception.getCode().equals("100310")) {
                                                        message = "你还没完成全部配送";
                                                    } else message = exception.getDisplayMessage();
                                                    // The OK button only closes the error dialog. The
                                                    // cancel button starts the call flow to the fixed
                                                    // number below and then closes it.
                                                    errorDialog = ConfirmDialog.builder(OrderDetailActivity.this)
                                                        .setOkListener(new ConfirmDialog.OkListener() {
                                                            @Override
                                                            public void onOkClick() {
                                                                errorDialog.cancel();
                                                            }
                                                        })
                                                        .setCancelListener(new ConfirmDialog.CancelListener() {
                                                            @Override
                                                            public void onCancelClick() {
                                                                // The permission request is started and the dialog
                                                                // is cancelled at once, without waiting for the
                                                                // grant. The call, if any, happens later in
                                                                // onGranted.
                                                                PermissionUtil.requestCallPhonePermission(new PermissionUtil.PermissionCallback() {
                                                                    @Override
                                                                    public void onGranted() {
                                                                        try {
                                                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));//直接拨打客服电话
                                                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                            startActivity(intent);
                                                                        } catch (Exception e) {
                                                                            Toast.makeText(OrderDetailActivity.this, "未找到拨号应用", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onDenied() {

                                                                    }
                                                                }, new com.tbruyelle.rxpermissions.RxPermissions(OrderDetailActivity.this));
                                                                errorDialog.cancel();
                                                            }
                                                        })
                                                        .setBannerRes(R.mipmap.dialog_banner_remind)
                                                        .setMessageTwoText(message)
                                                        .setMessageTwoColor("#ff1e19")
                                                        .setMessageTwoTextSize(52)
                                                        .setSubContent("（如有问题请联系客服）")
                                                        .setSubContentColorRes(R.color.colorFont)
                                                        .setSubContentSize(46)
                                                        .setCancelVisibility(View.VISIBLE)
                                                        .setOkText("我知道了")
                                                        .setCancelText("联系客服")
                                                        .build();
                                                    errorDialog.show();
                                                } else {
                                                    super.onError(t);
                                                }
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                onResponse((Response) o);
                                            }
                                        });
                                    // The completion dialog closes as soon as the request is
                                    // subscribed, before any response arrives.
                                    completeDialog.cancel();
                                }
                            })
                            .setCancelListener(new ConfirmDialog.CancelListener() {
                                @Override
                                public void onCancelClick() {
                                    completeDialog.cancel();
                                }
                            })
                            .setBannerRes(R.mipmap.dialog_banner_remind)
                            .setMessageTwoText("确定完成配送？")
                            .setMessageTwoColorRes(R.color.colorFont)
                            .setMessageTwoTextSize(52)
                            .setSubContent(chargeHint)
                            .setSubContentColorRes(R.color.colorAccent)
                            .setSubContentSize(40)
                            .setCancelVisibility(View.VISIBLE)
                            .setOkText("完成")
                            .setCancelText("取消")
                            .build();
                        completeDialog.show();
                        break;
                }
                break;
        }
    }

    /**
     * Binds each menu string into the row's name view and scales the row and its text with
     * AutoUtils. The list order sets the click positions that menu() switches on.
     */
    class OrderMenuAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {
        public OrderMenuAdapter(@Nullable List<String> data) {
            super(R.layout.item_order_detail_menu, data);
        }

        /**
         * Called for each visible row. Sizes are applied on each bind because rows are recycled.
         */
        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, String item) {
            helper.setText(R.id.name, item);
            com.zhy.autolayout.utils.AutoUtils.autoSize(helper.getConvertView());
            com.zhy.autolayout.utils.AutoUtils.autoTextSize(helper.getView(R.id.name));
        }

    }
}
