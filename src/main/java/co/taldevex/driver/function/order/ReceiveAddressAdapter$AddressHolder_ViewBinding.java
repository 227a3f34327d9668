/*
 * Sets the holder's addressName field to the text_address_name view inside the row. unbind clears
 * that field, and calling unbind twice throws IllegalStateException.
 */
package co.taldevex.driver.function.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class ReceiveAddressAdapter$AddressHolder_ViewBinding implements Unbinder {
  private ReceiveAddressAdapter.AddressHolder target;

  @UiThread
  public ReceiveAddressAdapter$AddressHolder_ViewBinding(ReceiveAddressAdapter.AddressHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or it is not a TextView.
    target.addressName = Utils.findRequiredViewAsType(source, R.id.text_address_name, "field 'addressName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddressAdapter.AddressHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.addressName = null;
  }
}
