/*
 * Shows one open order to a driver and lets the driver take it. initView reads the order id from
 * the intent and fetches the order detail on an IO thread. On the main thread it fills every view
 * and stores the result in orderDetail. The take button, the two map buttons and the price link
 * all read that shared field, so they do real work only after the fetch has succeeded. Taking the
 * order calls receiveOrder and then shows a success or failure dialog, and both dialogs end this
 * screen. The map buttons pass each stored coordinate through the shared converter before opening
 * MapActivity.
 */
package co.taldevex.driver.function.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.MapLocation;
import co.taldevex.driver.data.remote.model.TakingOrderDetail;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.map.MapActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.APIException;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.util.LatLngUtil;
import co.taldevex.driver.widget.ConfirmDialog;
import co.taldevex.driver.widget.DebouncedClickListener;
import co.taldevex.driver.widget.TopOffsetDecoration;
import co.taldevex.driver.widget.auto.AutoFlowLayout;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.utils.TimeUtils;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * View fields are filled by TakingOrderDetailActivity_ViewBinding and set back to null on unbind,
 * so they are only usable between those two points.
 */
public class TakingOrderDetailActivity extends BaseActivity {
    @BindView(R.id.text_order_detail_code)
    TextView textOrderDetailCode;
    @BindView(R.id.text_order_detail_distance)
    TextView textOrderDetailDistance;
    @BindView(R.id.text_order_detail_type)
    TextView textOrderDetailType;
    @BindView(R.id.text_order_detail_time)
    TextView textOrderDetailTime;
    @BindView(R.id.text_order_detail_van_type)
    TextView textOrderDetailVanType;
    @BindView(R.id.btn_order_detail_map_send)
    ImageButton btnOrderDetailMapSend;
    @BindView(R.id.text_order_detail_send_address)
    TextView textOrderDetailSendAddress;
    @BindView(R.id.text_order_detail_send_name)
    TextView textOrderDetailSendName;
    @BindView(R.id.btn_order_detail_map_receive)
    ImageButton btnOrderDetailMapReceive;
    @BindView(R.id.text_order_detail_remarks)
    TextView textRemarks;
    @BindView(R.id.text_order_detail_money)
    TextView money;
    @BindView(R.id.rv_receive_address)
    RecyclerView rvReceiveAddress;
    @BindView(R.id.layout_receive_name_content)
    LinearLayout receiveNameLayout;
    @BindView(R.id.text_detail_receive_name)
    TextView textReceiverName;
    @BindView(R.id.flow_markers)
    AutoFlowLayout flowLayout;
    @BindView(R.id.text_order_detail_pay_status)
    TextView payStatus;
    @BindView(R.id.btn_take_order)
    TextView takeOrder;
    @BindView(R.id.layoutPrice)
    RelativeLayout layoutPrice;

    /**
     * Stays null until the fetch in initView delivers onNext; the take button and price link check
     * for null before acting.
     */
    TakingOrderDetail orderDetail;
    /**
     * Each dialog is kept in a field so that its own button listeners can reach it and cancel it.
     */
    ConfirmDialog takeSuccessDialog;
    ConfirmDialog takeFailDialog;
    /**
     * One converter serves every point on this screen; each coord() call must be followed by its
     * convert() before the next point is set.
     */
    CoordinateConverter converter;

    ConfirmDialog priceDialog;

    /**
     * Stores the id under "orderId", the same key initView reads back, where a missing extra falls
     * back to 0.
     */
    public static void start(Context context, long orderId) {
        Intent starter = new Intent(context, TakingOrderDetailActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taking_order_detail;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order coordinates come in Baidu's system and are converted for the map
        converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.BAIDU);
    }

    @Override
    protected void initView() {
        long orderId = getIntent().getLongExtra("orderId", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvReceiveAddress.setLayoutManager(layoutManager);
        // The gap between address rows is 30 units scaled to the screen height by AutoUtils.
        rvReceiveAddress.addItemDecoration(new TopOffsetDecoration(AutoUtils.getPercentHeightSize(30)));

        // ResponseTransformer unwraps the API response before the work is moved off the main
        // thread. bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed,
        // so onNext never touches views that have been unbound.
        getAppComponent().remoteServices().
                getDriverApi().getTakingOrderDetail(orderId).compose(new ResponseTransformer()).
                subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ErrorSubscriber<TakingOrderDetail>() {
            @Override
            public void onNext(TakingOrderDetail orderDetail) {
                super.onNext(orderDetail);
                // Stored for the click handlers, which have no other access to the loaded order.
                TakingOrderDetailActivity.this.orderDetail = orderDetail;

                // Pay status 0 is unpaid and 1 is paid; any other value leaves the text as the
                // layout defines it.
                switch (orderDetail.getPayStatus()) {
                    case 0:
                        // If getUseAmount() is 0, the plain unpaid note is shown in the normal
                        // font colour; otherwise the coupon content is shown inside the unpaid
                        // note in red.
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

                textOrderDetailCode.setText(String.valueOf(orderDetail.getOrderId()));
                textOrderDetailDistance.setText(String.valueOf(orderDetail.getDistance()) + "km");

                // Addresses keep the server's order, so the list rows match the order of stops.
                ArrayList<String> addresses = new ArrayList<>();
                for (TakingOrderDetail.ReceiveAddressBean bean:orderDetail.getReceiveAddress()){
                    addresses.add(bean.getAddress());
                }
                ReceiveAddressAdapter receiveAddressAdapter = new ReceiveAddressAdapter(TakingOrderDetailActivity.this, addresses);
                rvReceiveAddress.setAdapter(receiveAddressAdapter);

                // Type 1 shows the first receiver's name, which needs the address list to have at
                // least one entry. Type 2 hides the name row. Any other type leaves both the type
                // text and the row unchanged.
                switch (orderDetail.getDispatchType()) {

                    case 1:
                        textOrderDetailType.setText("单点单");
                        textReceiverName.setText(orderDetail.getReceiveAddress().get(0).getName());
                        receiveNameLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        textOrderDetailType.setText("多点单");
                        receiveNameLayout.setVisibility(View.GONE);
                        break;
                }

                // The time arrives in epoch milliseconds and is shown to the minute, e.g.
                // "2000-01-02 08:30".
                textOrderDetailTime.setText(TimeUtils.millis2String(orderDetail.getUseTime(), "yyyy-MM-dd HH:mm"));
                textOrderDetailSendAddress.setText(orderDetail.getSendAddress());
                textOrderDetailSendName.setText(orderDetail.getSendName());
                textOrderDetailVanType.setText(orderDetail.getVehicleName());

                // A null or empty description shows a placeholder instead of a blank row.
                if (orderDetail.getDescription()== null || orderDetail.getDescription().isEmpty()) {
                    textRemarks.setText("无");
                } else {
                    textRemarks.setText(orderDetail.getDescription());
                }

                // This runs after the dispatch-type switch, so it overrides the row that type 1
                // made visible whenever the first receiver has no name. The size check keeps
                // get(0) from running on an empty list.
                if (orderDetail.getReceiveAddress().size() > 0 &&
                        (orderDetail.getReceiveAddress().get(0).getName() == null ||
                        orderDetail.getReceiveAddress().get(0).getName().isEmpty())) {
                    receiveNameLayout.setVisibility(View.GONE);
                }


                // The split uses an escaped "|" because split takes a regex. For example, "A||B"
                // gives "A", "", "B", and the empty piece is skipped, leaving two tags.
                for (String s : orderDetail.getOtherRequire().split("\\|")) {
                    if (!s.isEmpty()) {
                        TextView textView = (TextView) LayoutInflater.from(TakingOrderDetailActivity.this.getApplication()).inflate(R.layout.item_require, null);
                        textView.setText(s);
                        flowLayout.addView(textView);
                    }
                }

                // Give the price area more room for totals of 1000 and above
                if (orderDetail.getOrderTotalPrice() >= 1000) {
                    // The weights split the bottom bar into tenths: a total of 1280.00 gets 6/10
                    // for the price and 4/10 for the button, and 999.99 gets an even 5/5.
                    layoutPrice.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 6));
                    takeOrder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4));
                } else {
                    layoutPrice.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5));
                    takeOrder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5));
                }

                // The total is always shown with two decimals, e.g. 12.5 becomes "12.50".
                money.setText(String.format(Locale.CHINA, "%.2f", orderDetail.getOrderTotalPrice()));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });

        // Clicks made before the detail has loaded are ignored by the null check, and
        // DebouncedClickListener filters rapid repeats.
        takeOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (orderDetail != null) {
                    getAppComponent().remoteServices().getDriverApi()
                            .receiveOrder(orderDetail.getOrderId()).
                            subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .compose(TakingOrderDetailActivity.this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new ErrorSubscriber<Response>() {
                                @Override
                                public void onNext(Response response) {
                                    // The take is announced on the default EventBus before the
                                    // dialog opens.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.PushEvent());
                                    // The dialog cannot be dismissed by back or an outside touch,
                                    // so one of its buttons must be pressed. Both buttons finish
                                    // this screen, and OK also opens OrderDetailActivity for the
                                    // same order id.
                                    takeSuccessDialog = ConfirmDialog.builder(TakingOrderDetailActivity.this)
                                            .setOkListener(new ConfirmDialog.OkListener() {
                                                @Override
                                                public void onOkClick() {
                                                    finish();
                                                    OrderDetailActivity.start(TakingOrderDetailActivity.this, orderDetail.getOrderId());
                                                    takeSuccessDialog.cancel();
                                                }
                                            })
                                            .setCancelListener(new ConfirmDialog.CancelListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    finish();
                                                    takeSuccessDialog.cancel();
                                                }
                                            }).setBannerRes(R.mipmap.dialog_banner_remind)
                                            .setMessageOneText("抢单成功").setMessageOneColorRes(R.color.colorSecond)
                                            .setMessageOneTextSize(52).setIconRes(R.mipmap.pic_smile)
                                            .setMessageTwoText("请及时联系发货方").setMessageTwoColorRes(R.color.colorGray)
                                            .setMessageTwoTextSize(46).setCancelable(false)
                                            .setOkText("确定").setCancelText("取消").build();
                                    takeSuccessDialog.show();
                                }

                                @Override
                                public void onError(Throwable t) {

                                    // Only an APIException gets the failure dialog, which shows
                                    // the server's display message and posts a SwitchEvent. Any
                                    // other error falls back to ErrorSubscriber's default
                                    // handling.
                                    if (t instanceof APIException) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.SwitchEvent());
                                        String message = ((APIException) t).getDisplayMessage();
                                        takeFailDialog = ConfirmDialog.builder(TakingOrderDetailActivity.this)
                                                .setOkListener(new ConfirmDialog.OkListener() {
                                                    @Override
                                                    public void onOkClick() {
                                                        takeFailDialog.cancel();
                                                        finish();
                                                    }
                                                })
                                                .setBannerRes(R.mipmap.dialog_banner_remind)
                                                .setCancelVisibility(View.GONE)
                                                .setMessageOneText("抢单失败").setMessageOneColorRes(R.color.colorAccent)
                                                .setMessageOneTextSize(52).setIconRes(R.mipmap.pic_cry)
                                                .setMessageTwoText(message).setMessageTwoColorRes(R.color.colorGray)
                                                .setMessageTwoTextSize(46).setCancelable(false)
                                                .setOkText("确定").build();
                                        takeFailDialog.show();
                                    } else {
                                        super.onError(t);
                                    }
                                }
                            });

                }
            }
        });
    }

    /**
     * Handles the three click targets wired by the binding class: the sender map, the receiver
     * route and the price breakdown.
     */
    @OnClick({R.id.btn_order_detail_map_send, R.id.btn_order_detail_map_receive,R.id.text_price_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail_map_send:
                try {
                    // Coordinates arrive as strings. A parse failure, or a null orderDetail before
                    // loading, throws and is caught below, where it is only logged and no map
                    // opens.
                    final double sendLat = Double.parseDouble(orderDetail.getSendLatitude());
                    final double sendLng = Double.parseDouble(orderDetail.getSendLongitude());
                    // Sets the point as the converter's input; convert() on the next line returns
                    // it in the map's coordinate system.
                    converter.coord(new LatLng(sendLat, sendLng));
                    MapActivity.startWithLocation(this,
                            new MapLocation(orderDetail.getSendAddress(), LatLngUtil.toLatLonPoint(converter.convert())));
                } catch (Exception e) {
                    timber.log.Timber.tag(getClass().getSimpleName()).e(e.getMessage());
                }
                break;
            case R.id.btn_order_detail_map_receive:
                try {
                    ArrayList<MapLocation> locations = new ArrayList<>();
                    // Each receiver is converted in list order and becomes one route stop. One bad
                    // coordinate aborts the whole route, because the exception skips
                    // startWithRoute.
                    for (TakingOrderDetail.ReceiveAddressBean bean:orderDetail.getReceiveAddress()){
                        final double receiveLat = Double.parseDouble(bean.getLatitude());
                        final double receiveLng = Double.parseDouble(bean.getLongitude());
                        converter.coord(new LatLng(receiveLat, receiveLng));
                        locations.add(new MapLocation(bean.getAddress(),
                                LatLngUtil.toLatLonPoint(converter.convert())));
                    }
                    MapActivity.startWithRoute(this,
                            locations);
                } catch (Exception e) {
                    timber.log.Timber.tag(getClass().getSimpleName()).e(e.getMessage());
                }
                break;
            case R.id.text_price_detail:
                // Without a loaded order, the price link does nothing.
                if(orderDetail!=null){
                    // Builds two lines, e.g. start mileage 5 and start price 30 give
                    // "起步价(含5公里):￥30.00", followed by the beyond-mileage distance and price, also
                    // with two decimals.
                    String prices = "起步价(含"+ orderDetail.getStartMileage()+"公里):"+"￥" + String.format(Locale.CHINA, "%.2f", orderDetail.getStartPrice())+
                            "\n\n超里程价(超出"+orderDetail.getBeyondMileage()+"公里):"+"￥"+String.format(Locale.CHINA, "%.2f", orderDetail.getMorePrice());

                    // The cancel button is hidden and back is disabled, so OK is the only way to
                    // close this dialog.
                    priceDialog = ConfirmDialog.builder(TakingOrderDetailActivity.this)
                            .setOkListener(new ConfirmDialog.OkListener() {
                                @Override
                                public void onOkClick() {
                                    priceDialog.cancel();
                                }
                            }).setBannerRes(R.mipmap.dialog_banner_remind)
                            .setCancelVisibility(View.GONE)
                            .setMessageOneText(prices).setMessageOneColorRes(R.color.colorGray)
                            .setMessageOneTextSize(44).setMessageTwoText("(不含路桥、停车及搬运等费用)")
                            .setMessageTwoColor("#ff1e19")
                            .setMessageTwoTextSize(42).setCancelable(false)
                            .setOkText("我知道了").build();
                    priceDialog.show();
                }
        }
    }

}
