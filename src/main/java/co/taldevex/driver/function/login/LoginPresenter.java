/*
 * Drives the login flow for the login screen. On success, login saves the account, uploads the
 * push registration id when one exists, then fetches the user profile, stores the id and profile,
 * opens the main screen and has the view close itself. Errors hide the waiting dialog, and an API
 * error with code "208" shows the disabled-account dialog instead of the default handling.
 * callCustomerService asks for phone-call permission through the view's permission helper before
 * dialing, and getCachedAccount reads the saved account for prefill.
 */
package co.taldevex.driver.function.login;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import co.taldevex.driver.app.ActivityStack;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.account.AccountStore;
import co.taldevex.driver.base.BasePresenter;
import co.taldevex.driver.data.UserManager;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.APIException;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.util.PermissionUtil;

/**
 * @description 登录界面Presenter
 */
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    private TaldeVexApplication application;
    private AccountStore accountStore;
    private ActivityStack navigator;
    private UserManager userManager;

    public LoginPresenter(TaldeVexApplication application, AccountStore accountStore,
                          LoginContract.Model model,
                          LoginContract.View view,
                          ActivityStack activityStack,
                          UserManager userManager) {
        super(model, view);
        this.application = application;
        this.accountStore = accountStore;
        this.navigator = activityStack;
        this.userManager = userManager;
    }

    @Override
    public void destroy() {
        super.destroy();
        // After base cleanup the activity stack reference is cleared, so callbacks that navigate
        // or dial would find it null after this.
        navigator = null;
    }

    public void login(AccountData accountData) {
        view.showLoading();
        // Network work runs on the io scheduler and results arrive on the Android main thread, so
        // the callbacks can touch the view; the subscription joins disposables, the presenter's
        // shared subscription set.
        disposables.add(model.login(accountData)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<Long>() {
                    @Override
                    public void onNext(Long userId) {
                        // The account is saved as soon as login succeeds, even if the later
                        // profile fetch fails, so the next visit still prefills it.
                        accountStore.saveAccount(accountData.getAccount());
                        // 上传极光推送标识符
                        String pushToken = JPushInterface.getRegistrationID(application);
                        // A null or empty registration id skips the upload. Otherwise it is sent
                        // with the first argument 1 on a background thread, and any failure is
                        // ignored, so it never holds up or fails the login.
                        if (pushToken != null && !pushToken.isEmpty()) {
                            model.uploadPushToken(new PushTokenData(1, pushToken))
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .subscribe(new ErrorSubscriber<Response>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            // 忽略上传失败
                                        }
                                    });
                        }
                        // 持久化用户资料信息
                        disposables.add(model.getUser()
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ErrorSubscriber<User>() {
                                    @Override
                                    public void onNext(User user) {
                                        // Loading stays visible until the profile arrives. Only
                                        // then are the userId from login and the profile stored,
                                        // the main screen started and the login view asked to
                                        // close.
                                        view.hideLoading();
                                        userManager.setUserId(userId);
                                        userManager.saveUser(user);
                                        navigator.startActivityByClass(MainActivity.class);
                                        view.showError();
                                    }
                                    @Override
                                    public void onError(Throwable throwable) {
                                        // The base handler runs first, then the waiting dialog is
                                        // hidden so the user can try again.
                                        super.onError(throwable);
                                        view.hideLoading();
                                    }
                                }));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // Example: an APIException with code "208" shows the disabled-account
                        // dialog and skips the base error handling; any other code, or an error
                        // that is not an APIException, goes to super.onError.
                        if (e instanceof APIException) {
                            String errCode = ((APIException) e).getCode();
                            if (errCode.equals("208")) {
                                view.showAccountDisabledDialog();
                            } else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    void callCustomerService() {
        PermissionUtil.requestCallPhonePermission(new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                // Dialing happens only after permission is granted; if starting the call throws
                // any exception, a short toast says no dialer app was found.
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    navigator.startActivity(intent);
                }
                catch (Exception e) {
                    Toast.makeText(application, "未找到拨号应用", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onDenied() {
                // 权限请求被拒绝
            }
        }, view.getLifecycleProvider());
    }


    String getCachedAccount() {
        // Returns whatever the account store holds; LoginActivity prefills the field only when
        // this is non-null.
        return accountStore.getAccount();
    }
}
