/*
 * Looks up the performance fragment's chart, money layout, money text, detail pager and state view
 * by id and stores them in the fragment's fields. unbind later sets those same fields back to
 * null. The constructor must run on the UI thread against the fragment's inflated view. unbind may
 * run only once per binding.
 */
package co.taldevex.driver.function.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

import me.xdj.view.MultiStateView;

public class PerformanceFragment_ViewBinding implements Unbinder {
  private PerformanceFragment target;

  @UiThread
  public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different type. The quoted field name appears in that error message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.lc_history_performance, "field 'chart'", PerformanceLineChart.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'money'", TextView.class);
    target.performanceDetailPager = Utils.findRequiredViewAsType(source, R.id.performance_detail_pager, "field 'performanceDetailPager'", ViewPager.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.chart = null;
    target.layoutMoney = null;
    target.money = null;
    target.performanceDetailPager = null;
    target.state = null;
  }
}
