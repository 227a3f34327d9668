/*
 * Shows one order card taken from a serialized TakingOrder argument and lets a verified driver
 * ignore or grab that order through the driver API. onCreate reads the order and registers with
 * EventBus. initData builds the ignore dialog and the grab button handler. initListeners fills the
 * card and starts a one-shot location request, whose fix is used to show the distance to the
 * sender. Outcomes are reported to other screens as EventBus events, and an OrderUseTimeChange
 * event updates the order type label in place.
 */
package co.taldevex.driver.function.main.taking;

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
import co.taldevex.driver.data.local.model.OrderUseTimeChange;
import co.taldevex.driver.data.remote.model.TakingOrder;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.function.order.TakingOrderDetailActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.APIException;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.widget.ConfirmDialog;
import co.taldevex.driver.widget.DebouncedClickListener;
import co.taldevex.driver.widget.StateButton;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.utils.TimeUtils;

import java.util.Locale;

/**
 * 接单
 */

public class PagerOrderFragment extends BaseFragment implements AMapLocationListener {

    /**
     * View fields are assigned by PagerOrderFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only while the binding is live.
     */
    @BindView(R.id.text_order_type)
    TextView type;
    @BindView(R.id.text_date_time)
    TextView textDateTime;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_distance)
    TextView textDistance;
    @BindView(R.id.text_send_location)
    TextView textSendLocation;
    @BindView(R.id.text_receive_location)
    TextView textReceiveLocation;
    @BindView(R.id.text_receive_location_count)
    TextView textReceiveLocationCount;
    @BindView(R.id.btn_taking_order)
    StateButton btnTakingOrder;
    @BindView(R.id.btn_order_detail)
    LinearLayout orderDetail;

    /**
     * ignoreDialog is built once in initData. The grab dialogs are rebuilt for each response and
     * kept in fields so that their own OK listeners can dismiss them, and so that the grab button
     * can check whether the failure dialog is still open.
     */
    ConfirmDialog ignoreDialog;
    ConfirmDialog grabSuccessDialog;
    ConfirmDialog grabFailDialog;

    // 从参数传来的订单
    private TakingOrder takingOrder;

    /**
     * Created in initListeners and released in onDestroy; stays null if initListeners never ran.
     */
    private AMapLocationClient client;

    /**
     * The order is stored under the key "takingOrder", the same key onCreate reads back, so the
     * two must match.
     */
    public static PagerOrderFragment newInstance(TakingOrder takingOrder) {
        PagerOrderFragment pagerOrderFg = new PagerOrderFragment();

        Bundle args = new Bundle();
        args.putSerializable("takingOrder", takingOrder);

        pagerOrderFg.setArguments(args);

        return pagerOrderFg;
    }

    /**
     * Nothing is injected; services are looked up through getAppComponent() when a button is used.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.pager_taking_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // OK closes the dialog first and then asks the API to ignore the order. Only a successful
        // response posts DismissEvent, and errors go to ErrorSubscriber's default handling. The
        // subscription is not stored anywhere, so it is not tied to the fragment's lifetime.
        ignoreDialog = ConfirmDialog.builder(getActivity())
                .setOkListener(new ConfirmDialog.OkListener() {
                    @Override
                    public void onOkClick() {
                        ignoreDialog.cancel();
                        getAppComponent().remoteServices().getDriverApi()
                                .ignoreOrder(takingOrder.getOrderId())
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ErrorSubscriber() {

                                    public void onResponse(Response response) {
                                        super.onNext(response);
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.DismissEvent());
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        onResponse((Response) o);
                                    }
                                });
                    }
                }).setCancelListener(new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancelClick() {
                        ignoreDialog.cancel();
                    }
                }).setBannerRes(R.mipmap.dialog_banner_remind)
                .setMessageOneText("您确定要忽略当前订单吗？")
                .setMessageOneColorRes(R.color.colorFont)
                .setMessageOneTextSize(52)
                .setMessageTwoText("忽略后不可见")
                .setMessageTwoColorRes(R.color.colorAccent)
                .setMessageTwoTextSize(46)
                .setCancelable(false)
                .setOkText("忽略")
                .setCancelText("算了")
                .build();

        // The debounced listener runs the grab flow: check verification, skip while a failure
        // dialog is showing, then request the order and show a success or failure dialog from the
        // response.
        btnTakingOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Unverified users post NoticeEvent instead of calling the API. getUser is
                // dereferenced without a null check, so a user must exist.
                if (getAppComponent().userManager().getUser().isVerified()) {
                    // While the failure dialog is open, a tap sends no request, so the driver has
                    // to dismiss it first.
                    if (grabFailDialog == null || !grabFailDialog.isShowing()) {

                        getAppComponent().remoteServices().getDriverApi()
                                .receiveOrder(takingOrder.getOrderId())
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ErrorSubscriber() {

                                    public void onResponse(Response response) {
                                        // PushEvent is posted before the dialog is built. Unlike
                                        // the ignore flow, this handler does not call
                                        // super.onNext.
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.PushEvent());
                                        grabSuccessDialog = ConfirmDialog.builder(getActivity())
                                                .setOkListener(new ConfirmDialog.OkListener() {
                                                    @Override
                                                    public void onOkClick() {
                                                        grabSuccessDialog.dismiss();

                                                        // Confirming the success dialog posts a TimeEvent
                                                        // carrying this order's id.
                                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.TimeEvent(takingOrder.getOrderId()));
                                                    }
                                                })
                                                .setCancelVisibility(View.GONE)
                                                .setBannerRes(R.mipmap.dialog_banner_remind)
                                                .setMessageOneText("抢单成功")
                                                .setMessageOneColorRes(R.color.colorSecond)
                                                .setMessageOneTextSize(52)
                                                .setIconRes(R.mipmap.pic_smile)
                                                .setMessageTwoText("请及时联系发货方")
                                                .setMessageTwoColorRes(R.color.colorGray)
                                                .setMessageTwoTextSize(46)
                                                .setCancelable(false)
                                                .setOkText("确定")
                                                .build();
                                        grabSuccessDialog.show();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // Only APIException gets the failure dialog, which posts
                                        // SwitchEvent first and shows the exception's display
                                        // message. Any other error falls back to ErrorSubscriber's
                                        // default onError.
                                        if (throwable instanceof APIException) {
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.SwitchEvent());
                                            String message = ((APIException) throwable).getDisplayMessage();
                                            grabFailDialog = ConfirmDialog.builder(getActivity())
                                                    .setOkListener(new ConfirmDialog.OkListener() {
                                                        @Override
                                                        public void onOkClick() {
                                                            grabFailDialog.dismiss();
                                                        }
                                                    })
                                                    .setBannerRes(R.mipmap.dialog_banner_remind)
                                                    .setCancelVisibility(View.GONE)
                                                    .setMessageOneText("抢单失败")
                                                    .setMessageOneColorRes(R.color.colorAccent)
                                                    .setMessageOneTextSize(52)
                                                    .setIconRes(R.mipmap.pic_cry)
                                                    .setMessageTwoText(message)
                                                    .setMessageTwoColorRes(R.color.colorGray)
                                                    .setMessageTwoTextSize(46)
                                                    .setCancelable(false)
                                                    .setOkText("确定")
                                                    .build();
                                            grabFailDialog.show();
                                        } else {
                                            super.onError(throwable);
                                        }
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        onResponse((Response) o);
                                    }
                                });
                    }
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.NoticeEvent());
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        //use_time
        textDateTime.setText (TimeUtils.millis2String(takingOrder.getUseTime(), "MM-dd HH:mm"));
        // Locale.CHINA fixes the decimal separator to a dot, and %.2f rounds to two places; for
        // example, 12.5 becomes "12.50".
        textMoney.setText(String.format(Locale.CHINA, "%.2f", takingOrder.getOrderTotalPrice()));
        // 0 shows 预约 on a blue background and 1 shows 即时 on orange; any other value leaves the
        // label as laid out. onOrderUseTimeChanged repeats this mapping, so both must change
        // together.
        switch (takingOrder.getIsNowUse()) {
            case 0:
                type.setText("预约");
                type.setBackgroundResource(R.drawable.taking_order_type_blue_bg);
                break;
            case 1:
                type.setText("即时");
                type.setBackgroundResource(R.drawable.taking_order_type_orange_bg);
                break;
            default:
                break;
        }

        textReceiveLocation.setText(takingOrder.getReceiveAddress());
        textSendLocation.setText(takingOrder.getSendAddress());
        textReceiveLocationCount.setText(String.format(getString(R.string.receive_location_count), takingOrder.getReceiveCount()));

        // 获取手机定位
        client = new AMapLocationClient(getActivity());
        // The options make it deliver a single fix to onLocationChanged.
        client.setLocationOption(createLocationOption());
        client.setLocationListener(this);
        // 启动定位
        client.startLocation();
    }

    /**
     * Unverified users get no feedback here, unlike the grab button, which posts NoticeEvent.
     */
    @OnClick(R.id.btn_ignore_order)
    void ignoreOrder() {
        if (getAppComponent().userManager().getUser().isVerified()) {
            ignoreDialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy. EventBus rejects register for a
        // class without a @Subscribe method, so onOrderUseTimeChanged must stay.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Without arguments, takingOrder stays null, and initListeners and the button handlers
            // dereference it without a check.
            takingOrder = (TakingOrder) getArguments().getSerializable("takingOrder");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // client is null when initListeners never ran, hence the check.
        if (client != null) client.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A reload may have replaced this card before the fix arrives.
        if (!isAdded()) return;
        if (aMapLocation != null) {
            // An error code of 0 is treated as a usable fix; any other code shows the failure text
            // instead of a distance.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                CoordinateConverter converter = new CoordinateConverter(getContext());
                // The order's sender coordinates are converted from Baidu coordinates before being
                // measured against the device fix.
                converter.from(CoordinateConverter.CoordType.BAIDU);
                // 接收订单的货主坐标
                DPoint sourceDPoint = new DPoint();
                // These parses are outside the try blocks, so a missing or non-numeric coordinate
                // string throws out of onLocationChanged.
                sourceDPoint.setLatitude(Double.parseDouble(takingOrder.getSendLatitude()));
                sourceDPoint.setLongitude(Double.parseDouble(takingOrder.getSendLongitude()));
                // 设置被转换的坐标
                try {
                    converter.coord(sourceDPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 接收订单的货主转换后的坐标
                DPoint targetDPoint = new DPoint();
                // 执行转换操作
                try {
                    // If coord or convert throws, the exception is only printed. targetDPoint then
                    // keeps the DPoint constructed above, and that point is used for the distance.
                    targetDPoint = converter.convert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LatLng orderStartLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                LatLng startLatLng = new LatLng(targetDPoint.getLatitude(), targetDPoint.getLongitude());
                // Straight-line distance in metres, truncated to an int.
                int distance = (int) AMapUtils.calculateLineDistance(orderStartLatLng, startLatLng);
                // Above 1000 m the value is shown in whole km by integer division: for example,
                // 2750 m gives 2 km, while exactly 1000 m stays 1000 m. The unit string fills the
                // second placeholder of send_to_me_distance.
                textDistance.setText(String.format(getString(R.string.send_to_me_distance), (distance > 1000 ? distance / 1000 : distance), (distance > 1000 ? "km" : "m")));
            } else {
                // 定位失败
                textDistance.setText("获取位置失败...");
            }
        } else {
            timber.log.Timber.tag("Location").d("get null Location!");
        }
    }

    /**
     * Builds options for a single fix: setOnceLocation stops after one result,
     * setOnceLocationLatest waits for a fresh WiFi scan, and both the address lookup and mock
     * locations are turned off.
     */
    public AMapLocationClientOption createLocationOption() {

        // 声明AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置mGpsFirst的定位设置
        option.setGpsFirst(true);

        /* 设置定位模式为Battery_Saving，低功耗模式 */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        /* 设置是否只定位一次 */
        option.setOnceLocation(true);
        /* 设置是否等待WIFI刷新 */
        option.setOnceLocationLatest(true);

        /* 取消获取详细地址信息 */
        option.setNeedAddress(false);

        /* 获取位置时是否允许进行模拟位置 */
        option.setMockEnable(false);

        // Network request timeout in milliseconds, that is, 20 seconds.
        option.setHttpTimeOut(20000);

        /* 是否开启缓存机制 */
        option.setLocationCacheEnable(true);
        return option;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onOrderUseTimeChanged(OrderUseTimeChange orderUseTimeChange) {
        // Only the card showing the same order reacts. The handler runs on the posting thread and
        // touches views, so the event has to be posted from the main thread while the views are
        // bound.
        if (takingOrder.getOrderId() == orderUseTimeChange.getOrderId()) {
            timber.log.Timber.tag(this.getClass().getSimpleName()).d("找到订单");
            // The stored order is updated along with the label, so later reads of takingOrder see
            // the new value.
            takingOrder.setIsNowUse(orderUseTimeChange.getIsNowUse());
            switch (orderUseTimeChange.getIsNowUse()) {
                case 0:
                    type.setText("预约");
                    type.setBackgroundResource(R.drawable.taking_order_type_blue_bg);
                    break;
                case 1:
                    type.setText("即时");
                    type.setBackgroundResource(R.drawable.taking_order_type_orange_bg);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.btn_order_detail)
    void orderDetail() {
        // Opens the detail screen by order id only; the rest of the order is not passed along.
        TakingOrderDetailActivity.start(getActivity(), takingOrder.getOrderId());
    }
}
