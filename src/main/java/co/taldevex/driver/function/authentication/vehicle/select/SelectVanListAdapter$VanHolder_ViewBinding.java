/*
 * Fills the view fields of one list row from its inflated item layout and routes taps on the row's
 * content area to the holder's setSelected. The constructor runs inside the holder's own
 * constructor through ButterKnife.bind. Every lookup is required, so a layout missing any of these
 * six views fails at binding time. unbind clears the fields and detaches the click listener, and a
 * second call throws because the target is already cleared.
 */
package co.taldevex.driver.function.authentication.vehicle.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class SelectVanListAdapter$VanHolder_ViewBinding implements Unbinder {
  private SelectVanListAdapter.VanHolder target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View contentView;

  @UiThread
  public SelectVanListAdapter$VanHolder_ViewBinding(final SelectVanListAdapter.VanHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'setSelected'");
    target.content = view;
    contentView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // next main-thread pass, so a fast double tap reports one selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSelected();
      }
    });
    target.iconVan = Utils.findRequiredViewAsType(source, R.id.icon_van, "field 'iconVan'", ImageView.class);
    target.vanName = Utils.findRequiredViewAsType(source, R.id.van_name, "field 'vanName'", TextView.class);
    target.vanTakeWeight = Utils.findRequiredViewAsType(source, R.id.van_take_weight, "field 'vanTakeWeight'", TextView.class);
    target.vanCapacity = Utils.findRequiredViewAsType(source, R.id.van_capacity, "field 'vanCapacity'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVanListAdapter.VanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.iconVan = null;
    target.vanName = null;
    target.vanTakeWeight = null;
    target.vanCapacity = null;
    target.selected = null;

    // Removing the listener drops its reference to the holder, so the row view no longer keeps the
    // holder reachable.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
