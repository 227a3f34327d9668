/*
 * Binds the six views of IdentityViewFragment from its layout and clears them again. The
 * constructor looks up each id in the given root view and assigns the matching field. unbind()
 * nulls the fields so the fragment stops holding the views, and it may be called only once.
 */
package co.taldevex.driver.function.authentication.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.taldevex.driver.R;

public class IdentityViewFragment_ViewBinding implements Unbinder {
    private IdentityViewFragment target;

    @UiThread
    public IdentityViewFragment_ViewBinding(IdentityViewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if an id is missing
        // from source or the view found has a different class.
        target.textRealName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_real_name, "field 'textRealName'", TextView.class);
        target.textIdcardNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_idcard_number, "field 'textIdcardNumber'", TextView.class);
        target.textDriverLicenseTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_driver_license_time, "field 'textDriverLicenseTime'", TextView.class);
        target.ivIdcard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
        target.ivHandIdcard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_hand_idcard, "field 'ivHandIdcard'", ImageView.class);
        target.ivDriverLicense = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_driver_license, "field 'ivDriverLicense'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentityViewFragment target = this.target;
        // A second unbind() throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textRealName = null;
        target.textIdcardNumber = null;
        target.textDriverLicenseTime = null;
        target.ivIdcard = null;
        target.ivHandIdcard = null;
        target.ivDriverLicense = null;
    }
}
