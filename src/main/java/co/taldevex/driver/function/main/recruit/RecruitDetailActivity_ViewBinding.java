/*
 * Connects RecruitDetailActivity's annotated fields and its two click handlers, call and
 * onViewClicked, to views in the inflated layout, and clears them again in unbind. Every lookup is
 * a required lookup, so a layout without one of these ids fails inside the constructor instead of
 * leaving a null field. The fields hold direct references for as long as the activity stays bound.
 * unbind is the single point that releases them and must run only once.
 */
package co.taldevex.driver.function.main.recruit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class RecruitDetailActivity_ViewBinding extends BaseActivity_ViewBinding  {

    private RecruitDetailActivity target;

    /**
     * The clickable views are held separately from the activity's fields so that unbind can detach
     * their listeners after those fields are cleared.
     */
    private View callView;
    private View signUpView;

    @UiThread
    public RecruitDetailActivity_ViewBinding(final RecruitDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recruitTitle = Utils.findRequiredViewAsType(source, R.id.recruit_title, "field 'recruitTitle'", TextView.class);
        target.recruitNumber = Utils.findRequiredViewAsType(source, R.id.recruit_number, "field 'recruitNumber'", TextView.class);
        target.recruitCity = Utils.findRequiredViewAsType(source, R.id.recruit_city, "field 'recruitCity'", TextView.class);
        target.recruitArea = Utils.findRequiredViewAsType(source, R.id.recruit_area, "field 'recruitArea'", TextView.class);
        target.recruitVehicle = Utils.findRequiredViewAsType(source, R.id.recruit_vehicle, "field 'recruitVehicle'", TextView.class);
        target.recruitVehicleDes = Utils.findRequiredViewAsType(source, R.id.recruit_vehicle_des, "field 'recruitVehicleDes'", TextView.class);
        target.recruitTime = Utils.findRequiredViewAsType(source, R.id.recruit_time, "field 'recruitTime'", TextView.class);
        target.recruitPriceType = Utils.findRequiredViewAsType(source, R.id.recruit_price_type, "field 'recruitPriceType'", TextView.class);
        target.recruitPrice = Utils.findRequiredViewAsType(source, R.id.recruit_price, "field 'recruitPrice'", TextView.class);
        target.recruitBillType = Utils.findRequiredViewAsType(source, R.id.recruit_bill_type, "field 'recruitBillType'", TextView.class);
        target.recruitName = Utils.findRequiredViewAsType(source, R.id.recruit_name, "field 'recruitName'", TextView.class);
        target.recruitPhone = Utils.findRequiredViewAsType(source, R.id.recruit_phone, "field 'recruitPhone'", TextView.class);

        // One lookup serves both the btnCall field and the call handler. castView then checks that
        // the view really is an ImageButton before it is stored.
        View btnCall = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'call'");
        target.btnCall = Utils.castView(btnCall, R.id.btn_call, "field 'btnCall'", ImageButton.class);
        callView = btnCall;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap
        // cannot request the phone permission twice in a row.
        btnCall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.call();
            }
        });

        target.recruitGoodsInfo = Utils.findRequiredViewAsType(source, R.id.recruit_goods_info, "field 'recruitGoodsInfo'", TextView.class);
        target.recruitRequire = Utils.findRequiredViewAsType(source, R.id.recruit_require, "field 'recruitRequire'", TextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'contact'", LinearLayout.class);

        // The sign-up button is bound as a TextView field. The same view is kept as signUpView for
        // detaching the listener later.
        View btnSignUp = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
        target.btnSignUp = Utils.castView(btnSignUp, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
        signUpView = btnSignUp;
        // Debouncing here keeps a quick double tap from sending two applyRecruit requests.
        btnSignUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

        target.bottomContent = Utils.findRequiredViewAsType(source, R.id.layout_bottom_content, "field 'bottomContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        RecruitDetailActivity target = this.target;
        // A second unbind throws because target was set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields so that the check above fails even if
        // clearing is interrupted.
        this.target = null;

        target.recruitTitle = null;
        target.recruitNumber = null;
        target.recruitCity = null;
        target.recruitArea = null;
        target.recruitVehicle = null;
        target.recruitVehicleDes = null;
        target.recruitTime = null;
        target.recruitPriceType = null;
        target.recruitPrice = null;
        target.recruitBillType = null;
        target.recruitName = null;
        target.recruitPhone = null;
        target.btnCall = null;
        target.recruitGoodsInfo = null;
        target.recruitRequire = null;
        target.contact = null;
        target.btnSignUp = null;

        target.bottomContent = null;

        // The listeners are removed so that a late click cannot reach call or onViewClicked, whose
        // fields are now null.
        callView.setOnClickListener(null);
        callView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;


        // The superclass unbind runs last, after this class has released its own references.
        super.unbind();
    }
}
