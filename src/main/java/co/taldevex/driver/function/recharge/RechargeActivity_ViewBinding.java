/*
 * Ties the recharge activity's annotated fields and handlers to its views. It adds a
 * checked-change listener to each pay radio button, an after-text watcher on the amount field and
 * a debounced click listener on the pay button. Each of these calls the matching activity method.
 * The views are also kept in this binding's own fields, so unbind can still detach the listeners
 * after the activity's fields are nulled. The base binding is set up first and torn down last.
 */
package co.taldevex.driver.function.recharge;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeActivity target;

  private View viewRbAliPay;
  private View viewRbWechatPay;
  private View viewEditAmount;
  private TextWatcher viewEditAmountTextWatcher;
  private View viewDoRecharge;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    // The base activity binding binds its own views before this class binds the recharge views.
    super(target, source);

    this.target = target;

    View view;
    target.rechargeList = Utils.findRequiredViewAsType(source, R.id.list_recharge, "field 'rechargeList'", RecyclerView.class);
    // findRequiredView throws if the id is missing. The message names both the field and the
    // handler method that need the view.
    view = Utils.findRequiredView(source, R.id.rb_ali_pay, "field 'rbAliPay' and method 'setAliPay'");
    target.rbAliPay = Utils.castView(view, R.id.rb_ali_pay, "field 'rbAliPay'", RadioButton.class);
    // These view copies survive unbind's nulling of the target fields, so the listeners can still
    // be removed afterwards.
    viewRbAliPay = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.setAliPay(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wechat_pay, "field 'rbWechatPay' and method 'setWechatPay'");
    target.rbWechatPay = Utils.castView(view, R.id.rb_wechat_pay, "field 'rbWechatPay'", RadioButton.class);
    viewRbWechatPay = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.setWechatPay(isChecked);
      }
    });
    target.textWechatPay = Utils.findRequiredViewAsType(source, R.id.text_wechat_pay, "field 'textWechatPay'", TextView.class);
    target.textSecurityLimit = Utils.findRequiredViewAsType(source, R.id.security_limit, "field 'textSecurityLimit'", TextView.class);
    target.securityTips = Utils.findRequiredViewAsType(source, R.id.security_tips, "field 'securityTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_amount, "field 'editAmount' and method 'onAmountChanged'");
    target.editAmount = Utils.castView(view, R.id.edit_amount, "field 'editAmount'", EditText.class);
    viewEditAmount = view;
    // Only afterTextChanged forwards to onAmountChanged. The other two watcher callbacks do
    // nothing.
    viewEditAmountTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // castParam checks that the Editable can be passed as the handler's CharSequence
        // parameter, naming the callback and handler in any error.
        target.onAmountChanged(Utils.<CharSequence>castParam(editable, "afterTextChanged", 0, "onAmountChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };
    ((TextView) view).addTextChangedListener(viewEditAmountTextWatcher);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.do_recharge, "field 'doRecharge' and method 'doRecharge'");
    target.doRecharge = Utils.castView(view, R.id.do_recharge, "field 'doRecharge'", TextView.class);
    viewDoRecharge = view;
    // The debouncing listener drops repeat clicks that come too fast, which keeps one tap from
    // starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRecharge();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.rechargeList = null;
    target.rbAliPay = null;
    target.rbWechatPay = null;
    target.textWechatPay = null;
    target.textSecurityLimit = null;
    target.securityTips = null;
    target.editAmount = null;
    target.agreement = null;
    target.doRecharge = null;

    ((CompoundButton) viewRbAliPay).setOnCheckedChangeListener(null);
    viewRbAliPay = null;
    ((CompoundButton) viewRbWechatPay).setOnCheckedChangeListener(null);
    viewRbWechatPay = null;
    ((TextView) viewEditAmount).removeTextChangedListener(viewEditAmountTextWatcher);
    viewEditAmountTextWatcher = null;
    viewEditAmount = null;
    viewDoRecharge.setOnClickListener(null);
    viewDoRecharge = null;

    // The base binding is released last, after this class has detached everything it added.
    super.unbind();
  }
}
