/*
 * Binds the crash details text view into CrashDetailActivity's content field after the base
 * binding runs, and clears it on unbind before the base unbind. A second unbind throws because
 * target is already null.
 */
package co.taldevex.driver.function.bug;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class CrashDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CrashDetailActivity target;

  @UiThread public CrashDetailActivity_ViewBinding(CrashDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Lookup and cast happen in one step, so a missing or wrongly typed view fails here.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override public void unbind() {
    CrashDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.content = null;

    super.unbind();
  }
}
