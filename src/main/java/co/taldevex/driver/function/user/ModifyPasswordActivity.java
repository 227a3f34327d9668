/*
 * Shows a screen where the user sets a new password after getting an SMS code for a phone number,
 * in one of two modes passed in the launching intent. start() stores the mode in an extra, and
 * initView reads it to set the title, the phone field, a 60-second resend countdown and a success
 * dialog. A code request sends the mode and phone to the common API. The submit button is enabled
 * only while a shared text watcher sees valid lengths in all three fields. Submit sends a request
 * built for the mode, and on success shows the dialog whose OK logs the user out and returns to
 * login.
 */
package co.taldevex.driver.function.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle.android.ActivityEvent;

import co.taldevex.driver.R;
import co.taldevex.driver.util.PhoneFormatter;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.ChangePwdData;
import co.taldevex.driver.data.local.model.ForgetPwdData;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.login.LoginActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.widget.ConfirmDialog;
import rx.android.schedulers.AndroidSchedulers;

public class ModifyPasswordActivity extends BaseActivity {

    /**
     * Intent extra key written by start() and read by initView(). Both sides must use this same
     * key for the mode to arrive.
     */
    private static String modifyTypeExtra = "modifyType";
    @BindView(R.id.get_verification)
    TextView getVerification;
    @BindView(R.id.do_modify)
    TextView doModify;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * Built once in initView and shown by both submit paths on success. Its OK listener reads this
     * field to cancel the dialog.
     */
    ConfirmDialog confirmDialog;
    /**
     * Drives the resend label. It is started only after a code request succeeds and is cancelled
     * in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Mode read from the intent, 0 when the extra is absent. With 0, neither the title switch nor
     * the submit switch matches, though a code request still sends 0.
     */
    private int modifyType;

    /**
     * The type given here becomes modifyType, which selects the title, the phone pre-fill and the
     * submit request.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra(modifyTypeExtra, type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        modifyType = getIntent().getIntExtra(modifyTypeExtra, 0);
        // The watcher is attached before mode 3 pre-fills the phone, so that setText already runs
        // updateSubmitState.
        etPhone.addTextChangedListener(textWatcher);
        etVerifyCode.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // Runs 60 000 ms in 1 000 ms steps. Each tick shows whole seconds left by integer
        // division, so 42 500 ms left reads "42s". The button stays disabled until onFinish
        // enables it and restores the label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                getVerification.setEnabled(false);
                getVerification.setText(millisUntilFinished / 1000 + "s");

            }

            @Override
            public void onFinish() {
                getVerification.setEnabled(true);
                getVerification.setText("获取验证码");
            }
        };
        // 3: change password of the logged-in user, 4: reset a forgotten password
        switch (modifyType) {
            case 3:
                setToolbarTitle("修改密码");
                // Mode 3 fills the phone from the stored user through PhoneFormatter and locks the
                // field. The code request and the 11-character check then both use that formatted
                // text.
                etPhone.setText(PhoneFormatter.format(getAppComponent().userManager().getUser().getPhone()));
                etPhone.setEnabled(false);
                break;
            case 4:
                setToolbarTitle("忘记密码");
                break;
        }
        // The dialog cannot be cancelled and shows no cancel button, so OK is the only way out.
        // OK clears the stored user, closes every activity and opens login, so the user must sign
        // in with the new password.
        confirmDialog = ConfirmDialog.builder(this).setOkListener(new ConfirmDialog.OkListener() {
            @Override
            public void onOkClick() {
                // The dialog is closed before logout and the activity stack reset, which finishes
                // this activity too.
                confirmDialog.cancel();
                getAppComponent().userManager().logout();
                getAppComponent().activityStack().finishAllActivities();
                getAppComponent().activityStack().startActivityByClass(LoginActivity.class);
            }
        }).setCancelVisibility(View.GONE).setBannerRes(R.mipmap.dialog_banner_safe).setMessageOneText("修改密码成功").setMessageOneColor("#ff1e19").setMessageOneTextSize(52).setMessageTwoText("请通过新密码重新登录").setMessageTwoColorRes(R.color.colorFont).setMessageTwoTextSize(46).setCancelable(false).setOkText("登录").build();
    }

    @Override
    protected void injectComponent(AppComponent component) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may still be counting. Cancelling it stops ticks that would otherwise write to
        // this activity's views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @OnClick({R.id.get_verification, R.id.do_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification:
                String phone = etPhone.getText().toString();
                // Only an 11-character phone sends a request. Any other length makes the tap do
                // nothing, without a message.
                if (phone.length() == 11) {
                    // The mode is passed as the verify type. bindUntilEvent(DESTROY) unsubscribes
                    // when the activity is destroyed, so these callbacks do not run afterwards.
                    // The countdown starts only in onResponse, so a failed request leaves the
                    // button enabled for another try.
                    getAppComponent().remoteServices().getCommonApi().verify(modifyType, phone)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new ErrorSubscriber() {
                                public void onResponse(Response response) {
                                    getAppComponent().activityStack().showToast("请注意查收验证码", 3);
                                    countDownTimer.start();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Defers entirely to ErrorSubscriber's own error handling.
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(Object o) {
                                    // ErrorSubscriber receives untyped items, and this cast routes
                                    // each one to onResponse.
                                    onResponse((Response) o);
                                }
                            });
                }
                break;
            case R.id.do_modify:

                // Mode 3 sends only the password and code. Mode 4 also sends the phone typed in
                // the field.
                switch (modifyType) {
                    case 3:
                        ChangePwdData changePwdData = new ChangePwdData();
                        changePwdData.setPassword(etPassword.getText().toString());
                        changePwdData.setVerificationCode(etVerifyCode.getText().toString());
                        getAppComponent().remoteServices().getDriverApi().changePassword(changePwdData)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ErrorSubscriber() {
                                    public void onResponse(Response response) {
                                        // Passes the response to ErrorSubscriber's onNext before
                                        // showing the success dialog.
                                        super.onNext(response);
                                        confirmDialog.show();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        onResponse((Response) o);
                                    }
                                });
                        break;
                    case 4:
                        ForgetPwdData forgetPwdData = new ForgetPwdData();
                        forgetPwdData.setPassword(etPassword.getText().toString());
                        forgetPwdData.setPhone(etPhone.getText().toString());
                        forgetPwdData.setVerificationCode(etVerifyCode.getText().toString());
                        getAppComponent().remoteServices().getDriverApi().forgetPassword(forgetPwdData)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ErrorSubscriber() {
                                    public void onResponse(Response response) {
                                        super.onNext(response);
                                        confirmDialog.show();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        onResponse((Response) o);
                                    }
                                });
                        break;
                }

                break;
        }
    }

    /**
     * Only onTextChanged does work. It re-checks the submit state on every edit to any of the
     * three fields.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    public void updateSubmitState() {

        // Phone must be exactly 11 characters, password at least 6, and code exactly 4. For
        // example, lengths 11/5/4 keep submit disabled and 11/6/4 enable it.
        if (etPhone.length() == 11 && etPassword.length() >= 6 && etVerifyCode.length() == 4) {
            doModify.setEnabled(true);
        } else {
            doModify.setEnabled(false);
        }
    }
}
