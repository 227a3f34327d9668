/*
 * Runs the startup gate. It resets the account store's initialized flag, asks for location
 * permission, then fetches the user profile and routes to the main screen, the login screen, or a
 * network error dialog. A denied permission shows a dialog that can send the user to a settings
 * screen; jumpedToSettings makes onResume rerun initView once on return. The network dialog reruns
 * initView through onActivityResult with request code 100. initView can therefore run several
 * times per activity, and each run builds fresh dialogs and a fresh RxPermissions.
 */
package co.taldevex.driver.function.welcome;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.jpush.android.api.JPushInterface;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.PushTokenData;
import co.taldevex.driver.data.remote.model.User;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.login.LoginActivity;
import co.taldevex.driver.function.main.MainActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.APIException;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.util.PermissionUtil;
import co.taldevex.driver.widget.ConfirmDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

public class WelcomeActivity extends BaseActivity {
    /**
     * Set just before leaving for settings from the permission dialog and consumed by onResume, so
     * an ordinary resume does not restart the flow.
     */
    private boolean jumpedToSettings = false;
    /**
     * Rebuilt on every failed profile fetch. Its OK and cancel listeners read this field, so it
     * must point at the dialog those listeners belong to.
     */
    ConfirmDialog networkErrorDialog;
    ConfirmDialog locationDialog;

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Tries launch intents in a fixed order: first the first vendor package, then the second. Only
     * when neither package can be launched does it open the system details page for this app,
     * addressed by a package URI built from getPackageName().
     */
    private void openSecuritySettings() {
        String IQOO = "com.iqoo.secure";
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(IQOO);
        if (launchIntent != null) {
            startActivity(launchIntent);
        } else {
            String OPPO = "com.oppo.safe";
            Intent launchIntentOppo = getPackageManager().getLaunchIntentForPackage(OPPO);
            if (launchIntentOppo != null) {
                startActivity(launchIntentOppo);
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initView() {
        // The flag is reset on every pass, including reruns after returning from settings.
        getAppComponent().accountStore().setInitialized(false);
        //先申请定位权限，通过后再拉取用户信息
        PermissionUtil.requestLocationPermission(new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                // The profile fetch runs on the io scheduler and delivers on the main thread,
                // because both outcomes start activities or show dialogs.
                getAppComponent().remoteServices()
                        .getDriverApi()
                        .getUserCenter()
                        .compose(new ResponseTransformer<User>())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ErrorSubscriber<User>() {
                            public void handleUser(User user) {
                                // Push registration happens only when the push SDK already has a
                                // non-empty id, sent with type code 1. It runs on io threads and
                                // its result is not awaited, so navigation goes ahead at once.
                                String regId = JPushInterface.getRegistrationID(WelcomeActivity.this);
                                if (regId != null && !regId.isEmpty()) {
                                    getAppComponent().remoteServices().getCommonApi().registerPushId(new PushTokenData(1, regId))
                                            .subscribeOn(rx.schedulers.Schedulers.io())
                                            .observeOn(rx.schedulers.Schedulers.io())
                                            .subscribe(new ErrorSubscriber<Response>() {
                                                @Override
                                                public void onError(Throwable e) {

                                                }
                                            });
                                }
                                // The user is saved before MainActivity starts, and finish() takes
                                // this screen off the back stack.
                                getAppComponent().userManager().saveUser(user);
                                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                networkErrorDialog = ConfirmDialog.builder(WelcomeActivity.this)
                                        .setOkListener(new ConfirmDialog.OkListener() {
                                            @Override
                                            public void onOkClick() {
                                                networkErrorDialog.cancel();
                                                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                                // Request code 100 reruns the flow on return.
                                                startActivityForResult(wifiSettingsIntent, 100);
                                            }
                                        })
                                        .setCancelListener(new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancelClick() {
                                                networkErrorDialog.cancel();
                                                finish();
                                            }
                                        })
                                        .setBannerRes(R.mipmap.dialog_banner_remind)
                                        .setMessageOneText("您的网络似乎有点问题").setMessageOneColorRes(R.color.colorFont).setMessageOneTextSize(52)
                                        .setMessageTwoText("无法连接到服务器").setMessageTwoColorRes(R.color.colorAccent).setMessageTwoTextSize(46)
                                        .setCancelableOnTouchOutside(false).setOkText("立即设置").setCancelText("退出应用")
                                        .build();
                                // Only an APIException can report an expired login; that path logs
                                // out and goes to LoginActivity without showing a dialog. Every
                                // other failure shows the network dialog, but only while this
                                // activity is the stack's current activity, so the dialog is not
                                // raised over another screen.
                                if (e instanceof APIException) {
                                    APIException exception = (APIException) e;
                                    if (exception.isLoginExpired()) {
                                        getAppComponent().userManager().logout();
                                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else if (getAppComponent().activityStack().getCurrentActivity() == WelcomeActivity.this) {
                                        networkErrorDialog.show();
                                    }
                                } else {
                                    if (getAppComponent().activityStack().getCurrentActivity() == WelcomeActivity.this) {
                                        networkErrorDialog.show();
                                    }

                                }
                            }

                            @Override
                            public void onNext(User user) {
                                handleUser(user);
                            }
                        });
            }

            @Override
            public void onDenied() {
                locationDialog = ConfirmDialog.builder(WelcomeActivity.this)
                        .setOkListener(new ConfirmDialog.OkListener() {
                            @Override
                            public void onOkClick() {
                                // Set before opening settings so that onResume, which fires when
                                // the user comes back, knows to ask for permission again.
                                jumpedToSettings = true;
                                locationDialog.cancel();
                                openSecuritySettings();
                            }
                        })
                        .setCancelListener(new ConfirmDialog.CancelListener() {
                            @Override
                            public void onCancelClick() {
                                locationDialog.cancel();
                                finish();
                            }
                        })
                        .setBannerRes(R.mipmap.dialog_banner_remind)
                        .setMessageOneText("定位权限尚未开启").setMessageOneColorRes(R.color.colorFont).setMessageOneTextSize(52)
                        .setMessageTwoText("需要访问您的位置才能派单").setMessageTwoColorRes(R.color.colorAccent).setMessageTwoTextSize(46)
                        .setCancelableOnTouchOutside(false).setOkText("立即设置").setCancelText("退出应用")
                        .build();
                locationDialog.show();
            }
        }, new RxPermissions(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so coming back from the wireless settings screen reruns
        // initView whether or not anything changed.
        if (requestCode == 100) {
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从设置页返回后重新检查权限
        if (jumpedToSettings) {
            jumpedToSettings = false;
            initView();
        }
    }
}
