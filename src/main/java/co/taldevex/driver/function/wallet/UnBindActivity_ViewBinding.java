/*
 * Binds UnBindActivity's do_unbind view to its doUnbind field and forwards clicks on it to
 * onViewClicked. It builds on BaseActivity_ViewBinding, whose constructor runs before this class's
 * work and whose unbind runs after it.
 */
package co.taldevex.driver.function.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class UnBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnBindActivity target;

  private View doUnbindView;

  @UiThread
  public UnBindActivity_ViewBinding(final UnBindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.do_unbind, "field 'doUnbind' and method 'onViewClicked'");
    target.doUnbind = Utils.castView(view, R.id.do_unbind, "field 'doUnbind'", TextView.class);
    doUnbindView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which
    // keeps a double tap from sending two unbind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UnBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doUnbind = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    doUnbindView.setOnClickListener(null);
    doUnbindView = null;

    super.unbind();
  }
}
