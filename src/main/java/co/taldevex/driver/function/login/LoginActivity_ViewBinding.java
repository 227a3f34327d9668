/*
 * Binds LoginActivity's layout. It fills the activity's view fields and connects the login,
 * register and forgot-password views to doLogin, goRegister and onViewClicked. The constructor
 * runs on the UI thread against the inflated layout. unbind may run only once: it nulls the
 * activity's fields, removes the three listeners and then calls the base unbind.
 */
package co.taldevex.driver.function.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View loginView;

  private View registerView;

  private View forgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, so a
    // mismatch shows up at bind time.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", AutoCompleteTextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The login view is looked up once and serves both the field and the click listener; the
    // description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'doLogin'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    // The debouncing listener filters out rapid repeated clicks, so a double tap does not submit
    // the login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'goRegister'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled once this.target is null.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.account = null;
    target.password = null;
    target.login = null;
    target.register = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;

    super.unbind();
  }
}
