/*
 * Binds OrderHistoryFragment's views and click handlers from an inflated layout, and undoes that
 * later. The constructor looks up each required view by id and stores the four count text views
 * and the four tab layouts in the fragment's fields. It attaches debouncing click listeners that
 * send the four tabs to onViewClicked and the search button to goSearch. The clickable views are
 * also kept here so that unbind can remove their listeners and drop every reference; unbind may be
 * called only once.
 */
package co.taldevex.driver.function.main.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
  private OrderHistoryFragment target;

  /**
   * Kept only so that unbind can detach the click listeners; the search button has no field in the
   * fragment, so this is its only reference.
   */
  private View allTabView;
  private View progressTabView;
  private View finishedTabView;
  private View cancelledTabView;
  private View searchView;

  @UiThread
  public OrderHistoryFragment_ViewBinding(final OrderHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a layout mismatch fails here at bind time.
    target.textAllCount = Utils.findRequiredViewAsType(source, R.id.text_all_count, "field 'textAllCount'", TextView.class);
    target.textProgressCount = Utils.findRequiredViewAsType(source, R.id.text_progress_count, "field 'textProgressCount'", TextView.class);
    target.textFinishedCount = Utils.findRequiredViewAsType(source, R.id.text_finished_count, "field 'textFinishedCount'", TextView.class);
    target.textCancelledCount = Utils.findRequiredViewAsType(source, R.id.text_cancelled_count, "field 'textCancelledCount'", TextView.class);

    // Each tab is found once: it is cast into the fragment's LinearLayout field and also stored
    // here as the listener target, and the same local is reused for all four tabs.
    View tabView = Utils.findRequiredView(source, R.id.btn_history_all, "field 'btnHistoryAll' and method 'onViewClicked'");
    target.btnHistoryAll = Utils.castView(tabView, R.id.btn_history_all, "field 'btnHistoryAll'", LinearLayout.class);
    allTabView = tabView;

    // The debouncing listener ignores a rapid repeat tap, so a quick double tap runs onViewClicked
    // only once.
    allTabView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    tabView = Utils.findRequiredView(source, R.id.btn_history_progress, "field 'btnHistoryProgress' and method 'onViewClicked'");
    target.btnHistoryProgress = Utils.castView(tabView, R.id.btn_history_progress, "field 'btnHistoryProgress'", LinearLayout.class);
    progressTabView = tabView;

    progressTabView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    tabView = Utils.findRequiredView(source, R.id.btn_history_finished, "field 'btnHistoryFinished' and method 'onViewClicked'");
    target.btnHistoryFinished = Utils.castView(tabView, R.id.btn_history_finished, "field 'btnHistoryFinished'", LinearLayout.class);
    finishedTabView = tabView;

    finishedTabView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    tabView = Utils.findRequiredView(source, R.id.btn_history_cancelled, "field 'btnHistoryCancelled' and method 'onViewClicked'");
    target.btnHistoryCancelled = Utils.castView(tabView, R.id.btn_history_cancelled, "field 'btnHistoryCancelled'", LinearLayout.class);
    cancelledTabView = tabView;

    cancelledTabView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    searchView = Utils.findRequiredView(source, R.id.btn_search, "method 'goSearch'");

    searchView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAllCount = null;
    target.textProgressCount = null;
    target.textFinishedCount = null;
    target.textCancelledCount = null;
    target.btnHistoryAll = null;
    target.btnHistoryProgress = null;
    target.btnHistoryFinished = null;
    target.btnHistoryCancelled = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    allTabView.setOnClickListener(null);
    allTabView = null;
    progressTabView.setOnClickListener(null);
    progressTabView = null;
    finishedTabView.setOnClickListener(null);
    finishedTabView = null;
    cancelledTabView.setOnClickListener(null);
    cancelledTabView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
