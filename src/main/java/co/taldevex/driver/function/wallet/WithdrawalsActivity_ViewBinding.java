/*
 * Wires WithdrawalsActivity's view fields to views in the inflated layout by id, and attaches
 * debounced click listeners that call takeAllBalance and doWithdrawals. The constructor binds
 * everything at once, and unbind later clears the fields, detaches both listeners and then defers
 * to the base binding. Calling unbind a second time throws because the target has already been
 * cleared.
 */
package co.taldevex.driver.function.wallet;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class WithdrawalsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawalsActivity target;

  private View takeAllView;

  private View doWithdrawalsView;

  @UiThread
  public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.withdrawalsList = Utils.findRequiredViewAsType(source, R.id.list_withdrawals, "field 'withdrawalsList'", RecyclerView.class);
    target.textMinWithdrawals = Utils.findRequiredViewAsType(source, R.id.text_min_withdrawals, "field 'textMinWithdrawals'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    // The same view serves as the takeAll field and as the click source; it is kept in takeAllView
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.take_all, "field 'takeAll' and method 'takeAllBalance'");
    target.takeAll = Utils.castView(view, R.id.take_all, "field 'takeAll'", Button.class);
    takeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeAllBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_withdrawals, "field 'doWithdrawals' and method 'doWithdrawals'");
    target.doWithdrawals = Utils.castView(view, R.id.do_withdrawals, "field 'doWithdrawals'", TextView.class);
    doWithdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doWithdrawals();
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
  }

  @Override
  public void unbind() {
    WithdrawalsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawalsList = null;
    target.textMinWithdrawals = null;
    target.textBalance = null;
    target.takeAll = null;
    target.doWithdrawals = null;
    target.money = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    takeAllView.setOnClickListener(null);
    takeAllView = null;
    doWithdrawalsView.setOnClickListener(null);
    doWithdrawalsView = null;

    // Runs last so the base class clears its own bindings after this class's fields.
    super.unbind();
  }
}
