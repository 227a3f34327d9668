/*
 * Connects TakingOrderDetailActivity to its layout for the binding library. The constructor looks
 * up each required view by id, casts it into the activity's matching field, and attaches
 * debouncing click listeners that route three views to onViewClicked. Looking up a missing id or a
 * view of the wrong type throws at construction. unbind reverses every step and may only be called
 * once.
 */
package co.taldevex.driver.function.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;
import co.taldevex.driver.widget.auto.AutoFlowLayout;

public class TakingOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TakingOrderDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewMapSend;

  private View viewMapReceive;

  private View viewPriceDetail;

  @UiThread
  public TakingOrderDetailActivity_ViewBinding(final TakingOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textOrderDetailCode = Utils.findRequiredViewAsType(source, R.id.text_order_detail_code, "field 'textOrderDetailCode'", TextView.class);
    target.textOrderDetailDistance = Utils.findRequiredViewAsType(source, R.id.text_order_detail_distance, "field 'textOrderDetailDistance'", TextView.class);
    target.textOrderDetailType = Utils.findRequiredViewAsType(source, R.id.text_order_detail_type, "field 'textOrderDetailType'", TextView.class);
    target.textOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.text_order_detail_time, "field 'textOrderDetailTime'", TextView.class);
    target.textOrderDetailVanType = Utils.findRequiredViewAsType(source, R.id.text_order_detail_van_type, "field 'textOrderDetailVanType'", TextView.class);
    // Each clickable view is looked up once, cast into its field, kept for unbind, and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_order_detail_map_send, "field 'btnOrderDetailMapSend' and method 'onViewClicked'");
    target.btnOrderDetailMapSend = Utils.castView(view, R.id.btn_order_detail_map_send, "field 'btnOrderDetailMapSend'", ImageButton.class);
    viewMapSend = view;
    // DebouncingOnClickListener drops quick repeat taps before calling doClick, which forwards the
    // view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textOrderDetailSendAddress = Utils.findRequiredViewAsType(source, R.id.text_order_detail_send_address, "field 'textOrderDetailSendAddress'", TextView.class);
    target.textOrderDetailSendName = Utils.findRequiredViewAsType(source, R.id.text_order_detail_send_name, "field 'textOrderDetailSendName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_detail_map_receive, "field 'btnOrderDetailMapReceive' and method 'onViewClicked'");
    target.btnOrderDetailMapReceive = Utils.castView(view, R.id.btn_order_detail_map_receive, "field 'btnOrderDetailMapReceive'", ImageButton.class);
    viewMapReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textRemarks = Utils.findRequiredViewAsType(source, R.id.text_order_detail_remarks, "field 'textRemarks'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.text_order_detail_money, "field 'money'", TextView.class);
    target.rvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rv_receive_address, "field 'rvReceiveAddress'", RecyclerView.class);
    target.receiveNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_receive_name_content, "field 'receiveNameLayout'", LinearLayout.class);
    target.textReceiverName = Utils.findRequiredViewAsType(source, R.id.text_detail_receive_name, "field 'textReceiverName'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_markers, "field 'flowLayout'", AutoFlowLayout.class);
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.text_order_detail_pay_status, "field 'payStatus'", TextView.class);
    target.takeOrder = Utils.findRequiredViewAsType(source, R.id.btn_take_order, "field 'takeOrder'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", RelativeLayout.class);
    // The price link has a click method but no field, so this saved reference is the only one kept
    // for it.
    view = Utils.findRequiredView(source, R.id.text_price_detail, "method 'onViewClicked'");
    viewPriceDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TakingOrderDetailActivity target = this.target;
    // A second unbind fails loudly instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textOrderDetailCode = null;
    target.textOrderDetailDistance = null;
    target.textOrderDetailType = null;
    target.textOrderDetailTime = null;
    target.textOrderDetailVanType = null;
    target.btnOrderDetailMapSend = null;
    target.textOrderDetailSendAddress = null;
    target.textOrderDetailSendName = null;
    target.btnOrderDetailMapReceive = null;
    target.textRemarks = null;
    target.money = null;
    target.rvReceiveAddress = null;
    target.receiveNameLayout = null;
    target.textReceiverName = null;
    target.flowLayout = null;
    target.payStatus = null;
    target.takeOrder = null;
    target.layoutPrice = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // click handlers.
    viewMapSend.setOnClickListener(null);
    viewMapSend = null;
    viewMapReceive.setOnClickListener(null);
    viewMapReceive = null;
    viewPriceDetail.setOnClickListener(null);
    viewPriceDetail = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
