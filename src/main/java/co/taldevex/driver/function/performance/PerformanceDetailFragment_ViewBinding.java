/*
 * Binds PerformanceDetailFragment's three text views and routes clicks on the online and offline
 * buttons to its onViewClicked; unbind undoes both. The button views are kept in fields only so
 * that unbind can remove their listeners, which hold a reference to the fragment.
 */
package co.taldevex.driver.function.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class PerformanceDetailFragment_ViewBinding implements Unbinder {
    private PerformanceDetailFragment target;

    private View onlineButton;
    private View offlineButton;

    @UiThread
    public PerformanceDetailFragment_ViewBinding(final PerformanceDetailFragment target, View source) {
        this.target = target;

        View view;
        target.textOrderCount = Utils.findRequiredViewAsType(source, R.id.text_order_count, "field 'textOrderCount'", TextView.class);
        target.textOnlineMoney = Utils.findRequiredViewAsType(source, R.id.text_online_money, "field 'textOnlineMoney'", TextView.class);
        target.textOfflineMoney = Utils.findRequiredViewAsType(source, R.id.text_offline_money, "field 'textOfflineMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_online, "method 'onViewClicked'");
        onlineButton = view;
        // DebouncingOnClickListener ignores further clicks until a runnable it posts after the
        // first click has run, so a quick double tap opens one bill list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_offline, "method 'onViewClicked'");
        offlineButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceDetailFragment target = this.target;
        // unbind may run only once; a second call throws because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textOrderCount = null;
        target.textOnlineMoney = null;
        target.textOfflineMoney = null;

        // Removing the listeners drops their captured reference to the fragment, so a button view
        // that is still held neither keeps the fragment alive nor calls into it.
        onlineButton.setOnClickListener(null);
        onlineButton = null;
        offlineButton.setOnClickListener(null);
        offlineButton = null;
    }
}
