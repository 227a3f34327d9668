/*
 * Connects WebActivity's webView field to its layout and disconnects it again. The constructor
 * looks up the view by id after the base binding has run, and unbind() clears the field before
 * handing over to the base class.
 */
package co.taldevex.driver.function.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        super(target, source);
        this.target = target;

        // This is a required lookup: if the layout has no R.id.webView, or it is not a WebView,
        // construction fails instead of leaving the field null.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind() hits the check above and throws.
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}
