/*
 * One click listener routes each view to its handler by id. The three photo buttons open
 * TakePhotoTipsActivity with a photo type, and the photo comes back not as an activity result but
 * as a PhotoEvent on the event bus, which onTakePhotoSuccess hands to the presenter. The presenter
 * answers through the three show methods, which store the uploaded URL and any recognised text in
 * the shared identityData and show the bitmap. Submitting copies the trimmed text fields into
 * identityData last and sends it only if its own check passes.
 */
package co.taldevex.driver.function.authentication.identity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.IdentityData;
import co.taldevex.driver.function.authentication.TakePhotoTipsActivity;
import co.taldevex.driver.function.base.BaseFragment;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.utils.TimeUtils;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Date;

/**
 * Identity form: name and ID number (filled from the ID card photo, editable), driving licence
 * validity (from the licence photo, or picked), and the ID card, hand-held ID and licence photos.
 * Each photo is taken through TakePhotoTipsActivity and uploaded by the presenter; the returned
 * URLs and the typed fields make up the IdentityData that is submitted.
 */
public class IdentityEditedFragment extends BaseFragment<IdentityEditedPresenter> implements IdentityContract.IdentityEditedView {
    EditText editRealName;
    EditText editIdcardNumber;
    TextView textLicenseValid;
    ImageView takeIdcard;
    ImageView takeHandIdcard;
    ImageView takeDriverLicense;
    /**
     * The one request object for the screen, written piece by piece by the date picker, the show
     * callbacks and submitIdentity, and kept for the life of the fragment.
     */
    IdentityData identityData = new IdentityData();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_identity_edited;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        editRealName = (EditText) rootView.findViewById(R.id.edit_real_name);
        editIdcardNumber = (EditText) rootView.findViewById(R.id.edit_idcard_number);
        textLicenseValid = (TextView) rootView.findViewById(R.id.text_driver_license_valid);
        takeIdcard = (ImageView) rootView.findViewById(R.id.take_idcard);
        takeHandIdcard = (ImageView) rootView.findViewById(R.id.take_hand_idcard);
        takeDriverLicense = (ImageView) rootView.findViewById(R.id.take_driver_license);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the screen's component on top of the app component, with IdentityModule given
        // this fragment as its view.
        DaggerIdentityEditedComponent.builder()
                .appComponent(appComponent)
                .identityModule(new IdentityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // @Subscribe methods receive events only while the fragment is registered, so turning the
        // bus on here is what lets onTakePhotoSuccess get PhotoEvents.
        return true;
    }

    @Override
    protected void initListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Types passed as PHOTO_TYPE are 2 for the ID card, 3 for the driving licence
                    // and 5 for the hand-held ID; none of them has its own picture in the tips
                    // screen.
                    case R.id.take_idcard:
                        takePhoto(2);
                        break;
                    case R.id.take_driver_license:
                        takePhoto(3);
                        break;
                    case R.id.take_hand_idcard:
                        takePhoto(5);
                        break;
                    case R.id.text_driver_license_valid:
                        selectValidDate();
                        break;
                    case R.id.submit_identity:
                        submitIdentity();
                        break;
                }
            }
        };
        // Only these ids get the listener, so each switch case needs its id listed here, and each
        // id here needs a case.
        for (int id : new int[]{R.id.take_idcard, R.id.take_driver_license, R.id.take_hand_idcard,
                R.id.text_driver_license_valid, R.id.submit_identity}) {
            rootView.findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Started plainly, not for a result, because the photo returns through the event bus instead.
     */
    void takePhoto(int type) {
        Intent intent = new Intent(getContext(), TakePhotoTipsActivity.class);
        intent.putExtra("PHOTO_TYPE", type);
        startActivity(intent);
    }

    void selectValidDate() {
        // From today to 20 years ahead, as the vehicle dates.
        Calendar today = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The picker allows only dates from today to 20 years ahead, so an earlier date cannot be
        // picked, though showValidDate can still store any date read from the licence.
        end.add(Calendar.YEAR, 20);
        TimePickerView picker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored and shown as the same zero-padded year-month-day string.
                String time = TimeUtils.date2String(date, "yyyy-MM-dd");
                identityData.setDrivingLicenseValid(time);
                textLicenseValid.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setRangDate(today, end)
                .build();
        picker.setDate(today);
        picker.show();
    }

    void submitIdentity() {
        // The text fields are read only here, so whatever the user typed over recognised text is
        // what gets sent.
        identityData.setName(editRealName.getText().toString().trim());
        identityData.setIdcard(editIdcardNumber.getText().toString().trim());
        // If the check fails, nothing is sent and a warning toast asks for complete data and all
        // photos.
        if (identityData.isValidData()) {
            presenter.submitIdentity(identityData);
        } else {
            Toasty.warning(getContext(), "请填写完整的认证信息并拍摄全部照片").show();
        }
    }

    @Subscribe
    public void onTakePhotoSuccess(EventTypes.PhotoEvent event) {
        // Events without a file, or whose file is no longer on disk, are dropped; the index is
        // passed through unchanged.
        if (event.getFile() != null && event.getFile().exists()) {
            presenter.recognizeImage(event.getBitmap(), event.getFile(), event.getIndex());
        }
    }

    @Override
    public void showNameNumber(Bitmap bitmap, String name, String num, String url) {
        // The URL is stored even when recognition found no text.
        identityData.setIdCardFrontPhoto(url);
        // Recognised text replaces the typed text only when there is some.
        if (name != null && !name.isEmpty()) editRealName.setText(name);
        if (num != null && !num.isEmpty()) editIdcardNumber.setText(num);
        takeIdcard.setImageBitmap(bitmap);
    }

    @Override
    public void showValidDate(Bitmap bitmap, String validDate, String url) {
        identityData.setDriverLicensePhoto(url);
        // A null or empty date leaves any date picked earlier in place, in both identityData and
        // the label.
        if (validDate != null && !validDate.isEmpty()) {
            identityData.setDrivingLicenseValid(validDate);
            textLicenseValid.setText(validDate);
        }
        takeDriverLicense.setImageBitmap(bitmap);
    }

    @Override
    public void showPhoto(Bitmap bitmap, String url) {
        // No text comes with this photo, only its URL and bitmap.
        identityData.setHandIdcardPhoto(url);
        takeHandIdcard.setImageBitmap(bitmap);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Called by the presenter once the identity is submitted: close the screen and tell the others.
     */
    @Override
    public void showError() {
        // Finishes the host activity, not just this fragment, then posts a TipEvent built with no
        // arguments.
        getActivity().finish();
        EventBus.getDefault().post(new EventTypes.TipEvent());
    }
}
