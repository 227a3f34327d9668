/*
 * Connects ModifyPasswordActivity's annotated fields and click handler to views inside the given
 * root view, and undoes this on unbind. The constructor looks up three edit fields and two
 * clickable views by id, throwing if one is absent or of the wrong type. Clicks on both clickable
 * views are routed to onViewClicked. unbind clears the same fields and listeners, then runs the
 * parent's unbind, and it may run only once.
 */
package co.taldevex.driver.function.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class ModifyPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the target for unbind. It is null once unbound, which lets a second unbind be
     * detected.
     */
    private ModifyPasswordActivity activity;
    /**
     * Kept so unbind can remove this view's click listener.
     */
    private View getVerificationView;
    private View doModifyView;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        // The parent binds its own views before this class fills in the activity's fields.
        super(target, source);

        this.activity = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        View view;
        // Throws when the id is absent from the layout. The text names the field and the handler
        // in that error.
        view = Utils.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'onViewClicked'");
        target.getVerification = Utils.castView(view, R.id.get_verification, "field 'getVerification'", TextView.class);
        getVerificationView = view;
        // The debouncing listener drops a click that quickly follows another, and then forwards
        // the view to the shared handler, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.do_modify, "field 'doModify' and method 'onViewClicked'");
        target.doModify = Utils.castView(view, R.id.do_modify, "field 'doModify'", TextView.class);
        doModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = activity;
        // A second call throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.etPhone = null;
        target.etVerifyCode = null;
        target.etPassword = null;
        target.getVerification = null;
        target.doModify = null;

        // Removing the listeners drops the anonymous classes' references to the target activity.
        getVerificationView.setOnClickListener(null);
        getVerificationView = null;
        doModifyView.setOnClickListener(null);
        doModifyView = null;

        super.unbind();
    }
}
