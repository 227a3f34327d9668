/*
 * Connects BillDetailActivity's two view fields to views in the given layout by id, and clears
 * them again on unbind.
 */
package co.taldevex.driver.function.performance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

import me.xdj.view.MultiStateView;

public class BillDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BillDetailActivity target;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or the view
        // found is not of the given class.
        target.billDetail = Utils.findRequiredViewAsType(source, R.id.bill_detail, "field 'billDetail'", RecyclerView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.container, "field 'stateView'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        BillDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.billDetail = null;
        target.stateView = null;

        super.unbind();
    }
}
