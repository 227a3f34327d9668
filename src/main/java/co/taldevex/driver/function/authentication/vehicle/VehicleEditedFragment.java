/*
 * Shows a vehicle-details form prefilled from the stored record and lets the driver change area,
 * vehicle type, properties, dates, plate number and three photos. On start it asks the presenter
 * for the city list and the stored record, and showVehicleInfo fills the form when the record
 * arrives. Every edit is written into the shared vehicleData object, which submitVehicle hands to
 * the presenter as it stands. Photo results and vehicle choices arrive as EventBus events, so the
 * fragment registers with the default bus in onViewCreated and unregisters in onDestroyView. The
 * loaded flag and the stored district, area and vehicle codes decide what the area picker
 * preselects and what the vehicle-type screen receives.
 */
package co.taldevex.driver.function.authentication.vehicle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.VehicleData;
import co.taldevex.driver.data.remote.model.City;
import co.taldevex.driver.data.remote.model.Vehicle;
import co.taldevex.driver.function.authentication.TakePhotoTipsActivity;
import co.taldevex.driver.function.authentication.vehicle.select.SelectVanActivity;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.util.PhoneFormatter;
import co.taldevex.driver.widget.picker.multiple.MultiplePickerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The presenter injected in injectComponent drives this view through the VehicleContract.View
 * callbacks below, and the click handlers call back into that presenter.
 */
public class VehicleEditedFragment extends BaseFragment<VehiclePresenter> implements VehicleContract.View {

    @BindView(R.id.active_area)
    TextView activeArea;
    @BindView(R.id.select_active_area)
    RelativeLayout selectActiveArea;
    @BindView(R.id.text_vehicle_name)
    TextView textVehicleName;
    @BindView(R.id.van_type)
    RelativeLayout vanType;
    @BindView(R.id.text_vehicle_property)
    TextView textVehicleProperty;
    @BindView(R.id.btn_vehicle_property)
    RelativeLayout btnVehicleProperty;
    @BindView(R.id.take_vehicle)
    ImageView takeVehicle;
    @BindView(R.id.take_vehicle_license)
    ImageView takeVehicleLicense;
    @BindView(R.id.take_insurance)
    ImageView takeInsurance;
    @BindView(R.id.submit_vehicle)
    TextView submitVehicle;
    @BindView(R.id.text_insurance_date)
    TextView textInsuranceDate;
    @BindView(R.id.text_vehicle_number)
    EditText textVehicleNumber;
    @BindView(R.id.text_vehicle_time)
    TextView textVehicleTime;
    @BindView(R.id.text_vehicle_date)
    TextView textVehicleDate;

    /**
     * City chosen in the area picker, and null until the driver picks one; selectVanType will not
     * open the vehicle list without it unless the stored record is loaded.
     */
    City activeCity;

    /**
     * Codes copied from the stored record in showVehicleInfo and not changed by later picks, so
     * the area picker keeps preselecting the stored city and area, and the vehicle-type screen
     * receives them while loaded is true.
     */
    String vehicleCode;
    String activeDistrictNo;
    String activeAreaNo;

    /**
     * The single record that collects every edit and is submitted as it stands; showVehicleInfo
     * swaps in the stored record, and later edits reach that object because the listeners read
     * this field each time they run.
     */
    VehicleData vehicleData = new VehicleData();
    /**
     * Properties currently chosen; passed to the property picker as its preselection and reset to
     * empty whenever onVanSelected runs.
     */
    ArrayList<String> properties = new ArrayList<>();
    MultiplePickerView propertyPicker;
    /**
     * Vehicle whose pipe-separated property list feeds the property picker; set by onVanSelected
     * or by the code lookup in showVehicleInfo.
     */
    Vehicle selectedVehicle;
    /**
     * True from showVehicleInfo until the driver picks a new area; while true, selectVanType sends
     * the stored district and vehicle codes instead of activeCity's code.
     */
    private boolean loaded = false;

    @Override
    protected void initViews(Bundle bundle) {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with a module wrapping this view and injects into this fragment,
        // which supplies the presenter used by every handler below.
        DaggerVehicleComponent.builder()
                .appComponent(appComponent)
                .vehicleModule(new VehicleModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_edited;
    }

    @Override
    protected void initData() {
        // Two independent loads: cities fill the presenter's city list read by the area picker,
        // and the stored vehicle record comes back through showVehicleInfo.
        presenter.loadCities();
        presenter.loadVehicleInfo();
    }

    @Override
    protected void initListeners() {
        textVehicleNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change copies the whole text into the plate number; the setText calls in
                // showVehicleInfo and showLicenseInfo fire this watcher too.
                vehicleData.setPlateNumber(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Multi-select picker for vehicle properties, built once here and given fresh options each
        // time selectVehicleProperty opens it.
        propertyPicker = new MultiplePickerView.Builder<String>(getContext(), new MultiplePickerView.PickerCallback<String>() {
            @Override
            public String getLabel(String data) {
                return data;
            }

            @Override
            public void onConfirm(ArrayList<String> data) {
                // Copies the confirmed list so properties holds the new preselection for the next
                // opening of the picker.
                properties = new ArrayList<>();
                for (String p : data) {
                    properties.add(p);
                }
                // An empty selection resets the label and empties vehicleData's properties.
                if (data.size() == 0) {
                    vehicleData.setProperties(data);
                    textVehicleProperty.setText("请选择");
                } else {
                    vehicleData.setProperties(data);
                    textVehicleProperty.setText(PhoneFormatter.join(data, ' '));
                }
            }
        }).build();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {
        // Closes the hosting activity, then posts a TipEvent on the default bus for other
        // subscribers.
        getActivity().finish();
        EventBus.getDefault().post(new EventTypes.TipEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated; without it the bus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTakePhotoSuccess(EventTypes.PhotoEvent takePhotoEvent) {
        timber.log.Timber.tag("TakePhoto").d("Succeed");
        // Only a photo whose file exists on disk is handed to the presenter, together with the
        // bitmap and the slot index carried by the event.
        if (takePhotoEvent.getFile() != null && takePhotoEvent.getFile().exists()) {
            timber.log.Timber.tag("TakePhoto").d("file is exists " + takePhotoEvent.getFile().getAbsolutePath());
            presenter.recognizeImage(takePhotoEvent.getBitmap(), takePhotoEvent.getFile(), takePhotoEvent.getIndex());
        }
    }

    @Subscribe
    public void onVanSelected(Vehicle vehicle) {
        // Any Vehicle posted on the default bus lands here, and selectActiveArea calls it directly
        // with null. A non-null vehicle sets its name and code and empties the properties; null
        // clears name, code and properties and shows the placeholder label.
        this.selectedVehicle = vehicle;
        this.properties = new ArrayList<>();
        if (vehicle != null) {
            vehicleData.setVehicleName(vehicle.getName());
            vehicleData.setVehicleCode(vehicle.getCode());
            vehicleData.setProperties(properties);
            textVehicleName.setText(vehicle.getName());
            textVehicleProperty.setText("请选择");
        } else {
            vehicleData.setVehicleName(null);
            vehicleData.setVehicleCode(null);
            vehicleData.setProperties(null);
            textVehicleName.setText("");
            textVehicleProperty.setText("");
            textVehicleName.setText("请选择");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.select_active_area)
    public void selectActiveArea() {
        // The city list stays empty until loadCities completes, so the picker is only built when
        // there is something to show; otherwise a warning toast appears.
        if (presenter.getCityList().size() != 0) {
            OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Clearing loaded makes selectVanType use the newly picked city from now on.
                    loaded = false;
                    // options1 indexes the city list and option2 that city's areas, matching the
                    // two lists given to setPicker below.
                    activeCity = presenter.getCityList().get(options1);
                    // Only the area name is shown; the city's name and code and the area's name
                    // and code all go into vehicleData.
                    activeArea.setText(activeCity.getAreas().get(option2).getAreaName());
                    vehicleData.setActivitDistrict(activeCity.getCityName());
                    vehicleData.setActivitDistrictNo(activeCity.getCityCode());
                    vehicleData.setActivitArea(activeCity.getAreas().get(option2).getAreaName());
                    vehicleData.setActivitAreaNo(activeCity.getAreas().get(option2).getAreaCode());
                    // Drops any chosen vehicle and its properties, since vehicles are listed per
                    // district code and the old choice was made for the previous district.
                    onVanSelected(null);
                }
            })
                    .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setSubmitColor(Color.WHITE)
                    .setContentTextSize(19)
                    .setTypeface(Typeface.MONOSPACE)
                    .setLineSpacingMultiplier(2.0f)
                    .setCyclic(false, false, false)
                    .setTextColorOut(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .build();
            optionsPickerView.setPicker(presenter.getCityNames(), presenter.getCityAreas());

            // Preselect the stored city and area, falling back to the first entry
            int districtIndex = 0;
            // Example: if the stored district code matches the city at index 2 and the area code
            // matches that city's area at index 1, the picker opens at (2, 1); a null or unmatched
            // code leaves the index at 0 because equals returns false.
            for (int d = 0; d < presenter.getCityList().size(); d++) {
                if (presenter.getCityList().get(d).getCityCode().equals(activeDistrictNo)) {
                    districtIndex = d;
                    break;
                }
            }
            int areaIndex = 0;
            // Areas are searched only within the city found above, so an area code from a
            // different city falls back to index 0.
            for (int m = 0; m < presenter.getCityList().get(districtIndex).getAreas().size(); m++) {
                if (presenter.getCityList().get(districtIndex).getAreas().get(m).getAreaCode().equals(activeAreaNo)) {
                    areaIndex = m;
                    break;
                }
            }

            optionsPickerView.setSelectOptions(districtIndex, areaIndex);
            optionsPickerView.show();
        } else {
            Toasty.warning(getActivity(), "数据加载中...").show();
        }
    }

    @OnClick(R.id.select_insurance_date)
    public void selectInsuranceDate() {
        // The range runs from now to twenty years ahead, so the insurance date cannot be set in
        // the past; the picker opens on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 20);
        TimePickerView timePickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same yyyy-MM-dd string goes to both the label and vehicleData.
                String time = TimeUtils.date2String(date, "yyyy-MM-dd");
                textInsuranceDate.setText(time);
                vehicleData.setInsuranceValid(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setTextColorOut(ContextCompat.getColor(getContext(), R.color.colorGray))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setRangDate(selectedDate, endDate)
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setSubmitColor(Color.WHITE)
                .setContentSize(18)
                .setLineSpacingMultiplier(2.0f)
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.setDate(selectedDate);
        timePickerView.show();
    }

    @OnClick(R.id.btn_register_date)
    public void selectRegisterDate() {
        // Registration dates may be up to fifteen years back and twenty years ahead; the picker
        // opens on the current date.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -15);
        endDate.add(Calendar.YEAR, 20);
        TimePickerView timePickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.date2String(date, "yyyy-MM-dd");
                vehicleData.setRegisterTime(time);
                textVehicleTime.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setTextColorOut(ContextCompat.getColor(getContext(), R.color.colorGray))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setRangDate(startDate, endDate)
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setSubmitColor(Color.WHITE)
                .setContentSize(18)
                .setLineSpacingMultiplier(2.0f)
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    @OnClick(R.id.van_type)
    public void selectVanType() {
        // While the stored record is current, its district and vehicle codes are sent; after an
        // area pick, the new city's code and the selected vehicle's code, or null, are sent
        // instead.
        if (loaded) {
            SelectVanActivity.start(getContext(), activeDistrictNo, vehicleCode);
        } else {
            if (activeCity != null) {
                if (selectedVehicle != null) {
                    SelectVanActivity.start(getContext(), activeCity.getCityCode(), selectedVehicle.getCode());
                } else {
                    SelectVanActivity.start(getContext(), activeCity.getCityCode(), null);
                }
            } else {
                // With neither stored data nor an area pick there is no district to list vehicles
                // for, so a warning toast is shown instead.
                Toasty.warning(getContext(), "请先选择常驻区域").show();
            }
        }
    }

    @OnClick(R.id.btn_vehicle_date)
    public void selectVehicleDate() {
        // Same twenty-year forward range as the insurance date, starting today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 20);
        TimePickerView timePickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.date2String(date, "yyyy-MM-dd");
                vehicleData.setVehicleLicenseValid(time);
                textVehicleDate.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setTextColorOut(ContextCompat.getColor(getContext(), R.color.colorGray))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setDividerColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setRangDate(selectedDate, endDate)
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setSubmitColor(Color.WHITE)
                .setContentSize(18)
                .setLineSpacingMultiplier(2.0f)
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.setDate(selectedDate);
        timePickerView.show();
    }

    @OnClick(R.id.btn_vehicle_property)
    public void selectVehicleProperty() {
        // selectedVehicle can still be null, for example before the lookup in showVehicleInfo
        // returns or after an area change, and then only the warning toast is shown.
        if (selectedVehicle != null) {
            ArrayList<String> propertyData = new ArrayList<>();
            // Options come from the vehicle's properties string split on a literal pipe, escaped
            // because split takes a regex; for example "A|B|C" gives three options, and the
            // current properties are passed as the preselected ones.
            Collections.addAll(propertyData, selectedVehicle.getProperties().split("\\|"));
            propertyPicker.setData(propertyData, properties);
            propertyPicker.show(getActivity());
        } else {
            Toasty.warning(getContext(), "数据加载中...").show();
        }
    }

    @OnClick(R.id.submit_vehicle)
    public void submitVehicle() {
        // Sends the accumulated record as it stands; no field is checked here.
        presenter.submitVehicle(vehicleData);
    }

    @OnClick(R.id.take_insurance)
    public void takeInsurance() {
        Intent intent = new Intent(getContext(), TakePhotoTipsActivity.class);
        // The PHOTO_TYPE extra tells TakePhotoTipsActivity which of the three photo buttons was
        // pressed; each button passes its own value.
        intent.putExtra("PHOTO_TYPE", 6);
        startActivity(intent);
    }

    @OnClick(R.id.take_vehicle)
    public void takeVehicle() {
        Intent intent = new Intent(getContext(), TakePhotoTipsActivity.class);
        intent.putExtra("PHOTO_TYPE", 7);
        startActivity(intent);
    }

    @OnClick(R.id.take_vehicle_license)
    public void takeVehicleLicense() {
        Intent intent = new Intent(getContext(), TakePhotoTipsActivity.class);
        intent.putExtra("PHOTO_TYPE", 4);
        startActivity(intent);
    }

    @Override
    public void showVehicleInfo(final VehicleData data) {
        // Replaces the working record with the stored one, so everything submitted later starts
        // from these values.
        this.vehicleData = data;
        this.loaded = true;
        this.vehicleCode = vehicleData.getVehicleCode();
        this.activeDistrictNo = vehicleData.getActivitDistrictNo();
        this.activeAreaNo = vehicleData.getActivitAreaNo();
        // Look up the stored vehicle code so its properties can be offered in the picker
        getAppComponent().remoteServices().getCommonApi().getVehicles(activeDistrictNo)
                .compose(new ResponseTransformer<List<Vehicle>>())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<List<Vehicle>>() {
                    @Override
                    public void onNext(List<Vehicle> vehicles) {
                        // Runs on the main thread after the request made on the io scheduler; the
                        // first vehicle whose code equals the stored code becomes selectedVehicle,
                        // and if none matches, selectedVehicle keeps its previous value.
                        for (int x = 0; x < vehicles.size(); x++) {
                            if (vehicles.get(x).getCode().equals(data.getVehicleCode())) {
                                selectedVehicle = vehicles.get(x);
                                break;
                            }
                        }
                    }
                });
        // The form is filled at once, without waiting for the lookup above.
        this.activeArea.setText(data.getActivitArea());
        this.textVehicleName.setText(data.getVehicleName());
        // properties now refers to the stored list, so it becomes the picker's preselection.
        this.properties = data.getProperties();
        this.textVehicleProperty.setText(PhoneFormatter.join(data.getProperties(), ' '));
        this.textVehicleNumber.setText(data.getPlateNumber());
        // The three dates arrive as millisecond strings and are shown as yyyy-MM-dd;
        // Long.parseLong throws if any of them is null or not a number.
        this.textVehicleTime.setText(TimeUtils.millis2String(
                Long.parseLong(data.getRegisterTime()), "yyyy-MM-dd"));
        this.textVehicleDate.setText(TimeUtils.millis2String(
                Long.parseLong(data.getVehicleLicenseValid()), "yyyy-MM-dd"));
        this.textInsuranceDate.setText(TimeUtils.millis2String(
                Long.parseLong(data.getInsuranceValid()), "yyyy-MM-dd"));
        // Each photo slot loads the stored image with Glide when a path is present, otherwise it
        // shows its own placeholder drawable.
        if (data.getVanPhoto() == null || data.getVanPhoto().isEmpty()) {
            takeVehicle.setImageResource(R.mipmap.vehicle_small_view);
        } else {
            Glide.with(getContext())
                    .load(data.getVanPhoto())
                    .into(takeVehicle);
        }
        if (data.getVehicleLicensePhoto() == null || data.getVehicleLicensePhoto().isEmpty()) {
            takeVehicleLicense.setImageResource(R.mipmap.vehicle_license_small_view);
        } else {
            Glide.with(getContext())
                    .load(data.getVehicleLicensePhoto())
                    .into(takeVehicleLicense);
        }
        if (data.getInsurancePhoto() == null || data.getInsurancePhoto().isEmpty()) {
            takeInsurance.setImageResource(R.mipmap.insurance_small_view);
        } else {
            Glide.with(getContext())
                    .load(data.getInsurancePhoto())
                    .into(takeInsurance);
        }
    }

    @Override
    public void showVanImage(Bitmap bitmap, String filePath) {
        // Keeps the local file path for submission and shows the bitmap at once.
        this.vehicleData.setVanPhoto(filePath);
        takeVehicle.setImageBitmap(bitmap);
    }

    @Override
    public void showInsuranceImage(Bitmap bitmap, String filePath) {
        // The insurance photo path is stored here.
        this.vehicleData.setInsurancePhoto(filePath);
        takeInsurance.setImageBitmap(bitmap);
    }

    @Override
    public void showLicenseInfo(Bitmap bitmap, String filePath, String number, String time) {
        // Fills the license photo, plate number and registration time in one step; setting the
        // plate text also fires the TextWatcher, which writes the same number again.
        this.vehicleData.setVehicleLicensePhoto(filePath);
        this.vehicleData.setPlateNumber(number);
        this.vehicleData.setRegisterTime(time);
        this.textVehicleNumber.setText(number);
        this.textVehicleTime.setText(time);
        takeVehicleLicense.setImageBitmap(bitmap);
    }
}
