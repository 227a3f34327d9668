/*
 * Withdrawal screen. The balance comes from the launching intent and caps the amount field through
 * DecimalInputFilter. Account settings loaded from the server supply the minimum amount and the
 * bound Alipay and WeChat accounts, which fill a two-row PaymentMethodAdapter. The submit button
 * is enabled only while the typed amount reaches the minimum. Submitting sends the amount, an
 * account type and a channel derived from the selected row. Tapping an unbound row starts Alipay
 * authorisation or opens BindAccountActivity, and binding results or EventBus QuitEvents reload
 * the settings. The unbind menu item follows whether Alipay is bound.
 */
package co.taldevex.driver.function.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.AuthResult;
import co.taldevex.driver.data.local.model.PayAccountData;
import co.taldevex.driver.data.local.model.WithDrawData;
import co.taldevex.driver.data.remote.model.AccountSettings;
import co.taldevex.driver.data.remote.model.AliPayAccount;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.util.NumericUtil;
import co.taldevex.driver.widget.ConfirmDialog;
import co.taldevex.driver.widget.GridSpacingDecoration;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class WithdrawalsActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the balance; it is static and non-final, so
     * senders and this screen must agree on its current value.
     */
    public static String balanceExtra = "";
    @BindView(R.id.list_withdrawals)
    RecyclerView withdrawalsList;
    @BindView(R.id.text_min_withdrawals)
    TextView textMinWithdrawals;
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.take_all)
    Button takeAll;
    @BindView(R.id.do_withdrawals)
    TextView doWithdrawals;
    @BindView(R.id.money)
    EditText money;
    /**
     * Double.MIN_VALUE is the smallest positive double, so until settings arrive any positive
     * amount enables the button, while "0" does not; loadAccountSettings replaces it with the
     * server's limit.
     */
    Double minLimit = Double.MIN_VALUE;
    Double balance;
    MenuItem unbindMenuItem;
    /**
     * Read by onCreateOptionsMenu to set the unbind item's visibility.
     */
    boolean unbindVisible;
    ConfirmDialog confirmDialog;
    private PaymentMethodAdapter adapter;
    /**
     * Collects amount, account type and channel across the text watcher and doWithdrawals before
     * being sent as one request.
     */
    WithDrawData withDrawData = new WithDrawData();

    /**
     * Reloads settings so the list, selection and unbind menu reflect the current bindings after
     * the event.
     */
    @Subscribe
    public void onAccountUnbound(EventTypes.QuitEvent event) {
        loadAccountSettings();
    }
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {
        // Defaults to 0 if the extra is absent, which leaves the filter cap at 0 as well.
        balance = getIntent().getDoubleExtra(balanceExtra, 0);
        money.setFilters(new InputFilter[]{new DecimalInputFilter(balance)});
        textBalance.setText(String.format(getString(R.string.withdrawals_balance), balance));
        adapter = new PaymentMethodAdapter(this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        withdrawalsList.setLayoutManager(manager);
        // Adds vertical spacing of 30 units, scaled by AutoUtils to the screen height.
        withdrawalsList.addItemDecoration(new GridSpacingDecoration(0, com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(30), 0));
        withdrawalsList.setAdapter(adapter);
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns on only for non-blank, numeric text that is at least minLimit.
                // The amount in withDrawData is written only in that case; for example, "0.5" with
                // a limit of 1 disables the button and keeps the previous amount.
                if (s.toString().trim().length()>0) {
                    String value = s.toString();
                    if (NumericUtil.isNumeric(value)) {
                        Double number = Double.parseDouble(value);
                        if (number >= minLimit) {
                            doWithdrawals.setEnabled(true);
                            withDrawData.setAmount(number);
                        } else {
                            doWithdrawals.setEnabled(false);
                        }
                    }else {
                        doWithdrawals.setEnabled(false);
                    }
                } else {
                    doWithdrawals.setEnabled(false);
                }
            }
        });
        // Runs after the adapter exists, because the success callback writes into it.
        loadAccountSettings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @OnClick(R.id.do_withdrawals)
    void doWithdrawals() {

        if (adapter != null) {
            // No selected row means no account to pay out to, so a warning toast is shown instead
            // of a request.
            if (adapter.getSelectedPosition() != -1) {
                withDrawData.setAccountType(1);

                // Row 0, the Alipay row, maps to channel 2, and row 1, the WeChat row, maps to
                // channel 1; this depends on the list order built in loadAccountSettings.
                if (adapter.getSelectedPosition() == 0) {
                    withDrawData.setChannel(2);
                } else if (adapter.getSelectedPosition() == 1) {
                    withDrawData.setChannel(1);
                }
                // The request runs on the io scheduler and delivers to the main thread. Unlike
                // loadAccountSettings, it is not bound to the activity lifecycle.
                getAppComponent().remoteServices().getDriverApi().withdraw(withDrawData).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ErrorSubscriber() {
                    public void onSuccess(Response response) {
                        // Broadcasts a LoginEvent on the default bus after a successful
                        // withdrawal.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.LoginEvent());
                        // The dialog has no cancel button and can't be dismissed, so OK, which
                        // finishes the screen, is the only way out.
                        confirmDialog = ConfirmDialog.builder(WithdrawalsActivity.this).setOkListener(new ConfirmDialog.OkListener() {
                            @Override
                            public void onOkClick() {
                                finish();
                            }
                        }).setCancelVisibility(View.GONE).setBannerRes(R.mipmap.dialog_banner_money).setMessageOneText("").setMessageOneColorRes(R.color.colorFont).setMessageOneTextSize(52).setMessageTwoText("").setMessageTwoColorRes(R.color.colorGray).setMessageTwoTextSize(46).setOkText("").setCancelable(false).build();
                        confirmDialog.show();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Routes the stream's item to the typed handler, assuming the item is a
                        // Response.
                        onSuccess((Response) o);
                    }
                });
            } else {
                es.dmoral.toasty.Toasty.warning(getBaseContext(), "").show();
            }
        }
    }

    @OnClick(R.id.take_all)
    void takeAllBalance() {
        // Fills the field with the balance to two decimals, so 12.5 becomes "12.50". The text
        // still passes the filter and the text watcher, which then decides whether the button is
        // enabled.
        money.setText(String.format(Locale.CHINA, "%.2f", balance));
    }

    void loadAccountSettings() {
        // Unwrapped by ResponseTransformer, fetched on io, delivered on the main thread and
        // dropped once the activity is destroyed.
        getAppComponent().remoteServices().getDriverApi().getAccountSettings().compose(new ResponseTransformer()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ErrorSubscriber() {
            public void onSuccess(AccountSettings accountSettings) {
                // Clears the selection before rebuilding the rows, so a stale index can't point
                // into the new list.
                adapter.setSelectedPosition(-1);
                minLimit = accountSettings.getWithdrawMinLimit();
                textMinWithdrawals.setText(String.format(getString(R.string.min_withdrawals), accountSettings.getWithdrawMinLimit()));
                // Alipay is always added first and WeChat second; the adapter's hints and the
                // channel mapping in doWithdrawals rely on this order.
                List<PaymentMethod> methods = new ArrayList<>();
                final PaymentMethod alipayMethod = new PaymentMethod(R.mipmap.icon_alipay_small, "", null);
                final PaymentMethod wechatMethod = new PaymentMethod(R.mipmap.icon_wechat_small, "", null);
                wechatMethod.setAccount(accountSettings.getWeChatAccount());
                alipayMethod.setAccount(accountSettings.getAlipayAccount());
                methods.add(alipayMethod);
                methods.add(wechatMethod);
                adapter.setNewData(methods);
                // Auto-selects the first bound account, preferring Alipay; with neither bound, the
                // selection stays at -1.
                if ((alipayMethod.getAccount() != null) && !alipayMethod.getAccount().isEmpty()) {
                    adapter.setSelectedPosition(0);
                } else if ((wechatMethod.getAccount() != null) && !wechatMethod.getAccount().isEmpty()) {
                    adapter.setSelectedPosition(1);
                }

                // Kept for onCreateOptionsMenu, as the menu may not exist yet.
                if ((alipayMethod.getAccount() != null) && !alipayMethod.getAccount().isEmpty()) {
                    unbindVisible = true;
                } else {
                    unbindVisible = false;
                }
                // Makes the system call onCreateOptionsMenu again so the new unbindVisible takes
                // effect.
                invalidateOptionsMenu();

                // Set again on every load, so the click handler captures this load's two
                // PaymentMethod objects.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        switch (position) {
                            case 0:
                                // A bound Alipay row just becomes selected; an unbound one starts
                                // authorisation only if the Alipay app is installed, and shows a
                                // warning otherwise.
                                if ((alipayMethod.getAccount() != null) && !alipayMethod.getAccount().isEmpty()) {
                                    adapter.setSelectedPosition(position);
                                } else {
                                    if (AppUtils.isInstallApp(WithdrawalsActivity.this, "com.eg.android.AlipayGphone")) {

                                        authAlipay();

                                    } else {
                                        es.dmoral.toasty.Toasty.warning(WithdrawalsActivity.this, "").show();
                                    }
                                }
                                break;
                            case 1:
                                if ((wechatMethod.getAccount() != null) && !wechatMethod.getAccount().isEmpty()) {
                                    adapter.setSelectedPosition(position);
                                } else {
                                    // An unbound WeChat row opens BindAccountActivity with account
                                    // type 1 instead of selecting it.
                                    Intent intent = new Intent(WithdrawalsActivity.this, BindAccountActivity.class);
                                    intent.putExtra(BindAccountActivity.EXTRA_ACCOUNT_TYPE, 1);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(Object o) {
                onSuccess((AccountSettings) o);
            }
        });
    }

    /**
     * Fetches an auth string from the server, runs the Alipay AuthTask with it and, if an auth
     * code comes back, sends the code to bindAliPay; on success it reloads settings so the new
     * account appears. With no auth code, nothing further happens.
     */
    void authAlipay() {

        // the Alipay auth call blocks, so results are observed on the io scheduler as well
        getAppComponent().remoteServices().getDriverApi().getAliPayAuthResult().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).compose(new ResponseTransformer()).subscribe(new ErrorSubscriber() {
            public void onSuccess(String data) {
                AuthTask authTask = new AuthTask(WithdrawalsActivity.this);
                Map<String, String> result = authTask.authV2(data, true);
                AuthResult authResult = new AuthResult(result);
                // Without an auth code there is nothing to bind, so the flow ends silently.
                if (authResult.getAuthCode() != null) {
                    // The bind result comes back on the main thread because its success path
                    // updates views through loadAccountSettings.
                    getAppComponent().remoteServices().getDriverApi().bindAliPay(new PayAccountData(authResult.getAuthCode())).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(new ResponseTransformer()).subscribe(new ErrorSubscriber() {
                        public void onSuccess(AliPayAccount aliPayAccount) {
                            loadAccountSettings();
                        }

                        @Override
                        public void onNext(Object o) {
                            onSuccess((AliPayAccount) o);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onAccountUnbound to receive QuitEvents; it is paired with
        // unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_withdraw, menu);
        unbindMenuItem = menu.findItem(R.id.action_unbind);
        // Uses the flag kept by loadAccountSettings, since the settings may arrive before or after
        // the menu exists.
        unbindMenuItem.setVisible(unbindVisible);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_unbind) {
            // Opens the unbind screen, then still passes the item to the superclass.
            startActivity(new Intent(WithdrawalsActivity.this, UnBindActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
