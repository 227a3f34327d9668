/*
 * Shows a full-screen popup for one order passed in the launching Intent. It fills the views from
 * that order and starts a 15-second countdown that closes the popup. From the popup the driver can
 * close it, open the order detail, or try to take the order. The take request runs on an IO thread
 * and reports back on the main thread. Success posts PushEvent, stops the countdown and shows a
 * confirmation dialog. A failure carrying an APIException posts SwitchEvent and shows the server's
 * message. onDestroy cancels the countdown.
 */
package co.taldevex.driver.function.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.OrderMinInfo;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.APIException;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.widget.ConfirmDialog;
import co.taldevex.driver.widget.StateButton;

import com.blankj.utilcode.utils.TimeUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PopupOrderActivity extends BaseActivity {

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
  @BindView(R.id.btn_order_detail)
  LinearLayout btnOrderDetail;
  @BindView(R.id.btn_taking_order)
  StateButton btnTakingOrder;

  private OrderMinInfo orderInfo;
  private CountDownTimer countDownTimer;
  ConfirmDialog successDialog;
  ConfirmDialog failDialog;

  /**
   * The order travels as a Serializable extra under the key "orderInfo", which initView reads
   * back, so the two keys must stay identical.
   */
  public static void start(Context context, OrderMinInfo orderInfo) {
    Intent intent = new Intent(context, PopupOrderActivity.class);
    intent.putExtra("orderInfo", orderInfo);
    context.startActivity(intent);
  }

  @Override
  protected boolean isFullscreen() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void injectComponent(AppComponent appComponent) {

  }

  @Override
  protected void initView() {
    // Without the extra, orderInfo stays null: no countdown starts and the views keep their layout
    // defaults.
    orderInfo = (OrderMinInfo) getIntent().getSerializableExtra("orderInfo");
    if (orderInfo != null) {
      // The popup closes itself when the countdown runs out
      countDownTimer = new CountDownTimer(15 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          // Integer division truncates the remaining time, so 14350 ms left shows as 14s.
          btnTakingOrder.setText("抢单(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
          finish();
        }
      };
      countDownTimer.start();
      // Only the values 0 and 1 restyle the type badge; any other value leaves it as laid out.
      switch (orderInfo.getIsNowUse()) {
        case 0:
          type.setText("预约");
          type.setBackgroundResource(R.drawable.taking_order_type_blue_bg);
          break;
        case 1:
          type.setText("即时");
          type.setBackgroundResource(R.drawable.taking_order_type_orange_bg);
          break;
      }
      textDateTime.setText(TimeUtils.millis2String(orderInfo.getUseTime(), "MM-dd HH:mm"));
      // Locale.CHINA fixes '.' as the decimal separator and two digits are kept, so 12.5 shows as
      // "12.50".
      textMoney.setText(String.format(Locale.CHINA, "%.2f", orderInfo.getPrice()));
      textReceiveLocation.setText(orderInfo.getTakeAddress());
      textSendLocation.setText(orderInfo.getSendAddress());
      textReceiveLocationCount.setText(
          String.format(getString(R.string.receive_location_count), orderInfo.getTakeAddressCount()));
      // Distances above 1000 m are shown in km
      int distanceMeters = (int) orderInfo.getTargetDistance();
      // Only distances strictly above 1000 m switch to km, using integer division: 2500 m shows as
      // 2 km, while 1000 m stays 1000 m. The cast above already dropped fractional metres.
      textDistance.setText(
          String.format(getString(R.string.send_to_me_distance), distanceMeters > 1000 ? distanceMeters / 1000 : distanceMeters,
              distanceMeters > 1000 ? "km" : "m"));
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_popup_order;
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops the countdown from firing onTick or onFinish on an activity that is already
    // destroyed.
    super.onDestroy();
    if (countDownTimer!= null){
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  @OnClick({ R.id.btn_close, R.id.btn_order_detail, R.id.btn_taking_order })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_close:
        finish();
        break;
      case R.id.btn_order_detail:
        // The popup closes in either case, and the detail screen is opened for the same order id.
        finish();
        TakingOrderDetailActivity.start(PopupOrderActivity.this,orderInfo.getOrderId());
        break;
      case R.id.btn_taking_order:
        // The button stays disabled while a takeOrder request is pending. The result is delivered
        // on the main thread, where the dialogs are built, unless the popup is gone by then.
        btnTakingOrder.setEnabled(false);
        getAppComponent().remoteServices()
            .getDriverApi()
            .receiveOrder(orderInfo.getOrderId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new ErrorSubscriber() {
              @Override
              public void onNext(Object o) {
                // Each emitted item is cast to Response and handled by onSuccess.
                onSuccess((Response) o);
              }

              public void onSuccess(Response object) {
                // PushEvent is posted on success before the dialog appears, whichever button the
                // driver then presses. The countdown stops, so only those buttons close the popup.
                EventBus.getDefault().post(new EventTypes.PushEvent());
                countDownTimer.cancel();
                // On success the take button is never re-enabled. The dialog cannot be dismissed
                // by back or an outside tap.
                successDialog = ConfirmDialog.builder(PopupOrderActivity.this)
                        .setOkListener(new ConfirmDialog.OkListener() {
                    @Override
                    public void onOkClick() {
                      // OK closes the popup and opens OrderDetailActivity for the order just
                      // taken. Cancel below only closes the popup.
                      finish();
                      OrderDetailActivity.start(PopupOrderActivity.this,orderInfo.getOrderId());
                      successDialog.cancel();
                    }
                })
                    .setCancelListener(new ConfirmDialog.CancelListener() {
                      @Override
                      public void onCancelClick() {
                        finish();
                        successDialog.cancel();
                      }
                    })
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
                    .setCancelText("取消")
                    .build();
                successDialog.show();
              }

              @Override
              public void onError(Throwable e) {
                // The button is re-enabled for every error type, so the driver can try again.
                btnTakingOrder.setEnabled(true);
                // Server-reported failures post SwitchEvent and show their display message. The
                // countdown keeps running, so the popup still closes when it ends, and OK only
                // dismisses the dialog.
                if (e instanceof APIException) {
                  EventBus.getDefault().post(new EventTypes.SwitchEvent());
                  String errorMsg = ((APIException) e).getDisplayMessage();
                  failDialog = ConfirmDialog.builder(PopupOrderActivity.this)
                          .setOkListener(new ConfirmDialog.OkListener() {
                      @Override
                      public void onOkClick() {
                        failDialog.cancel();
                      }
                    })
                      .setBannerRes(R.mipmap.dialog_banner_remind)
                      .setCancelVisibility(View.GONE)
                      .setMessageOneText("抢单失败")
                      .setMessageOneColorRes(R.color.colorAccent)
                      .setMessageOneTextSize(52)
                      .setIconRes(R.mipmap.pic_cry)
                      .setMessageTwoText(errorMsg)
                      .setMessageTwoColorRes(R.color.colorGray)
                      .setMessageTwoTextSize(46)
                      .setCancelable(false)
                      .setOkText("确定")
                      .build();
                  failDialog.show();
                } else {
                  // Other errors get ErrorSubscriber's default handling and no dialog.
                  super.onError(e);
                }
              }
            });
        break;
    }
  }
}
