/*
 * Connects PersonFragment's fields and click methods to views in its layout. The constructor looks
 * up each required view by id and stores typed views in the fragment's fields. It also attaches
 * debouncing click listeners that call the fragment's methods, and keeps each clickable view so
 * unbind can detach its listener. unbind clears fields and listeners once; a second call throws.
 */
package co.taldevex.driver.function.main.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.taldevex.driver.R;
import co.taldevex.driver.widget.MaterialBadgeTextView;
import co.taldevex.driver.widget.StatusView;

public class PersonFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a repeat call.
     */
    private PersonFragment target;

    /**
     * These views are kept only so unbind can remove the listener from each clickable view.
     */
    private View headClickView;
    private View messageClickView;
    private View callServiceView;
    private View identityView;
    private View vehicleView;
    private View walletView;
    private View performanceView;
    private View helpView;
    private View settingView;
    private View nameLayoutView;

    @UiThread
    public PersonFragment_ViewBinding(final PersonFragment target, View source) {
        this.target = target;

        View view;
        // The head image is both a field and a click target, so one lookup serves both: the view
        // is found, cast to ImageView, then given a listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.head, "field 'head' and method 'goLogin'");
        target.head = butterknife.internal.Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
        headClickView = view;
        // DebouncingOnClickListener ignores further debounced clicks until a posted reset runs, so
        // a quick double tap opens one screen.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLogin();
            }
        });
        target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.phone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        // The message frame works the same way as the head: it is stored as a field and also opens
        // the message list.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.message, "field 'message' and method 'openMessageList'");
        target.message = butterknife.internal.Utils.castView(view, R.id.message, "field 'message'", FrameLayout.class);
        messageClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openMessageList();
            }
        });
        target.idStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.id_status, "field 'idStatus'", StatusView.class);
        target.vanStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.van_status, "field 'vanStatus'", StatusView.class);
        target.badge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.message_count, "field 'badge'", MaterialBadgeTextView.class);
        // Views used only for clicks are not stored in the fragment; only their listeners are set.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.call_custom_service, "method 'callCustomService'");
        callServiceView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callCustomService();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.identity, "method 'goIdentityInfo'");
        identityView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goIdentityInfo();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.vehicle, "method 'goVehicleInfo'");
        vehicleView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goVehicleInfo();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.wallet, "method 'goWallet'");
        walletView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goWallet();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.performance, "method 'performance'");
        performanceView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.performance();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.help, "method 'help'");
        helpView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.setting, "method 'setting'");
        settingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
        // The name layout also calls goLogin, so the avatar and the name open the same screen.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.layout_name, "method 'goLogin'");
        nameLayoutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonFragment target = this.target;
        // Guards against a second unbind; this.target is cleared first so the check holds from
        // here on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it drops references to the views of a destroyed
        // layout.
        target.head = null;
        target.name = null;
        target.phone = null;
        target.message = null;
        target.idStatus = null;
        target.vanStatus = null;
        target.badge = null;

        // Detaches each listener so the views no longer call back into the fragment.
        headClickView.setOnClickListener(null);
        headClickView = null;
        messageClickView.setOnClickListener(null);
        messageClickView = null;
        callServiceView.setOnClickListener(null);
        callServiceView = null;
        identityView.setOnClickListener(null);
        identityView = null;
        vehicleView.setOnClickListener(null);
        vehicleView = null;
        walletView.setOnClickListener(null);
        walletView = null;
        performanceView.setOnClickListener(null);
        performanceView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        nameLayoutView.setOnClickListener(null);
        nameLayoutView = null;
    }
}
