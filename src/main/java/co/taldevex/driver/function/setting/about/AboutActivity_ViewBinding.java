/*
 * Binds AboutActivity's version text field and gives the site link a debouncing listener that
 * calls the no-argument onViewClicked. unbind clears both once, throwing if it is called again,
 * then runs the base cleanup.
 */
package co.taldevex.driver.function.setting.about;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the link's listener.
   */
  private View viewOfficeWeb;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textVersionName = Utils.findRequiredViewAsType(source, R.id.text_version_name, "field 'textVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.link_office_web, "method 'onViewClicked'");
    viewOfficeWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textVersionName = null;

    // Dropping the listener breaks the reference from the view back to the activity.
    viewOfficeWeb.setOnClickListener(null);
    viewOfficeWeb = null;

    super.unbind();
  }
}
