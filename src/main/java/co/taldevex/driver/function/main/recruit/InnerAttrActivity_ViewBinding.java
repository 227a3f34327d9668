/*
 * Connects InnerAttrActivity's annotated fields and its commit handler to the views in the
 * inflated layout, and undoes both in unbind. The constructor fills the three EditText fields and
 * wires the commit button. unbind clears the same references and must be called only once.
 */
package co.taldevex.driver.function.main.recruit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class InnerAttrActivity_ViewBinding extends BaseActivity_ViewBinding  {

    private InnerAttrActivity target;

    private View commitView;

    @UiThread
    public InnerAttrActivity_ViewBinding(final InnerAttrActivity target, View source) {
        super(target, source);

        this.target = target;

        target.editLength = Utils.findRequiredViewAsType(source, R.id.edit_length, "field 'editLength'", EditText.class);
        target.editWidth = Utils.findRequiredViewAsType(source, R.id.edit_width, "field 'editWidth'", EditText.class);
        target.editHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'editHeight'", EditText.class);
        // Only the View is kept, not a typed field, because the activity needs just the click and
        // not the button itself. The reference is needed later to detach the listener.
        commitView = Utils.findRequiredView(source, R.id.btn_inner_attr_commit, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, which guards against
        // a double tap opening two confirmation dialogs.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {

        InnerAttrActivity target = this.target;
        // A second unbind fails at once because target is set to null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.editLength = null;
        target.editWidth = null;
        target.editHeight = null;

        // Detaching the listener stops a late click from calling into an activity whose fields are
        // now null.
        commitView.setOnClickListener(null);
        commitView = null;

        super.unbind();
    }
}
