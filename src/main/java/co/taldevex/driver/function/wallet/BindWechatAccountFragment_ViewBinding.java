/*
 * Wires BindWechatAccountFragment's btn_qr_code view: the constructor finds it in the given root
 * view, stores it in the fragment's qrCode field and routes its long presses to saveQrCode, and
 * unbind undoes all three.
 */
package co.taldevex.driver.function.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class BindWechatAccountFragment_ViewBinding implements Unbinder {
  private BindWechatAccountFragment target;

  private View qrCodeView;

  @UiThread
  public BindWechatAccountFragment_ViewBinding(final BindWechatAccountFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btn_qr_code view, using the description string
    // in its message.
    view = Utils.findRequiredView(source, R.id.btn_qr_code, "field 'qrCode' and method 'saveQrCode'");
    target.qrCode = Utils.castView(view, R.id.btn_qr_code, "field 'qrCode'", ImageView.class);
    qrCodeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.saveQrCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWechatAccountFragment target = this.target;
    // A second unbind call fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;

    qrCodeView.setOnLongClickListener(null);
    qrCodeView = null;
  }
}
