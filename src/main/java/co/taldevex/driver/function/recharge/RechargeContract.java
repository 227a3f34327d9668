package co.taldevex.driver.function.recharge;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;
import co.taldevex.driver.data.local.model.PayData;
import co.taldevex.driver.data.remote.model.Amount;
import co.taldevex.driver.data.remote.model.RechargeUnit;

import java.util.ArrayList;

import rx.Observable;

public interface RechargeContract {

  interface RechargeView extends BaseView {

    /**
     * units is null when the server sends no account list. minLimit is String.valueOf of the
     * server's minimum limit.
     */
    void showRechargeUnits(ArrayList<RechargeUnit> units, String minLimit);
  }

  interface RechargeModel extends Releasable {

    Observable<Amount> getAmount();

    /**
     * The presenter acts on the channel in the reply, where 1 means WeChat Pay and 2 means Alipay.
     */
    Observable<PayData> pay(double amount, int channel, int accountType);
  }
}
