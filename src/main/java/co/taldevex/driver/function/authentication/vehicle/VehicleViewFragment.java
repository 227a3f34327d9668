/*
 * Shows the driver's stored vehicle read-only. initData requests the vehicle from the driver API
 * through the app component, not through a presenter, on the io scheduler. It fills the bound text
 * views on the main thread. The subscription ends at DESTROY_VIEW, so results stop arriving once
 * the view is destroyed. The inner-dimension row is shown only when all three sizes are nonzero.
 */
package co.taldevex.driver.function.authentication.vehicle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.VehicleData;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.util.PhoneFormatter;

import com.blankj.utilcode.utils.TimeUtils;
import com.trello.rxlifecycle.android.FragmentEvent;

public class VehicleViewFragment extends BaseFragment {
  /**
   * These fields are assigned by VehicleViewFragment_ViewBinding and set back to null by its
   * unbind().
   */
  @BindView(R.id.text_van_type) TextView textVanType;
  @BindView(R.id.text_plant_number) TextView textPlantNumber;
  @BindView(R.id.text_register_time) TextView textRegisterTime;
  @BindView(R.id.text_active_place) TextView textActivePlace;
  @BindView(R.id.text_van_property) TextView textVanProperty;
  @BindView(R.id.text_vehicle_license_time) TextView textVehicleLicenseTime;
  @BindView(R.id.text_insurance_time) TextView textInsuranceTime;
  @BindView(R.id.iv_vehicle) ImageView ivVehicle;
  @BindView(R.id.iv_vehicle_license) ImageView ivVehicleLicense;
  @BindView(R.id.iv_insurance) ImageView ivInsurance;
  @BindView(R.id.layout_inner_attr) LinearLayout layoutInnerAttr;
  @BindView(R.id.text_inner_length) TextView textInnerLength;
  @BindView(R.id.text_inner_width) TextView textInnerWidth;
  @BindView(R.id.text_inner_height) TextView textInnerHeight;



  /**
   * Empty because this fragment injects nothing and reads getAppComponent() directly in initData.
   */
  @Override protected void injectComponent(AppComponent appComponent) {

  }

  @Override protected void initData() {
    getAppComponent().remoteServices()
        .getDriverApi()
        .getVehicle()
        .compose(new ResponseTransformer())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers
            .mainThread()) // UI Thread
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new
            ErrorSubscriber() {
              public void showVehicleData(VehicleData data) {
                // When properties is null, nothing is filled and every field keeps its current
                // content.
                if (data.getProperties()!=null){
                  textVanType.setText(data.getVehicleName());
                  textPlantNumber.setText(data.getPlateNumber());
                  // Register time arrives as a string of epoch milliseconds. Long.parseLong throws
                  // NumberFormatException for null or non-numeric text, and the same holds for the
                  // two validity dates below.
                  textRegisterTime.setText(
                      TimeUtils.millis2String(Long.parseLong(data.getRegisterTime()), "yyyy-MM-dd"));
                  textActivePlace.setText(data.getActivitArea());
                  textVanProperty.setText(PhoneFormatter.join(data.getProperties(), ' '));
                  textVehicleLicenseTime.setText(
                      TimeUtils.millis2String(Long.parseLong(data.getVehicleLicenseValid()),
                          "yyyy-MM-dd"));
                  textInsuranceTime.setText(
                      TimeUtils.millis2String(Long.parseLong(data.getInsuranceValid()), "yyyy-MM-dd"));
                  // Any zero dimension hides the whole row. For example, length 4.2, width 2.0,
                  // height 0 hides it, while 4.2, 2.0, 1.8 shows all three. A null dimension
                  // throws NullPointerException before the comparison.
                  if (data.getInnerHeight().doubleValue()==0||data.getInnerLength().doubleValue()==0||data
                    .getInnerWidth()
                    .doubleValue()==0){
                    layoutInnerAttr.setVisibility(View.GONE);
                  }else {
                    layoutInnerAttr.setVisibility(View.VISIBLE);
                    // String.valueOf prints each value in its own toString form.
                    textInnerLength.setText(String.valueOf(data.getInnerLength()));
                    textInnerWidth.setText(String.valueOf(data.getInnerWidth()));
                    textInnerHeight.setText(String.valueOf(data.getInnerHeight()));
                  }
                }
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
              }

              @Override public void onNext(Object o) {
                // Each emission is cast to VehicleData, so a different type throws
                // ClassCastException here.
                showVehicleData((VehicleData) o);
              }
            });
  }

  @Override protected void initViews(Bundle savedInstanceState) {

  }

  @Override protected void initListeners() {

  }

  @Override public int getLayoutId() {
    return R.layout.fragment_vehicle_view;
  }
}
