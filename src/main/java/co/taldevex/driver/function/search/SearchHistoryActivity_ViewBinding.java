/*
 * Connects SearchHistoryActivity to its layout. The constructor finds each required view by id,
 * casts it, and stores it in the activity's fields. It also wires the cancel button to cancel()
 * through a debounced click listener. unbind clears those fields and the listener, and it may run
 * only once per binding.
 */
package co.taldevex.driver.function.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;
import co.taldevex.driver.widget.SearchEditView;

import me.xdj.view.MultiStateView;

public class SearchHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only while bound; unbind sets it to null and uses it to refuse a second call.
     */
    private SearchHistoryActivity target;

    /**
     * Kept only so unbind can remove the click listener from the cancel button.
     */
    private View btnCancelView;

    @UiThread
    public SearchHistoryActivity_ViewBinding(final SearchHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The view is kept in a local so the click listener can be attached after the cast; if the
        // id is missing, the description string names the field and method in the exception.
        target.btnCancel = butterknife.internal.Utils.castView( view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'"),
                R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // The debouncing listener drops a second click that comes before the first has finished,
        // so cancel runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        target.editText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editText'", SearchEditView.class);
        target.paramSend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.param_send, "field 'paramSend'", RadioButton.class);
        target.paramReceive = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.param_receive, "field 'paramReceive'", RadioButton.class);
        target.paramSendPerson = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.param_send_person, "field 'paramSendPerson'", RadioButton.class);
        target.paramReceivePerson = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.param_receive_person, "field 'paramReceivePerson'", RadioButton.class);
        target.result = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list_result, "field 'result'", RecyclerView.class);
        target.state = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryActivity target = this.target;
        // A second unbind fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.editText = null;
        target.paramSend = null;
        target.paramReceive = null;
        target.paramSendPerson = null;
        target.paramReceivePerson = null;
        target.result = null;
        target.state = null;

        // The listener is removed before the reference is dropped, so the button no longer holds
        // onto the activity.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;

        // The base class's bindings are released last, after this class's own fields.
        super.unbind();
    }
}
