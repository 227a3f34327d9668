/*
 * Connects WalletActivity to its layout. The constructor fills the balance, tips and deposit
 * fields from the root view and sends debounced clicks on the recharge and withdrawals views to
 * goRecharge and withdrawals. unbind clears the fields and both listeners, then calls the
 * BaseActivity_ViewBinding unbind.
 */
package co.taldevex.driver.function.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

import me.codeboy.android.aligntextview.AlignTextView;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletActivity target;

  private View rechargeView;
  private View withdrawalsView;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or has the wrong type, so a layout
    // mismatch shows up at bind time rather than later as a null field.
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'textBalance'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", AlignTextView.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", TextView.class);
    View view;
    // The recharge and withdrawals views are held here only as listener owners, since
    // WalletActivity has no fields for them; unbind needs these references to detach the
    // listeners.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'goRecharge'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawals, "method 'withdrawals'");
    withdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawals();
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBalance = null;
    target.tips = null;
    target.deposit = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawalsView.setOnClickListener(null);
    withdrawalsView = null;

    super.unbind();
  }
}
