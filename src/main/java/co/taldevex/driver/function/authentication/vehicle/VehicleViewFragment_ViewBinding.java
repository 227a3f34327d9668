/*
 * Binds and releases the fragment's view fields. The constructor looks up each id in the source
 * view and assigns the view to the fragment. unbind() clears the same fields and its own target
 * reference, so the binding cannot be released twice.
 */
package co.taldevex.driver.function.authentication.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.taldevex.driver.R;

public class VehicleViewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null means the bindings were already cleared.
   */
  private VehicleViewFragment target;

  /**
   * Must run on the UI thread, with the fragment's inflated view as source. findRequiredViewAsType
   * throws when an id is missing or the view has a different type, and the quoted field name
   * appears in that error. A failure partway leaves the earlier fields assigned.
   */
  @UiThread
  public VehicleViewFragment_ViewBinding(VehicleViewFragment target, View source) {
    this.target = target;

    target.textVanType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_van_type, "field 'textVanType'", TextView.class);
    target.textPlantNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_plant_number, "field 'textPlantNumber'", TextView.class);
    target.textRegisterTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_register_time, "field 'textRegisterTime'", TextView.class);
    target.textActivePlace = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_active_place, "field 'textActivePlace'", TextView.class);
    target.textVanProperty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_van_property, "field 'textVanProperty'", TextView.class);
    target.textVehicleLicenseTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_vehicle_license_time, "field 'textVehicleLicenseTime'", TextView.class);
    target.textInsuranceTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_insurance_time, "field 'textInsuranceTime'", TextView.class);
    target.ivVehicle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_vehicle, "field 'ivVehicle'", ImageView.class);
    target.ivVehicleLicense = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_vehicle_license, "field 'ivVehicleLicense'", ImageView.class);
    target.ivInsurance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'ivInsurance'", ImageView.class);
    target.layoutInnerAttr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_inner_attr, "field 'layoutInnerAttr'", LinearLayout.class);
    target.textInnerLength = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_inner_length, "field 'textInnerLength'", TextView.class);
    target.textInnerWidth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_inner_width, "field 'textInnerWidth'", TextView.class);
    target.textInnerHeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_inner_height, "field 'textInnerHeight'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. A second call throws IllegalStateException because
   * the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    VehicleViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Dropping these references lets the views be collected once the fragment's view is gone, even
    // while the fragment lives on. Any code that reads these fields afterwards gets null.
    target.textVanType = null;
    target.textPlantNumber = null;
    target.textRegisterTime = null;
    target.textActivePlace = null;
    target.textVanProperty = null;
    target.textVehicleLicenseTime = null;
    target.textInsuranceTime = null;
    target.ivVehicle = null;
    target.ivVehicleLicense = null;
    target.ivInsurance = null;
    target.layoutInnerAttr = null;
    target.textInnerLength = null;
    target.textInnerWidth = null;
    target.textInnerHeight = null;
  }
}
