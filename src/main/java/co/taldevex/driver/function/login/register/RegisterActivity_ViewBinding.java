/*
 * Binds RegisterActivity's layout views to its fields and wires four click handlers to its
 * methods. Each clicked view is kept so unbind() can detach its listener. The constructor looks up
 * each view in source by id and fails if a required one is missing or of the wrong type. unbind()
 * clears the activity's fields and listeners, then calls the base unbind, and it throws if called
 * a second time.
 */
package co.taldevex.driver.function.login.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View cityView;

  private View getVerificationView;

  private View registerView;

  private View backView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first, with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'selectedCity'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    cityView = view;
    // Clicks go through DebouncingOnClickListener, which suppresses repeated clicks that come in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedCity();
      }
    });
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'getVerificationCode'");
    target.getVerification = Utils.castView(view, R.id.get_verification, "field 'getVerification'", Button.class);
    getVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerificationCode();
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'doRegister'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRegister();
      }
    });
    target.registerRule = Utils.findRequiredViewAsType(source, R.id.text_register_rule, "field 'registerRule'", TextView.class);
    // R.id.back has a click handler but no field, so backView holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared before anything else, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.city = null;
    target.verificationCode = null;
    target.getVerification = null;
    target.password = null;
    target.register = null;
    target.registerRule = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    cityView.setOnClickListener(null);
    cityView = null;
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
