/*
 * Binds the money radio button of one preset amount row and sends its clicks to the holder's
 * setSelected. unbind nulls the holder's field and removes the click listener, and may run only
 * once.
 */
package co.taldevex.driver.function.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class RechargeUnitAdapter$RechargeUnitHolder_ViewBinding implements Unbinder {
  private RechargeUnitAdapter.RechargeUnitHolder target;

  private View viewMoney;

  @UiThread
  public RechargeUnitAdapter$RechargeUnitHolder_ViewBinding(final RechargeUnitAdapter.RechargeUnitHolder target, View source) {
    this.target = target;

    View view;
    // Finding the required view throws if the row layout has no money id. The message names both
    // the field and the click handler.
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'setSelected'");
    target.money = Utils.castView(view, R.id.money, "field 'money'", RadioButton.class);
    viewMoney = view;
    // Debouncing drops fast repeat taps, so a double tap runs setSelected only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeUnitAdapter.RechargeUnitHolder target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;

    // The saved view reference is used because target.money was already set to null.
    viewMoney.setOnClickListener(null);
    viewMoney = null;
  }
}
