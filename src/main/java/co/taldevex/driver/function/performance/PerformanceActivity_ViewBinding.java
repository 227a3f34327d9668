/*
 * Connects the three radio button fields of PerformanceActivity to their views by id. unbind
 * clears them before running the base binding's own unbind.
 */
package co.taldevex.driver.function.performance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class PerformanceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerformanceActivity target;

    @UiThread
    public PerformanceActivity_ViewBinding(PerformanceActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from the source view or is not a RadioButton, so
        // a layout without all three buttons fails here.
        target.rbByDay = Utils.findRequiredViewAsType(source, R.id.rb_by_day, "field 'rbByDay'", RadioButton.class);
        target.rbByWeek = Utils.findRequiredViewAsType(source, R.id.rb_by_week, "field 'rbByWeek'", RadioButton.class);
        target.rbByMonth = Utils.findRequiredViewAsType(source, R.id.rb_by_month, "field 'rbByMonth'", RadioButton.class);
    }

    @Override
    public void unbind() {
        PerformanceActivity target = this.target;
        // Calling unbind twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbByDay = null;
        target.rbByWeek = null;
        target.rbByMonth = null;

        super.unbind();
    }
}
