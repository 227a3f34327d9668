/*
 * Connects the fragment's layout to its fields and click methods. The constructor looks up each
 * view by id, assigns the typed fields, and attaches debounced click listeners that call
 * orderDetail and ignoreOrder. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may run only once.
 */
package co.taldevex.driver.function.main.taking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.taldevex.driver.R;
import co.taldevex.driver.widget.StateButton;

public class PagerOrderFragment_ViewBinding implements Unbinder {
  private PagerOrderFragment target;

  private View orderDetailView;

  private View ignoreOrderView;

  @UiThread
  public PagerOrderFragment_ViewBinding(final PagerOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has the wrong type; the quoted description names the field in that message.
    target.type = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_type, "field 'type'", TextView.class);
    target.textDateTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_date_time, "field 'textDateTime'", TextView.class);
    target.textMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textDistance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'textDistance'", TextView.class);
    target.textSendLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_send_location, "field 'textSendLocation'", TextView.class);
    target.textReceiveLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_receive_location, "field 'textReceiveLocation'", TextView.class);
    target.textReceiveLocationCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_receive_location_count, "field 'textReceiveLocationCount'", TextView.class);
    target.btnTakingOrder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_taking_order, "field 'btnTakingOrder'", StateButton.class);
    // btn_order_detail is both a field and a click target, so it is found once, cast for the
    // field, and the plain view is kept for unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_order_detail, "field 'orderDetail' and method 'orderDetail'");
    target.orderDetail = butterknife.internal.Utils.castView(view, R.id.btn_order_detail, "field 'orderDetail'", LinearLayout.class);
    orderDetailView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderDetail();
      }
    });
    // btn_ignore_order has no field; the view is kept only so that unbind can detach its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_ignore_order, "method 'ignoreOrder'");
    ignoreOrderView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ignoreOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerOrderFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.textDateTime = null;
    target.textMoney = null;
    target.textDistance = null;
    target.textSendLocation = null;
    target.textReceiveLocation = null;
    target.textReceiveLocationCount = null;
    target.btnTakingOrder = null;
    target.orderDetail = null;

    // Listeners are detached so that the views no longer reference the fragment through the
    // anonymous listeners.
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    ignoreOrderView.setOnClickListener(null);
    ignoreOrderView = null;
  }
}
