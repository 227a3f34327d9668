/*
 * Connects OrderDetailActivity's view fields to the inflated layout and wires its click handlers.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it,
 * failing on any missing or mismatched view. Seven clickable views get debouncing listeners. Six
 * forward the clicked view to target.onViewClicked, and btn_menu calls target.menu. Those views
 * are also kept in private fields so unbind, which may run only once, can remove the listeners
 * after clearing every bound field on the activity.
 */
package co.taldevex.driver.function.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;
import co.taldevex.driver.widget.auto.AutoFlowLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, which doubles as the marker that bindings have already been released.
   */
  private OrderDetailActivity target;

  /**
   * These hold only the views that got click listeners, so unbind can detach them even though the
   * activity fields are nulled first.
   */
  private View viewMapSend;
  private View viewMapReceive;
  private View viewCallReceive;
  private View viewCallSend;
  private View viewMenu;
  private View viewFinished;
  private View viewPriceDetail;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Reused as a scratch reference for each clickable view, first found untyped and then cast.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.textOrderDetailCode = Utils.findRequiredViewAsType(source, R.id.text_order_detail_code, "field 'textOrderDetailCode'", TextView.class);
    target.textOrderDetailDistance = Utils.findRequiredViewAsType(source, R.id.text_order_detail_distance, "field 'textOrderDetailDistance'", TextView.class);
    target.textOrderDetailType = Utils.findRequiredViewAsType(source, R.id.text_order_detail_type, "field 'textOrderDetailType'", TextView.class);
    target.textOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.text_order_detail_time, "field 'textOrderDetailTime'", TextView.class);
    target.textOrderDetailVanType = Utils.findRequiredViewAsType(source, R.id.text_order_detail_van_type, "field 'textOrderDetailVanType'", TextView.class);
    // The description names both the field and the handler method, so a lookup failure message
    // says which binding broke.
    view = Utils.findRequiredView(source, R.id.btn_order_detail_map_send, "field 'btnOrderDetailMapSend' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton and fails with the description if it
    // is not.
    target.btnOrderDetailMapSend = Utils.castView(view, R.id.btn_order_detail_map_send, "field 'btnOrderDetailMapSend'", ImageButton.class);
    viewMapSend = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap does not open the map twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the one shared handler can tell the buttons apart by
        // id.
        target.onViewClicked(clicked);
      }
    });
    target.textOrderDetailSendAddress = Utils.findRequiredViewAsType(source, R.id.text_order_detail_send_address, "field 'textOrderDetailSendAddress'", TextView.class);
    target.textOrderDetailSendName = Utils.findRequiredViewAsType(source, R.id.text_order_detail_send_name, "field 'textOrderDetailSendName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_detail_map_receive, "field 'btnOrderDetailMapReceive' and method 'onViewClicked'");
    target.btnOrderDetailMapReceive = Utils.castView(view, R.id.btn_order_detail_map_receive, "field 'btnOrderDetailMapReceive'", ImageButton.class);
    viewMapReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name differs from the id here, but the lookup goes by id only, so renaming the
    // field does not affect which view is found.
    view = Utils.findRequiredView(source, R.id.btn_order_detail_call_receive, "field 'btnCallReceiver' and method 'onViewClicked'");
    target.btnCallReceiver = Utils.castView(view, R.id.btn_order_detail_call_receive, "field 'btnCallReceiver'", ImageButton.class);
    viewCallReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail_call_send, "field 'btnCallSender' and method 'onViewClicked'");
    target.btnCallSender = Utils.castView(view, R.id.btn_order_detail_call_send, "field 'btnCallSender'", ImageButton.class);
    viewCallSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textRemarks = Utils.findRequiredViewAsType(source, R.id.text_order_detail_remarks, "field 'textRemarks'", TextView.class);
    target.rvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.rv_receive_address, "field 'rvReceiveAddress'", RecyclerView.class);
    target.receiveNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_receive_name_content, "field 'receiveNameLayout'", RelativeLayout.class);
    target.textReceiverName = Utils.findRequiredViewAsType(source, R.id.text_detail_receive_name, "field 'textReceiverName'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_order_price, "field 'textPrice'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_markers, "field 'flowLayout'", AutoFlowLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom_content, "field 'layoutBottom'", LinearLayout.class);
    target.otherInfo = Utils.findRequiredViewAsType(source, R.id.layout_other_info, "field 'otherInfo'", LinearLayout.class);
    // Unlike the other buttons, this one calls menu() with no view argument.
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'menu'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", Button.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finished, "field 'btnFinished' and method 'onViewClicked'");
    // This click target is typed as a TextView, not a button, and still takes a listener like the
    // others.
    target.btnFinished = Utils.castView(view, R.id.btn_finished, "field 'btnFinished'", TextView.class);
    viewFinished = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.text_order_detail_pay_status, "field 'payStatus'", TextView.class);
    target.ivWait = Utils.findRequiredViewAsType(source, R.id.iv_wait, "field 'ivWait'", ImageView.class);
    // line1 and line2 are plain View fields, so they use the untyped lookup with no cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ivFinished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'ivFinished'", ImageView.class);
    target.textWait = Utils.findRequiredViewAsType(source, R.id.text_wait, "field 'textWait'", TextView.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'textProgress'", TextView.class);
    target.textFinished = Utils.findRequiredViewAsType(source, R.id.text_finished, "field 'textFinished'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", LinearLayout.class);
    target.paymentView = Utils.findRequiredViewAsType(source, R.id.layout_payment, "field 'paymentView'", LinearLayout.class);
    target.republishView = Utils.findRequiredViewAsType(source, R.id.layout_republish, "field 'republishView'", LinearLayout.class);
    target.republish = Utils.findRequiredViewAsType(source, R.id.text_order_detail_republish, "field 'republish'", TextView.class);
    target.requireView = Utils.findRequiredViewAsType(source, R.id.layout_other_require, "field 'requireView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_price_detail, "field 'btnPriceDetail' and method 'onViewClicked'");
    // This button is an ImageView, and its clicks go to the same onViewClicked handler.
    target.btnPriceDetail = Utils.castView(view, R.id.btn_price_detail, "field 'btnPriceDetail'", ImageView.class);
    viewPriceDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.distance = Utils.findRequiredViewAsType(source, R.id.layout_distance, "field 'distance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The copy is taken before target is nulled, so the fields below are cleared on the right
    // object while a second unbind call fails on the null check.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding onto the views after unbinding.
    target.scrollView = null;
    target.textOrderDetailCode = null;
    target.textOrderDetailDistance = null;
    target.textOrderDetailType = null;
    target.textOrderDetailTime = null;
    target.textOrderDetailVanType = null;
    target.btnOrderDetailMapSend = null;
    target.textOrderDetailSendAddress = null;
    target.textOrderDetailSendName = null;
    target.btnOrderDetailMapReceive = null;
    target.btnCallReceiver = null;
    target.btnCallSender = null;
    target.textRemarks = null;
    target.rvReceiveAddress = null;
    target.receiveNameLayout = null;
    target.textReceiverName = null;
    target.textPrice = null;
    target.flowLayout = null;
    target.layoutBottom = null;
    target.otherInfo = null;
    target.btnMenu = null;
    target.btnFinished = null;
    target.payStatus = null;
    target.ivWait = null;
    target.line1 = null;
    target.ivProgress = null;
    target.line2 = null;
    target.ivFinished = null;
    target.textWait = null;
    target.textProgress = null;
    target.textFinished = null;
    target.stepView = null;
    target.paymentView = null;
    target.republishView = null;
    target.republish = null;
    target.requireView = null;
    target.btnPriceDetail = null;
    target.distance = null;

    // Each listener captures target, so clearing them stops the views from keeping the activity
    // reachable through a click handler.
    viewMapSend.setOnClickListener(null);
    viewMapSend = null;
    viewMapReceive.setOnClickListener(null);
    viewMapReceive = null;
    viewCallReceive.setOnClickListener(null);
    viewCallReceive = null;
    viewCallSend.setOnClickListener(null);
    viewCallSend = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewFinished.setOnClickListener(null);
    viewFinished = null;
    viewPriceDetail.setOnClickListener(null);
    viewPriceDetail = null;

    // The base class's bindings are cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
