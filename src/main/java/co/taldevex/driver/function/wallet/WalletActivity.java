/*
 * Wallet screen. initView fetches the balance from the driver API, keeps it in balanceModel and
 * fills the balance, deposit and tips views, showing a top-up prompt when the balance is not
 * positive and the security state is 1. Recharge and withdrawal taps read balanceModel and do
 * nothing until the first response has arrived. The activity stays registered on the default
 * EventBus for its lifetime, so a LoginEvent re-runs initView and reloads the data.
 */
package co.taldevex.driver.function.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.Balance;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.recharge.RechargeActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.util.TextAnimator;
import co.taldevex.driver.widget.ConfirmDialog;

import com.trello.rxlifecycle.android.ActivityEvent;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class WalletActivity extends BaseActivity {
  @BindView(R.id.deposit)
  TextView deposit;

  @Override
  protected void injectComponent(AppComponent component) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_wallet;
  }

  @BindView(R.id.balance)
  TextView textBalance;

  @BindView(R.id.tips)
  AlignTextView tips;

  @Override
  protected boolean isTransparentToolbar() {
    return true;
  }

  @Override
  protected void initView() {

    // The request is bound to the DESTROY lifecycle event, so a response that arrives after the
    // activity is destroyed does not reach its views.
    getAppComponent().remoteServices().getDriverApi().getBalance()
        .compose(new ResponseTransformer<Balance>())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Balance>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ErrorSubscriber<Balance>() {
          @Override
          public void onNext(Balance balance) {
            balanceModel = balance;
            // Example: a balance of 0 with security state 1 shows the top-up dialog, while the
            // same balance with state 0 shows no dialog on load.
            if (balanceModel.getBalanceAmount() <= 0 && balanceModel.getSecurityState() == 1) {
              showDepositDialog();
            }

            TextAnimator.animateText(textBalance, (float) balance.getBalanceAmount());
            // The deposit string resource is a format template whose single argument is the
            // security amount, rendered with String.valueOf.
            deposit.setText(String.format(getString(R.string.deposit), String.valueOf(balance.getSecurityAmount())));
            tips.setText(balance.getPayExplain());
          }
        });

    com.zhy.autolayout.utils.AutoUtils.autoTextSize(tips);
  }

  ConfirmDialog depositDialog;

  /**
   * Builds a fresh dialog on each call and keeps it in depositDialog so its listeners can cancel
   * it; OK cancels the dialog and then calls goRecharge, which applies the security-state check.
   */
  public void showDepositDialog() {
    depositDialog = ConfirmDialog.builder(WalletActivity.this)
        .setOkListener(new ConfirmDialog.OkListener() {
          @Override
          public void onOkClick() {
            depositDialog.cancel();
            goRecharge();
          }
        })
        .setCancelListener(new ConfirmDialog.CancelListener() {
          @Override
          public void onCancelClick() {
            depositDialog.cancel();
          }
        })
        .setBannerRes(R.mipmap.dialog_banner_money)
        .setMessageOneText("钱包余额不足")
        .setMessageOneColorRes(R.color.colorFont)
        .setMessageOneTextSize(52)
        .setMessageTwoText("请及时充值")
        .setMessageTwoColorRes(R.color.colorGray)
        .setMessageTwoTextSize(46)
        .setOkText("马上充值")
        .setCancelText("稍后充值")
        .build();
    depositDialog.show();
  }

  /**
   * Kept in a field for the same reason: the OK and cancel listeners reach the dialog through it.
   */
  ConfirmDialog rechargeDialog;

  /**
   * Null until the first balance response arrives; goRecharge and withdrawals return early while
   * it is null, and each reload replaces it.
   */
  private Balance balanceModel;

  @OnClick(R.id.recharge)
  public void goRecharge() {


    if (balanceModel == null) return;
    // Security state 0 first shows a dialog with the required deposit from getSecurityLimit, and
    // only its OK button opens RechargeActivity; any other state opens RechargeActivity directly.
    // Both paths pass SecurityLimit and SecurityState as extras.
    if (balanceModel.getSecurityState() == 0) {
      rechargeDialog = ConfirmDialog.builder(WalletActivity.this)
          .setOkListener(new ConfirmDialog.OkListener() {
            @Override
            public void onOkClick() {
              // The extras are read from balanceModel when OK is pressed, not when the dialog was
              // built, so a reload in between changes what is sent.
              Intent intent = new Intent(getApplicationContext(), RechargeActivity.class);
              intent.putExtra("SecurityLimit", balanceModel.getSecurityLimit());
              intent.putExtra("SecurityState", balanceModel.getSecurityState());
              startActivity(intent);
              rechargeDialog.cancel();
            }
          })
          .setCancelListener(new ConfirmDialog.CancelListener() {
            @Override
            public void onCancelClick() {
              rechargeDialog.cancel();
            }
          })
          .setBannerRes(R.mipmap.dialog_banner_money)
          .setMessageOneText("你还未缴纳Hopla司机平台押金！")
          .setMessageOneColorRes(R.color.colorFont)
          .setMessageOneTextSize(52)
          .setMessageTwoText("押金￥" + balanceModel.getSecurityLimit())
          .setMessageTwoColorRes(R.color.colorPrimary)
          .setMessageTwoTextSize(46)
          .setOkText("马上充值")
          .setCancelText("取消")
          .build();
      rechargeDialog.show();

    } else {
      Intent intent = new Intent(getApplicationContext(), RechargeActivity.class);
      intent.putExtra("SecurityLimit", balanceModel.getSecurityLimit());
      intent.putExtra("SecurityState", balanceModel.getSecurityState());
      startActivity(intent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering in onCreate and unregistering in onDestroy keeps refreshBalance subscribed for
    // the whole life of the activity.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void refreshBalance(EventTypes.LoginEvent loginEvent) {
    initView();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_wallet, menu);
    return true;
  }

  @OnClick(R.id.withdrawals)
  public void withdrawals() {
    if (balanceModel == null) return;
    Intent intent = new Intent(this, WithdrawalsActivity.class);
    // Passes the current balance amount to WithdrawalsActivity under its balanceExtra key.
    intent.putExtra(WithdrawalsActivity.balanceExtra, balanceModel.getBalanceAmount());
    startActivity(intent);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_detail) {
      Intent intent = new Intent(this, WalletDetailActivity.class);
      startActivity(intent);
    }
    return super.onOptionsItemSelected(item);
  }
}
