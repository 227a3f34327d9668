/*
 * Binds MainFragment's views from an inflated layout. The constructor finds the content container
 * and four radio buttons by id, stores them in the fragment's fields, and routes clicks on every
 * button to TabBarClicked. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time rather than later. unbind() reverses all of this and may be called only once.
 */
package co.taldevex.driver.function.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    /**
     * Kept so unbind() can remove the click listeners after the fragment's fields are cleared.
     */
    private View orderHistoryView;
    private View takingOrderView;
    private View personView;
    private View recruitView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // The container gets no click handler, so unbind() needs no saved reference to it.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.rb_order_history, "field 'btnOrderHistory' and method 'TabBarClicked'");
        target.btnOrderHistory = Utils.castView(view, R.id.rb_order_history, "field 'btnOrderHistory'", RadioButton.class);
        orderHistoryView = view;
        // Butter Knife's debouncing listener ignores a click that follows too closely on an
        // earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.TabBarClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_taking_order, "field 'btnTakingOrder' and method 'TabBarClicked'");
        target.btnTakingOrder = Utils.castView(view, R.id.rb_taking_order, "field 'btnTakingOrder'", RadioButton.class);
        takingOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.TabBarClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_person, "field 'btnPerson' and method 'TabBarClicked'");
        target.btnPerson = Utils.castView(view, R.id.rb_person, "field 'btnPerson'", RadioButton.class);
        personView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.TabBarClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_recruit, "field 'btnRecruit' and method 'TabBarClicked'");
        target.btnRecruit = Utils.castView(view, R.id.rb_recruit, "field 'btnRecruit'", RadioButton.class);
        recruitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.TabBarClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // Clearing target first makes a second unbind() fail at once with IllegalStateException,
        // instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.btnOrderHistory = null;
        target.btnTakingOrder = null;
        target.btnPerson = null;
        target.btnRecruit = null;

        // Removing the listeners drops their references to the fragment, so the buttons no longer
        // call into it after unbind.
        orderHistoryView.setOnClickListener(null);
        orderHistoryView = null;
        takingOrderView.setOnClickListener(null);
        takingOrderView = null;
        personView.setOnClickListener(null);
        personView = null;
        recruitView.setOnClickListener(null);
        recruitView = null;
    }
}
