/*
 * Connects the three help buttons in the inflated layout to HelpActivity.onViewClicked, and later
 * disconnects them. The constructor looks up each button by id, keeps it in a field and gives it a
 * debouncing click listener. unbind clears those listeners and fields, then hands over to the base
 * binding, so it runs once, after the constructor, on the UI thread.
 */
package co.taldevex.driver.function.help;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HelpActivity target;

  private View chargeStandardView;

  private View takingOrderStepView;

  private View driverStandardView;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, so a renamed or removed button breaks at
    // bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_charge_standard, "method 'onViewClicked'");
    chargeStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_taking_order_step, "method 'onViewClicked'");
    takingOrderStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_driver_standard, "method 'onViewClicked'");
    driverStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    chargeStandardView.setOnClickListener(null);
    chargeStandardView = null;
    takingOrderStepView.setOnClickListener(null);
    takingOrderStepView = null;
    driverStandardView.setOnClickListener(null);
    driverStandardView = null;

    super.unbind();
  }
}
