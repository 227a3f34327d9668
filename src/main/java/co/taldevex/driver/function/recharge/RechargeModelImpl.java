/*
 * Turns recharge requests into calls on the common API, reached through the RemoteServices
 * component held by the base class. Each response passes through ResponseTransformer.
 */
package co.taldevex.driver.function.recharge;

import co.taldevex.driver.base.ComponentHolder;
import co.taldevex.driver.data.RemoteServices;
import co.taldevex.driver.data.RemoteSource;
import co.taldevex.driver.data.local.model.PayData;
import co.taldevex.driver.data.local.model.RechargeData;
import co.taldevex.driver.data.remote.model.Amount;
import co.taldevex.driver.network.ResponseTransformer;

import rx.Observable;

class RechargeModelImpl extends ComponentHolder<RemoteServices, RemoteSource>
    implements RechargeContract.RechargeModel {

  RechargeModelImpl(RemoteServices component, RemoteSource remoteSource) {
    super(component, remoteSource);
  }

  @Override
  public Observable<Amount> getAmount() {
    return component.getCommonApi().getPayAmountList().compose(new ResponseTransformer<>());
  }

  @Override
  public Observable<PayData> pay(double amount, int channel, int accountType) {
    // Packs the three arguments into a RechargeData request body for accountPay; amount, channel
    // and account type are sent as given, without checks.
    RechargeData data = new RechargeData();
    data.setAmount(amount);
    data.setChannel(channel);
    data.setAccountType(accountType);
    return component
        .getCommonApi()
        .accountPay(data)
        .compose(new ResponseTransformer<PayData>());
  }
}
