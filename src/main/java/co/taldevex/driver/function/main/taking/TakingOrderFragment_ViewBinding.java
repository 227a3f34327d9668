/*
 * Binds the fragment's six view fields to views found under a layout root, and clears them again.
 * The constructor looks each id up in source and casts the result. unbind nulls the same fields
 * and may succeed only once per binding.
 */
package co.taldevex.driver.function.main.taking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

import com.kyleduo.switchbutton.SwitchButton;

import me.xdj.view.MultiStateView;

public class TakingOrderFragment_ViewBinding implements Unbinder {
    private TakingOrderFragment target;

    @UiThread
    public TakingOrderFragment_ViewBinding(TakingOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.switchStatus = Utils.findRequiredViewAsType(source, R.id.switch_status, "field 'switchStatus'", SwitchButton.class);
        target.orderPageCount = Utils.findRequiredViewAsType(source, R.id.order_page_count, "field 'orderPageCount'", TextView.class);
        target.orderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCount'", TextView.class);
        target.listOrder = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'listOrder'", ViewPager.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", MultiStateView.class);
        target.layoutOrderCount = Utils.findRequiredViewAsType(source, R.id.layout_order_count, "field 'layoutOrderCount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakingOrderFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields are null, so any later use of switchStatus,
        // container or the others throws NullPointerException.
        target.switchStatus = null;
        target.orderPageCount = null;
        target.orderCount = null;
        target.listOrder = null;
        target.container = null;
        target.layoutOrderCount = null;
    }
}
