/*
 * Binds MessageListActivity's recyclerView field to the list_message view and clears it on unbind;
 * a second unbind throws IllegalStateException.
 */
package co.taldevex.driver.function.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class MessageListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageListActivity target;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        super(target, source);
        this.target = target;

        // Fails when list_message is missing or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_message, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
