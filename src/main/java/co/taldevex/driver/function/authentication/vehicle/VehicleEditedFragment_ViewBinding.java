/*
 * Links VehicleEditedFragment's view fields and click handlers to the views of its inflated
 * layout, and undoes that link on unbind. The constructor looks up each view by id, assigns the
 * matching fragment fields and attaches debouncing click listeners that call the matching fragment
 * method. Every clickable view is also kept in a field here so unbind can detach its listener.
 * unbind clears the fragment's view fields and these references, and it may run only once.
 */
package co.taldevex.driver.function.authentication.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class VehicleEditedFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private VehicleEditedFragment target;

  private View viewSelectActiveArea;

  private View viewVanType;

  private View viewVehicleProperty;

  private View viewTakeVehicle;

  private View viewTakeVehicleLicense;

  private View viewTakeInsurance;

  private View viewSubmitVehicle;

  /**
   * These three date buttons have no field on the fragment, so these references exist only to
   * detach their listeners in unbind.
   */
  private View viewSelectInsuranceDate;

  private View viewVehicleDate;

  private View viewRegisterDate;

  @UiThread
  public VehicleEditedFragment_ViewBinding(final VehicleEditedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout change fails here at binding time rather than as a null later.
    target.activeArea = Utils.findRequiredViewAsType(source, R.id.active_area, "field 'activeArea'", TextView.class);
    // For a view that is both a field and a click target, it is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.select_active_area, "field 'selectActiveArea' and method 'selectActiveArea'");
    target.selectActiveArea = Utils.castView(view, R.id.select_active_area, "field 'selectActiveArea'", RelativeLayout.class);
    viewSelectActiveArea = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap does not open
    // the same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectActiveArea();
      }
    });
    target.textVehicleName = Utils.findRequiredViewAsType(source, R.id.text_vehicle_name, "field 'textVehicleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.van_type, "field 'vanType' and method 'selectVanType'");
    target.vanType = Utils.castView(view, R.id.van_type, "field 'vanType'", RelativeLayout.class);
    viewVanType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVanType();
      }
    });
    target.textVehicleProperty = Utils.findRequiredViewAsType(source, R.id.text_vehicle_property, "field 'textVehicleProperty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vehicle_property, "field 'btnVehicleProperty' and method 'selectVehicleProperty'");
    target.btnVehicleProperty = Utils.castView(view, R.id.btn_vehicle_property, "field 'btnVehicleProperty'", RelativeLayout.class);
    viewVehicleProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVehicleProperty();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_vehicle, "field 'takeVehicle' and method 'takeVehicle'");
    target.takeVehicle = Utils.castView(view, R.id.take_vehicle, "field 'takeVehicle'", ImageView.class);
    viewTakeVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_vehicle_license, "field 'takeVehicleLicense' and method 'takeVehicleLicense'");
    target.takeVehicleLicense = Utils.castView(view, R.id.take_vehicle_license, "field 'takeVehicleLicense'", ImageView.class);
    viewTakeVehicleLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeVehicleLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_insurance, "field 'takeInsurance' and method 'takeInsurance'");
    target.takeInsurance = Utils.castView(view, R.id.take_insurance, "field 'takeInsurance'", ImageView.class);
    viewTakeInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeInsurance();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_vehicle, "field 'submitVehicle' and method 'submitVehicle'");
    target.submitVehicle = Utils.castView(view, R.id.submit_vehicle, "field 'submitVehicle'", TextView.class);
    viewSubmitVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitVehicle();
      }
    });
    // Plain display fields with no click handler need only a typed lookup.
    target.textInsuranceDate = Utils.findRequiredViewAsType(source, R.id.text_insurance_date, "field 'textInsuranceDate'", TextView.class);
    target.textVehicleNumber = Utils.findRequiredViewAsType(source, R.id.text_vehicle_number, "field 'textVehicleNumber'", EditText.class);
    target.textVehicleTime = Utils.findRequiredViewAsType(source, R.id.text_vehicle_time, "field 'textVehicleTime'", TextView.class);
    target.textVehicleDate = Utils.findRequiredViewAsType(source, R.id.text_vehicle_date, "field 'textVehicleDate'", TextView.class);
    // These three ids bind only a click method, so their error text names just the method.
    view = Utils.findRequiredView(source, R.id.select_insurance_date, "method 'selectInsuranceDate'");
    viewSelectInsuranceDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectInsuranceDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vehicle_date, "method 'selectVehicleDate'");
    viewVehicleDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVehicleDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_date, "method 'selectRegisterDate'");
    viewRegisterDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegisterDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleEditedFragment target = this.target;
    // The null check makes a second call fail with IllegalStateException instead of working on
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the fragment no longer holds views from the destroyed layout.
    target.activeArea = null;
    target.selectActiveArea = null;
    target.textVehicleName = null;
    target.vanType = null;
    target.textVehicleProperty = null;
    target.btnVehicleProperty = null;
    target.takeVehicle = null;
    target.takeVehicleLicense = null;
    target.takeInsurance = null;
    target.submitVehicle = null;
    target.textInsuranceDate = null;
    target.textVehicleNumber = null;
    target.textVehicleTime = null;
    target.textVehicleDate = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // fragment and would otherwise keep it reachable from its view.
    viewSelectActiveArea.setOnClickListener(null);
    viewSelectActiveArea = null;
    viewVanType.setOnClickListener(null);
    viewVanType = null;
    viewVehicleProperty.setOnClickListener(null);
    viewVehicleProperty = null;
    viewTakeVehicle.setOnClickListener(null);
    viewTakeVehicle = null;
    viewTakeVehicleLicense.setOnClickListener(null);
    viewTakeVehicleLicense = null;
    viewTakeInsurance.setOnClickListener(null);
    viewTakeInsurance = null;
    viewSubmitVehicle.setOnClickListener(null);
    viewSubmitVehicle = null;
    viewSelectInsuranceDate.setOnClickListener(null);
    viewSelectInsuranceDate = null;
    viewVehicleDate.setOnClickListener(null);
    viewVehicleDate = null;
    viewRegisterDate.setOnClickListener(null);
    viewRegisterDate = null;
  }
}
