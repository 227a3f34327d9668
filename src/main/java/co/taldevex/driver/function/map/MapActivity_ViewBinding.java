/*
 * Finds each required view in the activity's layout by id and assigns it to the matching field.
 * Clicks on the go-here button reach goHere through a listener that ignores rapid repeat clicks.
 * unbind reverses this: it clears the fields and the click listener, then lets the base binding
 * clean up, and a second call throws.
 */
package co.taldevex.driver.function.map;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

import com.amap.api.maps.MapView;

import me.xdj.view.MultiStateView;

public class MapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MapActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewGoHere;

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", MultiStateView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.textDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'textDistance'", TextView.class);
    target.textAddressName =
        Utils.findRequiredViewAsType(source, R.id.text_address_name, "field 'textAddressName'", TextView.class);
    target.textLocationTarget =
        Utils.findRequiredViewAsType(source, R.id.text_location_target, "field 'textLocationTarget'", TextView.class);
    // Fetched as a plain View first, so the same instance can be cast for the field and stored for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_go_here, "field 'btnGoHere' and method 'goHere'");
    target.btnGoHere = Utils.castView(view, R.id.btn_go_here, "field 'btnGoHere'", ImageButton.class);
    viewGoHere = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHere();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.map = null;
    target.textDistance = null;
    target.textAddressName = null;
    target.textLocationTarget = null;
    target.btnGoHere = null;

    viewGoHere.setOnClickListener(null);
    viewGoHere = null;

    super.unbind();
  }
}
