/*
 * Connects SelectVanActivity's list field to its layout through ButterKnife, on top of the base
 * toolbar and title lookups. The constructor fails at once if the layout lacks the RecyclerView.
 * unbind clears this field and then hands off to the base binding, so a second unbind throws.
 */
package co.taldevex.driver.function.authentication.vehicle.select;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class SelectVanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectVanActivity target;

  @UiThread
  public SelectVanActivity_ViewBinding(SelectVanActivity target, View source) {
    // Runs the base lookups first, so toolbar and title are set before this class binds its own
    // field.
    super(target, source);

    this.target = target;

    target.listVan = Utils.findRequiredViewAsType(source, R.id.list_van, "field 'listVan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectVanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listVan = null;

    super.unbind();
  }
}
