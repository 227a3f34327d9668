/*
 * Connects MessageDetailActivity's five view fields to views in its layout and clears them again.
 * The constructor runs the base binding first and then looks up each field by id. unbind clears
 * these fields before calling the base unbind, and a second unbind throws IllegalStateException.
 */
package co.taldevex.driver.function.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageDetailActivity target;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type;
        // the quoted field name is used in that error.
        target.imageMessageIcon = Utils.findRequiredViewAsType(source, R.id.image_message_icon, "field 'imageMessageIcon'", ImageView.class);
        target.textMessageTitle = Utils.findRequiredViewAsType(source, R.id.text_message_title, "field 'textMessageTitle'", TextView.class);
        target.textMessageStatus = Utils.findRequiredViewAsType(source, R.id.text_message_status, "field 'textMessageStatus'", TextView.class);
        target.textMessageContent = Utils.findRequiredViewAsType(source, R.id.text_message_content, "field 'textMessageContent'", TextView.class);
        target.textMessageTime = Utils.findRequiredViewAsType(source, R.id.text_message_time, "field 'textMessageTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.imageMessageIcon = null;
        target.textMessageTitle = null;
        target.textMessageStatus = null;
        target.textMessageContent = null;
        target.textMessageTime = null;

        super.unbind();
    }
}
