/*
 * Connects AccountManagerActivity to its layout. The avatar image and phone text are looked up by
 * id into the activity's fields, and the four action buttons get debouncing listeners that pass
 * the clicked view to onViewClicked. The button views are held only so unbind can detach them;
 * unbind runs once, nulls the activity's fields and the listeners, then calls the base unbind.
 */
package co.taldevex.driver.function.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class AccountManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind and checked there to reject a second call.
   */
  private AccountManagerActivity target;

  private View viewChangeAvatar;

  private View viewChangePhone;

  private View viewChangePassword;

  private View viewLogout;

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or wrong view type makes these lookups throw, and the quoted text names the
    // member in the error message.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head, "field 'headView'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_avatar, "method 'onViewClicked'");
    viewChangeAvatar = view;
    // Each listener forwards the actual view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "method 'onViewClicked'");
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onViewClicked'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.phone = null;

    // Listeners go first, then the references, so no button keeps the activity reachable.
    viewChangeAvatar.setOnClickListener(null);
    viewChangeAvatar = null;
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    super.unbind();
  }
}
