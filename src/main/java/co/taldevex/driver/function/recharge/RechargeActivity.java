/*
 * Recharge screen with two modes, chosen by the SecurityState intent extra. A value of 0 shows the
 * security deposit amount and pays a deposit of 0 with the deposit type. Any other value asks the
 * presenter for preset recharge amounts and shows them in a two-column grid, linked both ways to
 * the amount field. Picking a preset writes its price into the field. Typing into the field
 * selects the preset with the same price, or clears the selection. Payment goes through the
 * presenter. Its outcome comes back as an event bus message, which is why the activity registers
 * in onCreate and unregisters in onDestroy.
 */
package co.taldevex.driver.function.recharge;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.RechargeData;
import co.taldevex.driver.data.remote.model.RechargeUnit;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.wallet.DecimalInputFilter;
import co.taldevex.driver.function.web.WebActivity;
import co.taldevex.driver.widget.GridSpacingDecoration;

import com.blankj.utilcode.utils.AppUtils;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.zhy.autolayout.utils.AutoUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<RechargePresenter>
    implements RechargeContract.RechargeView {

  @BindView(R.id.list_recharge) public RecyclerView rechargeList;
  @BindView(R.id.rb_ali_pay) RadioButton rbAliPay;
  @BindView(R.id.rb_wechat_pay) RadioButton rbWechatPay;
  @BindView(R.id.text_wechat_pay) TextView textWechatPay;
  @BindView(R.id.security_limit) TextView textSecurityLimit;
  @BindView(R.id.security_tips) TextView securityTips;
  @BindView(R.id.edit_amount) EditText editAmount;
  @BindView(R.id.text_agreement) TextView agreement;
  @BindView(R.id.do_recharge) TextView doRecharge;
  private RechargeUnitAdapter unitAdapter;
  /**
   * Holds the parsed field value. 0 means the field is empty, and in recharge mode doRecharge then
   * sends nothing.
   */
  private double amount = 0;
  // 2: Alipay, 1: WeChat Pay
  private int payType = 2;
  private double securityLimit;
  /**
   * 0 selects deposit mode in initView and doRecharge. Any other value selects recharge mode.
   */
  private int securityState;

  @OnTextChanged(value = R.id.edit_amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onAmountChanged(CharSequence sequence) {
    // Clearing the field resets amount to 0 and disables the pay button. Any text enables the
    // button.
    if (sequence.length() > 0) {
      amount = Double.parseDouble(sequence.toString());
      doRecharge.setEnabled(true);
      if (unitAdapter != null) {
        boolean matched = false;
        // Every preset is compared, so if two share a price, the last match becomes the selected
        // one. Typing 50 when index 1 has price 50 selects index 1.
        for (int i = 0; i < unitAdapter.getUnits().size(); i++) {
          if (amount == unitAdapter.getUnits().get(i).getPrice()) {
            unitAdapter.setSelectedPosition(i);
            matched = true;
          }
        }
        // With no matching price, the selection becomes -1, so no preset button is shown checked.
        if (!matched) unitAdapter.clearSelection();
      }
    } else {
      amount = 0;
      doRecharge.setEnabled(false);
    }
  }

  @Override
  protected void initView() {
    // Integer.MAX_VALUE is passed as the filter's argument to the decimal input filter used for
    // the amount field.
    editAmount.setFilters(new InputFilter[] {new DecimalInputFilter(Integer.MAX_VALUE)});

    Link aLink = new Link("")
        .setTextColor(ContextCompat.getColor(this, R.color.colorSecond))
        .setHighlightAlpha(0.4f)
        .setUnderlined(false)
        .setBold(false)
        .setOnClickListener(new Link.OnClickListener() {
          @Override public void onClick(String s) {
            WebActivity.start(RechargeActivity.this, "http://portal.example/Wap/Help/rechargeAgreement");
          }
        });
    LinkBuilder.on(agreement)
        .addLink(aLink)
        .build();
    // The WeChat Pay option stays hidden unless the app package checked here is installed.
    if (AppUtils.isInstallApp(this, "com.tencent.mm")) {
      rbWechatPay.setVisibility(View.VISIBLE);
      textWechatPay.setVisibility(View.VISIBLE);
    }
    // The limit arrives as an int extra and is widened to double. A missing extra gives 0.
    securityLimit = getIntent().getIntExtra("SecurityLimit", 0);
    securityState = getIntent().getIntExtra("SecurityState", 0);
    if (securityState!= 0) {
      textSecurityLimit.setVisibility(View.GONE);
      securityTips.setVisibility(View.GONE);
      rechargeList.setVisibility(View.VISIBLE);
      // The presenter replies through showRechargeUnits. That reply only fills the grid if
      // unitAdapter exists by then.
      presenter.loadAmount();
      unitAdapter = new RechargeUnitAdapter(getBaseContext());
      unitAdapter.setOnUnitSelectedListener(new RechargeUnitAdapter.OnUnitSelectedListener() {
        @Override public void onUnitSelected(RechargeUnit unit) {
          // Setting the text fires onAmountChanged, which finds this price among the presets and
          // selects it again.
          editAmount.setText(String.format(Locale.CHINA, "%d", unit.getPrice()));
        }
      });
      GridLayoutManager manager = new GridLayoutManager(this, 2);
      rechargeList.setLayoutManager(manager);
      rechargeList.addItemDecoration(new GridSpacingDecoration(AutoUtils.getPercentWidthSize(40), AutoUtils.getPercentHeightSize(38), 0));
      rechargeList.setAdapter(unitAdapter);
      ((SimpleItemAnimator) rechargeList.getItemAnimator()).setSupportsChangeAnimations(false);
    } else {
      // String concatenation prints the double, so a limit of 200 shows as "200.0".
      textSecurityLimit.setText(securityLimit + "");
      rechargeList.setVisibility(View.GONE);
      editAmount.setVisibility(View.GONE);
      textSecurityLimit.setVisibility(View.VISIBLE);
      securityTips.setVisibility(View.VISIBLE);
      securityTips.setText(securityLimit + "元\n押金可退还");
    }
  }

  @Override protected void injectComponent(AppComponent appComponent) {
    RechargeComponentImpl.builder().appComponent(appComponent).module(new RechargeModule(this)).build().inject(this);
  }

  @Override public void showLoading() {
  }

  @Override public void showError() {

  }

  @Override public void hideLoading() {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_recharge;
  }

  @Override public void showRechargeUnits(ArrayList<RechargeUnit> units, String hint) {
    // The adapter gets the new list before the text is set below, so the price match in
    // onAmountChanged runs against the new presets.
    if (unitAdapter != null) unitAdapter.setUnits(units);
    // Prefilling the first preset's price also selects that preset through onAmountChanged. An
    // empty list leaves the field unchanged.
    if (units.size() > 0) editAmount.setText(String.format(Locale.CHINA, "%d", units.get(0).getPrice()));
    editAmount.setVisibility(View.VISIBLE);
    editAmount.setHint(hint + "");
  }

  // apply type 2: security deposit, 1: recharge
  @OnClick(R.id.do_recharge) void doRecharge() {
    if(securityState == 0){
      // Deposit mode always sends an amount of 0 with the deposit type and ignores the field.
      presenter.pay(0, payType, RechargeData.TYPE_SECURITY, this);
    }else if(amount != 0) {
      presenter.pay(amount, payType, RechargeData.TYPE_RECHARGE, this);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering after super.onCreate lets onPayFinished receive pay results while the activity
    // exists.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * MAIN delivers on the UI thread, so the toasts and finish can run directly whatever thread
   * posted the result.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPayFinished(EventTypes.PayResult result) {
    switch (result.getResultCode()) {
      case 1: // succeeded
        Toasty.success(this, "").show();
        // On result code 1 the screen closes and a LoginEvent is posted. Codes 2 and 3 only show a
        // toast, and every other code is ignored.
        finish();
        EventBus.getDefault().post(new EventTypes.LoginEvent());
        break;
      case 2:
        Toasty.warning(this, "").show();
        break;
      case 3:
        Toasty.error(this, "").show();
        break;
      default:
        break;
    }
  }

  @OnCheckedChanged(R.id.rb_ali_pay) void setAliPay(boolean isChecked) {
    // Each handler acts only on being checked, so unchecking the other radio button never changes
    // payType.
    if (isChecked) payType = 2;
  }

  @OnCheckedChanged(R.id.rb_wechat_pay) void setWechatPay(boolean isChecked) {
    if (isChecked) payType = 1;
  }

}
