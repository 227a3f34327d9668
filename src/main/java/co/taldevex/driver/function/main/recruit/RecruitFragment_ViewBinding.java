/*
 * Connects RecruitFragment's bound fields to views found under a root view. It attaches debounced
 * click listeners to the city button and to both tabs, and both tabs call onViewClicked. The
 * constructor fails at once if a required id is missing or has the wrong type. unbind clears the
 * fields and listeners and can run only once.
 */
package co.taldevex.driver.function.main.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

import me.xdj.view.MultiStateView;

public class RecruitFragment_ViewBinding implements Unbinder {
  private RecruitFragment target;

  /**
   * These keep the clickable views so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View btnCityView;
  private View btnRecruitAllView;
  private View btnRecruitMyView;

  @UiThread
  public RecruitFragment_ViewBinding(final RecruitFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'btnCity' and method 'selectedCity'");
    target.btnCity = Utils.castView(view, R.id.btn_city, "field 'btnCity'", TextView.class);
    btnCityView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedCity();
      }
    });
    target.textAllCount = Utils.findRequiredViewAsType(source, R.id.text_all_count, "field 'textAllCount'", TextView.class);
    target.textMyCount = Utils.findRequiredViewAsType(source, R.id.text_my_count, "field 'textMyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recruit_all, "field 'btnRecruitAll' and method 'onViewClicked'");
    target.btnRecruitAll = Utils.castView(view, R.id.btn_recruit_all, "field 'btnRecruitAll'", LinearLayout.class);
    btnRecruitAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recruit_my, "field 'btnRecruitMy' and method 'onViewClicked'");
    target.btnRecruitMy = Utils.castView(view, R.id.btn_recruit_my, "field 'btnRecruitMy'", LinearLayout.class);
    btnRecruitMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.historyList = Utils.findRequiredViewAsType(source, R.id.recruit_list_history, "field 'historyList'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.container, "field 'stateView'", MultiStateView.class);
    target.verify = Utils.findRequiredViewAsType(source, R.id.verify_state_view, "field 'verify'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.btnCity = null;
    target.textAllCount = null;
    target.textMyCount = null;
    target.btnRecruitAll = null;
    target.btnRecruitMy = null;
    target.historyList = null;
    target.stateView = null;
    target.verify = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    btnCityView.setOnClickListener(null);
    btnCityView = null;
    btnRecruitAllView.setOnClickListener(null);
    btnRecruitAllView = null;
    btnRecruitMyView.setOnClickListener(null);
    btnRecruitMyView = null;
  }
}
