/*
 * Drives the person screen. loadUser fetches the user through the Model on an IO thread, stores it
 * in UserManager, posts UpdateEvent and hands it to the View on the main thread. Other calls read
 * the stored user directly, or place a call to customer service once the call-phone permission is
 * granted.
 */
package co.taldevex.driver.function.main.person;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.base.BasePresenter;
import co.taldevex.driver.data.UserManager;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.util.PermissionUtil;

class PersonPresenter extends BasePresenter<PersonContract.Model, PersonContract.View> {

    private TaldeVexApplication application;
    private ActivityStack activityStack;
    private UserManager userManager;

    PersonPresenter(PersonContract.Model model, PersonContract.View view, TaldeVexApplication application, ActivityStack activityStack, UserManager userManager) {
        super(model, view);
        this.application = application;
        this.activityStack = activityStack;
        this.userManager = userManager;
    }

    @Override
    public void destroy() {
        super.destroy();
        // userManager is kept, so getCurrentUser and the status getters still work after destroy;
        // callService needs activityStack and application.
        this.activityStack = null;
        this.application = null;
    }

    void loadUser() {
        // Subscribes on IO and observes on the main thread because handleUser touches views. The
        // subscription is kept in the inherited disposables.
        disposables.add(this.model.getUser()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber() {
            public void handleUser(User user) {
                // Saving first means the stored user is already the new one when UpdateEvent
                // subscribers run.
                userManager.saveUser(user);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.UpdateEvent());
                view.showUser(user);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object response) {
                // The subscriber is untyped, so each emission is cast to User here.
                this.handleUser((User) response);
            }
        }));
    }

    User getCurrentUser() {
        return userManager.getUser();
    }

    void callService() {
        // Uses the View's RxPermissions, which the fragment creates before injection; a denial
        // does nothing.
        PermissionUtil.requestCallPhonePermission(new PermissionUtil.PermissionCallback() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                try {
                    Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:4005550100"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activityStack.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(application, "未找到拨号应用", Toast.LENGTH_SHORT).show();
                }
            }
        }, view.getRxPermissions());
    }

    int getIdentityStatus() {
        // Returns -1 when no user is stored, otherwise the stored identity status.
        return userManager.getUser() == null ? -1 : userManager.getUser().getIdentityStatus();
    }

    int getVehicleStatus() {
        // Follows the same -1 rule for the vehicle status.
        return userManager.getUser() == null ? -1 : userManager.getUser().getVehicleStatus();
    }
}
