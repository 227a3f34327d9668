/*
 * Connects PopupOrderActivity's view fields to views found under the given source view. Clicks on
 * the close, order-detail and take-order views are routed to onViewClicked through
 * DebouncingOnClickListener. The constructor must run before the activity touches those fields.
 * unbind undoes the wiring, and the base class handles its own bindings first and last.
 */
package co.taldevex.driver.function.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;
import co.taldevex.driver.widget.StateButton;

public class PopupOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PopupOrderActivity target;

  private View orderDetailView;
  private View takingOrderView;
  private View closeView;

  @UiThread
  public PopupOrderActivity_ViewBinding(final PopupOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type. The quoted
    // text names the field in that error.
    target.type = Utils.findRequiredViewAsType(source, R.id.text_order_type, "field 'type'", TextView.class);
    target.textDateTime = Utils.findRequiredViewAsType(source, R.id.text_date_time, "field 'textDateTime'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'textDistance'", TextView.class);
    target.textSendLocation = Utils.findRequiredViewAsType(source, R.id.text_send_location, "field 'textSendLocation'", TextView.class);
    target.textReceiveLocation = Utils.findRequiredViewAsType(source, R.id.text_receive_location, "field 'textReceiveLocation'", TextView.class);
    target.textReceiveLocationCount = Utils.findRequiredViewAsType(source, R.id.text_receive_location_count, "field 'textReceiveLocationCount'", TextView.class);
    // The order-detail and take-order views are both stored in a field and given a click handler.
    // They are also kept here so unbind can detach their listeners.
    orderDetailView = Utils.findRequiredView(source, R.id.btn_order_detail, "field 'btnOrderDetail' and method 'onViewClicked'");
    target.btnOrderDetail = Utils.castView(orderDetailView, R.id.btn_order_detail, "field 'btnOrderDetail'", LinearLayout.class);
    // ButterKnife's debouncing listener ignores a rapid second click before it calls
    // onViewClicked.
    orderDetailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    takingOrderView = Utils.findRequiredView(source, R.id.btn_taking_order, "field 'btnTakingOrder' and method 'onViewClicked'");
    target.btnTakingOrder = Utils.castView(takingOrderView, R.id.btn_taking_order, "field 'btnTakingOrder'", StateButton.class);
    takingOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close view has no field in the activity, only a click handler, so this binding is the
    // only holder of its reference.
    closeView = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    PopupOrderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.type = null;
    target.textDateTime = null;
    target.textMoney = null;
    target.textDistance = null;
    target.textSendLocation = null;
    target.textReceiveLocation = null;
    target.textReceiveLocationCount = null;
    target.btnOrderDetail = null;
    target.btnTakingOrder = null;

    // Removing the listeners drops the views' references back to the activity.
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    takingOrderView.setOnClickListener(null);
    takingOrderView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
