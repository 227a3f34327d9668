/*
 * Shows the driver's stored identity read-only. On initData it fetches the identity from the
 * driver API through the app component, then fills three text views and loads three photos with
 * Glide. It takes no Dagger injection and sets up no views or listeners of its own. The
 * subscription is tied to the fragment's view lifecycle, so the stream ends when the view is
 * destroyed.
 */
package co.taldevex.driver.function.authentication.identity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.IdentityData;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle.android.FragmentEvent;

public class IdentityViewFragment extends BaseFragment {
    @BindView(R.id.text_real_name)
    TextView textRealName;
    @BindView(R.id.text_idcard_number)
    TextView textIdcardNumber;
    @BindView(R.id.text_driver_license_time)
    TextView textDriverLicenseTime;
    @BindView(R.id.iv_idcard)
    ImageView ivIdcard;
    @BindView(R.id.iv_hand_idcard)
    ImageView ivHandIdcard;
    @BindView(R.id.iv_driver_license)
    ImageView ivDriverLicense;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_identity_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The response transform is applied before the scheduler steps, and bindUntilEvent ends
        // the stream at DESTROY_VIEW so results stop once the views are unbound.
        getAppComponent().remoteServices().getDriverApi().getIdentity().compose(new ResponseTransformer())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorSubscriber() {
                    public void onSuccess(IdentityData response) {
                        textRealName.setText(response.getName());
                        textIdcardNumber.setText(response.getIdcard());
                        // The validity field is parsed as epoch milliseconds and formatted as
                        // yyyy-MM-dd; a null or non-numeric value makes Long.parseLong throw
                        // NumberFormatException.
                        textDriverLicenseTime.setText(
                                TimeUtils.millis2String(Long.parseLong(response.getDrivingLicenseValid()), "yyyy-MM-dd"));
                        Glide.with(getContext()).load(response.getIdCardFrontPhoto()).into(ivIdcard);
                        Glide.with(getContext()).load(response.getDriverLicensePhoto()).into(ivDriverLicense);
                        Glide.with(getContext()).load(response.getHandIdcardPhoto()).into(ivHandIdcard);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Emitted items are cast to IdentityData because the subscriber is
                        // untyped.
                        onSuccess((IdentityData) o);
                    }
                });
    }
}
