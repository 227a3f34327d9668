/*
 * Drives the recharge screen. loadAmount fetches the payable amounts and hands them to the view as
 * selectable units plus the minimum limit. pay asks the server for payment parameters and launches
 * the matching payment SDK. Both calls subscribe on the io scheduler; amounts are delivered on the
 * main thread for the view, while payment handling stays on an io thread.
 */
package co.taldevex.driver.function.recharge;

import android.app.Activity;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.base.BasePresenter;
import co.taldevex.driver.data.local.model.AuthResult;
import co.taldevex.driver.data.local.model.PayData;
import co.taldevex.driver.data.remote.model.Amount;
import co.taldevex.driver.data.remote.model.RechargeUnit;
import co.taldevex.driver.network.exception.ErrorSubscriber;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RechargePresenter
    extends BasePresenter<
    RechargeContract.RechargeModel,
    RechargeContract.RechargeView> {

  private ActivityStack appManager;
  private final TaldeVexApplication application;
  private IWXAPI wxApi;

  public RechargePresenter(
      RechargeContract.RechargeModel model,
      RechargeContract.RechargeView view,
      ActivityStack appManager,
      IWXAPI wxApi,
      TaldeVexApplication application) {
    super(model, view);
    this.application = application;
    this.appManager = appManager;
    this.wxApi = wxApi;
  }

  @Override
  public void destroy() {
    super.destroy();
    // Cleared after the base cleanup, so the presenter no longer holds the activity stack once
    // destroyed.
    this.appManager = null;
  }

  /**
   * Returns null for a null list and an empty list for an empty one. Each entry keeps its amount
   * and gets a label of that amount followed by 元; for example, an amount printing as 50 becomes
   * 50元.
   */
  private ArrayList<RechargeUnit> toRechargeUnits(ArrayList<Amount.PayAccountListBean> accountList) {
    ArrayList<RechargeUnit> rechargeUnits = null;
    if (accountList != null) {
      rechargeUnits = new ArrayList<>();
      for (Amount.PayAccountListBean bean : accountList) {
        rechargeUnits.add(
            new RechargeUnit(bean.getAmount(), bean.getAmount() + "元"));
      }
    }
    return rechargeUnits;
  }

  public void pay(double amount, int channel, int accountType, final Activity activity) {
    // Observing on io keeps handlePay, including the Alipay payV2 call, off the main thread;
    // errors go to ErrorSubscriber's handling.
    model
        .pay(amount, channel, accountType)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.schedulers.Schedulers.io())
        .subscribe(new ErrorSubscriber<PayData>() {
          @Override
          public void onError(Throwable t) {
            super.onError(t);
          }

          @Override
          public void onNext(PayData payData) {
            handlePay(payData);
          }

          private void handlePay(PayData data) {
            // Channels other than 1 and 2 are ignored, so nothing is launched and no event is
            // posted.
            switch (data.getChannel()) {
              case 1:
                // WeChat Pay
                PayReq request = new PayReq();
                request.appId = data.getAppId();
                request.partnerId = data.getPartnerId();
                request.prepayId = data.getPrepayId();
                request.nonceStr = data.getNonceStr();
                request.timeStamp = data.getTimeStamp();
                // This value is fixed; only the other fields come from the server's PayData.
                request.packageValue = "Sign=WXPay";
                request.sign = data.getSign();
                wxApi.sendReq(request);
                break;
              case 2:
                // Alipay: the result is posted as an event
                timber.log.Timber.tag("ALI_PAY").d(data.getAliData());
                PayTask alipay = new PayTask(activity);
                // The PayTask is built on the activity captured by pay. payV2 returns its result
                // directly, so the event is posted only after that call completes.
                AuthResult aliPayResult = new AuthResult(alipay.payV2(data.getAliData(), true));
                EventBus.getDefault()
                    .post(new EventTypes.PayResult(aliPayResult));
                break;
            }
          }
        });
  }

  void loadAmount() {
    model
        .getAmount()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ErrorSubscriber<Amount>() {
          @Override
          public void onNext(Amount amount) {
            handleAmount(amount);
          }

          @Override
          public void onError(Throwable t) {
            super.onError(t);
          }

          private void handleAmount(Amount data) {
            // The view receives the converted list and the minimum limit together in one call, on
            // the main thread.
            view.showRechargeUnits(toRechargeUnits(data.getPayAccountList()), String.valueOf(data.getMinLimit()));
          }
        });
  }
}
