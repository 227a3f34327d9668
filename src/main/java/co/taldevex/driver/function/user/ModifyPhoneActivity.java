/*
 * Lets the user change the account phone by entering an ID card number, the new phone and an SMS
 * code sent to that phone. initView attaches one text watcher to all three fields and builds a
 * 60-second resend countdown. A code request uses the new phone, and the countdown starts only on
 * success. Submit, enabled only while updateSubmitState accepts all lengths, sends the three
 * values to updatePhone. On success it logs the user out, closes every activity and opens login.
 */
package co.taldevex.driver.function.user;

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
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.ChangePhoneData;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.login.LoginActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;
import rx.android.schedulers.AndroidSchedulers;

public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.get_verification)
    TextView getVerification;
    @BindView(R.id.do_modify)
    TextView doModify;
    @BindView(R.id.text_idcard)
    EditText textIdcard;

    @BindView(R.id.text_new_phone)
    EditText textNewPhone;

    @BindView(R.id.text_verify_code)
    EditText textVerifyCode;
    /**
     * Started after a successful code request and cancelled in onDestroy, so no tick reaches views
     * after destruction.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initView() {
        // Any edit to the three fields re-runs updateSubmitState through this shared watcher.
        textIdcard.addTextChangedListener(textWatcher);
        textNewPhone.addTextChangedListener(textWatcher);
        textVerifyCode.addTextChangedListener(textWatcher);
        // Uses the same 60 s / 1 s countdown as the password screen. Each tick shows whole seconds
        // left, and onFinish enables the button again.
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
    }

    @Override
    protected void injectComponent(AppComponent component) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks don't touch this activity after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @OnClick({R.id.get_verification, R.id.do_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification:
                String phone = textNewPhone.getText().toString();
                // The if has no braces, so it guards only this one chained request. A phone that
                // is not 11 characters makes the tap do nothing.
                if (phone.length() == 11)
                    getAppComponent().remoteServices().getCommonApi().verify(2, phone)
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
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(Object o) {
                                    // Casts each untyped item from ErrorSubscriber and routes it
                                    // to onResponse.
                                    onResponse((Response) o);
                                }
                            });
                break;
            case R.id.do_modify:
                // The request body carries the ID card, the code and the new phone, all read as
                // typed.
                ChangePhoneData changePhoneData = new ChangePhoneData();
                changePhoneData.setIdCard(textIdcard.getText().toString());
                changePhoneData.setVerificationCode(textVerifyCode.getText().toString());
                changePhoneData.setPhone(textNewPhone.getText().toString());
                getAppComponent().remoteServices().getDriverApi().updatePhone(changePhoneData)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorSubscriber() {
                            public void onResponse(Response response) {
                                // Passes the response to ErrorSubscriber's onNext first. Logout
                                // and the stack reset follow with no dialog, so the user must sign
                                // in again.
                                super.onNext(response);
                                getAppComponent().userManager().logout();
                                getAppComponent().activityStack().finishAllActivities();
                                getAppComponent().activityStack().startActivityByClass(LoginActivity.class);
                            }

                            @Override
                            public void onNext(Object o) {
                                onResponse((Response) o);
                            }
                        });


                break;
        }
    }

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

        // ID card must be 15 or 18 characters, phone exactly 11, and code exactly 4. For example,
        // a 17-character ID keeps submit disabled even when the other two lengths are valid.
        if ((textIdcard.length() == 15 || textIdcard.length() == 18) && textNewPhone.length() == 11 && textVerifyCode.length() == 4) {
            doModify.setEnabled(true);
        } else {
            doModify.setEnabled(false);
        }
    }
}
