/*
 * Looks up AmapNavActivity's navigation view by id when constructed and clears it on unbind. A
 * missing or wrongly typed view makes construction throw. unbind works only once, because it
 * clears target and a second call throws IllegalStateException.
 */
package co.taldevex.driver.function.nav;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

import com.amap.api.navi.AMapNaviView;

public class AmapNavActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AmapNavActivity target;

  @UiThread
  public AmapNavActivity_ViewBinding(AmapNavActivity target, View source) {
    super(target, source);
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", AMapNaviView.class);
  }

  @Override
  public void unbind() {
    AmapNavActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;

    super.unbind();
  }
}
