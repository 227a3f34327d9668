/*
 * Binds the list fragment's RecyclerView from the inflated layout and fails at bind time if the id
 * is missing or the view is not a RecyclerView. unbind clears that field, and a second unbind
 * throws because target is already null.
 */
package co.taldevex.driver.function.main.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class OrderHistoryListFragment_ViewBinding implements Unbinder {
  private OrderHistoryListFragment target;

  @UiThread
  public OrderHistoryListFragment_ViewBinding(OrderHistoryListFragment target, View source) {
    this.target = target;

    target.historyList = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'historyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyList = null;
  }
}
