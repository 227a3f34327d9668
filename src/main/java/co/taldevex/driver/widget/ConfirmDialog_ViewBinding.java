/*
 * Assigns ConfirmDialog's five annotated view fields from a source view tree by id and clears them
 * again on unbind. findRequiredViewAsType fails when an id is missing or names a view of another
 * type. The subContent view is not among these fields, so only initView sets it.
 */
package co.taldevex.driver.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class ConfirmDialog_ViewBinding implements Unbinder{
    private ConfirmDialog target;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.messageOne = Utils.findRequiredViewAsType(source, R.id.message_one, "field 'messageOne'", TextView.class);
        target.messageTwo = Utils.findRequiredViewAsType(source, R.id.message_two, "field 'messageTwo'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'btnOk'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'btnCancel'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        ConfirmDialog target = this.target;
        // The target is nulled before the fields are cleared, so unbind may run once and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.messageOne = null;
        target.messageTwo = null;
        target.btnOk = null;
        target.btnCancel = null;
    }
}
