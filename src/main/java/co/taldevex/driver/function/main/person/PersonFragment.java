/*
 * Shows the driver's profile screen: name, formatted phone, identity and vehicle status, an
 * unread-message badge, the avatar, and entries that open other screens. injectComponent builds
 * DaggerPersonComponent with this fragment as the View, which fills the presenter. initData then
 * paints the user already stored in UserManager. EventBus events ask the presenter to reload the
 * user or adjust the badge and avatar, and fresh data comes back through showUser. Clicks are
 * routed here by id from PersonFragment_ViewBinding.
 */
package co.taldevex.driver.function.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.function.authentication.identity.IdentityInfoActivity;
import co.taldevex.driver.function.authentication.vehicle.VehicleInfoActivity;
import co.taldevex.driver.function.base.BaseFragment;
import co.taldevex.driver.function.help.HelpActivity;
import co.taldevex.driver.function.message.MessageListActivity;
import co.taldevex.driver.function.performance.PerformanceActivity;
import co.taldevex.driver.function.setting.SettingActivity;
import co.taldevex.driver.function.user.AccountManagerActivity;
import co.taldevex.driver.function.wallet.WalletActivity;
import co.taldevex.driver.network.glide.transform.RoundedTransform;
import co.taldevex.driver.util.PhoneFormatter;
import co.taldevex.driver.widget.ConfirmDialog;
import co.taldevex.driver.widget.MaterialBadgeTextView;
import co.taldevex.driver.widget.StatusView;

import com.bumptech.glide.Glide;

public class PersonFragment extends BaseFragment<PersonPresenter> implements PersonContract.View {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.message)
    FrameLayout message;
    @BindView(R.id.id_status)
    StatusView idStatus;
    @BindView(R.id.van_status)
    StatusView vanStatus;
    @BindView(R.id.message_count)
    MaterialBadgeTextView badge;
    /**
     * Created in injectComponent before injection runs, so it exists before the presenter can ask
     * for it through getRxPermissions.
     */
    private com.tbruyelle.rxpermissions.RxPermissions rxPermissions;
    /**
     * Built in initListeners and shown by callCustomService, so it stays null until initListeners
     * has run.
     */
    ConfirmDialog callDialog;

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Must be assigned before inject(this); the presenter reads it through
        // PersonContract.View.
        rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
        // PersonModule receives this fragment as the View, so the presenter talks back to this
        // instance.
        DaggerPersonComponent.builder()
                .appComponent(appComponent)
                .module(new PersonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showUser(User user) {
        // Expects a non-null user; every field below is read from it and written to views bound by
        // PersonFragment_ViewBinding.
        name.setText(user.getName());
        phone.setText(PhoneFormatter.format(user.getPhone()));
        phone.setVisibility(View.VISIBLE);
        vanStatus.setStatus(user.getVehicleStatus());
        idStatus.setStatus(user.getIdentityStatus());

        badge.setHighLightMode(false);
        // A message status of 0 shows the badge, and any other value sets the count to 0 with the
        // flag true. unreadStatusChanged uses the same two badge calls.
        if (user.getMessageStatus() == 0) {
            badge.showBadge();
        } else {
            badge.setBadgeCount(0, true);
        }
        // Without an avatar, the bundled default head image is loaded with the same rounded
        // transform a real avatar gets.
        if (null == user.getAvatar()) {
            Glide.with(getContext())
                    .load(R.mipmap.default_head)
                    .transform(new RoundedTransform(getActivity(), 3, -1)).into(head);
        } else {
            Glide.with(getContext())
                    .load(user.getAvatar())
                    .transform(new RoundedTransform(getActivity(), 3, -1)).into(head);
        }
    }

    @Override
    public int getLayoutId() {
        // This is the layout whose views PersonFragment_ViewBinding looks up by id.
        return R.layout.fragment_person;
    }

    @Override
    protected void initData() {
        // Shows the cached user at once, before any network load; whatever UserManager holds is
        // passed to showUser unchecked.
        showUser(presenter.getCurrentUser());
    }

    /**
     * Bound to the call_custom_service view in PersonFragment_ViewBinding.
     */
    @OnClick
    void callCustomService() {
        callDialog.show();
    }

    @Override
    protected void initListeners() {
        // The ok button closes the dialog before asking the presenter to place the call, and the
        // presenter first requests the call permission. The cancel button only closes the dialog.
        callDialog = ConfirmDialog.builder(getContext())
                .setOkListener(new ConfirmDialog.OkListener() {
                    @Override
                    public void onOkClick() {
                        callDialog.cancel();
                        presenter.callService();
                    }
                })
                .setCancelListener(new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancelClick() {
                        callDialog.cancel();
                    }
                })
                .setBannerRes(R.mipmap.dialog_banner_call)
                .setMessageOneText("400-555-0100")
                .setMessageOneColorRes(R.color.colorSecond)
                .setMessageOneTextSize(52)
                .setMessageTwoText("服务时间    9:00-21:00")
                .setMessageTwoColorRes(R.color.colorGray)
                .setMessageTwoTextSize(44)
                .setOkText("呼叫")
                .setCancelText("取消").build();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @OnClick
    public void goIdentityInfo() {
        Intent intent = new Intent(getContext(), IdentityInfoActivity.class);
        // Receives -1 when no user is stored; see PersonPresenter.getIdentityStatus.
        intent.putExtra("STATUS", presenter.getIdentityStatus());
        startActivity(intent);
    }

    @OnClick
    public void goLogin() {
        // Reached from both the avatar and the name layout.
        startActivity(new Intent(getActivity(), AccountManagerActivity.class));
    }

    @OnClick
    public void goVehicleInfo() {
        Intent intent = new Intent(getContext(), VehicleInfoActivity.class);
        // Follows the same rule as goIdentityInfo: the extra is -1 when no user is stored,
        // otherwise the stored vehicle status.
        intent.putExtra("STATUS", presenter.getVehicleStatus());
        startActivity(intent);
    }

    @OnClick
    public void goWallet() {
        startActivity(new Intent(getContext(), WalletActivity.class));
    }

    @OnClick
    public void help() {
        startActivity(new Intent(getActivity(), HelpActivity.class));
    }

    @org.greenrobot.eventbus.Subscribe
    public void messageRead(EventTypes.ExitEvent event) {
        // Both this method and onUpdateUser reload the user from the network; the result arrives
        // later through showUser.
        presenter.loadUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onViewCreated, so subscribers run only while the bound views
        // exist.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onUpdateUser(EventTypes.TipEvent event) {
        presenter.loadUser();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers after super.onViewCreated, once the views are bound, so no event handler meets
        // unbound views.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @OnClick
    public void openMessageList() {
        startActivity(new Intent(getContext(), MessageListActivity.class));
    }

    @OnClick
    public void performance() {
        startActivity(new Intent(getContext(), PerformanceActivity.class));
    }

    @OnClick
    public void setting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    public static PersonFragment newInstance() {
        PersonFragment personFragment = new PersonFragment();
        // The empty Bundle gives the fragment non-null arguments.
        personFragment.setArguments(new Bundle());
        return personFragment;
    }

    @org.greenrobot.eventbus.Subscribe
    public void unreadStatusChanged(EventTypes.SuccessEvent event) {
        // true shows the badge; false clears it through setBadgeCount(0, true).
        if (event.isSuccess()) {
            badge.showBadge();
        } else {
            badge.setBadgeCount(0, true);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void updateAvatar(EventTypes.RefreshEvent event) {
        // Reads the stored user, so the avatar follows whatever was last saved, for example by
        // loadUser. With no avatar the current image stays, and a stored user must exist.
        if (presenter.getCurrentUser().getAvatar() != null) {
            Glide.with(getContext())
                    .load(presenter.getCurrentUser().getAvatar())
                    .transform(new RoundedTransform(getActivity(), 3, -1)).into(head);
        }
    }
}
