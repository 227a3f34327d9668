/*
 * Fills WalletDetailActivity's listDetail and container fields from the given root view, checking
 * each for presence and type. On unbind it nulls them before calling BaseActivity_ViewBinding's
 * unbind, and it attaches no listeners.
 */
package co.taldevex.driver.function.wallet;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

import me.xdj.view.SimpleMultiStateView;

public class WalletDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletDetailActivity target;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listDetail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'listDetail'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", SimpleMultiStateView.class);
  }

  @Override
  public void unbind() {
    WalletDetailActivity target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDetail = null;
    target.container = null;

    super.unbind();
  }
}
