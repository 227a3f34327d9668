/*
 * Login screen: collects a phone number and password, enables the login button only when both are
 * long enough, and hands the credentials to LoginPresenter. injectComponent builds the login
 * component, which injects the presenter before initView reads the cached account. The presenter
 * calls back through the LoginContract.View methods to show or hide the waiting dialog, close the
 * screen, or show a disabled-account dialog whose buttons call customer service or exit. The
 * screen also links to registration and to the password screen.
 */
package co.taldevex.driver.function.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.InstallationUtil;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.AccountData;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.login.register.RegisterActivity;
import co.taldevex.driver.function.user.ModifyPasswordActivity;
import co.taldevex.driver.util.RegexUtil;
import co.taldevex.driver.widget.ConfirmDialog;
import co.taldevex.driver.widget.WaitingDialog;

import es.dmoral.toasty.Toasty;

/**
 * @description 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.account)
    AutoCompleteTextView account;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.register)
    TextView register;
    WaitingDialog progressDialog;
    ConfirmDialog confirmDialog;
    private com.tbruyelle.rxpermissions.RxPermissions lifecycleProvider;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The permission helper is created before injection, so it already exists when the
        // presenter asks for it through getLifecycleProvider.
        lifecycleProvider = new com.tbruyelle.rxpermissions.RxPermissions(this);
        // Passing this activity into LoginModule makes it the view that the presenter receives.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        // The waiting dialog is built here and released in onDestroy, so showLoading and
        // hideLoading rely on initView having run.
        progressDialog = WaitingDialog.builder(this).build();

        account.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The IME "next" action moves focus from account to password; returning false
                // still lets the system handle the action.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    password.requestFocus();
                }
                return false;
            }
        });
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-checking on every edit keeps the button state in step with both fields.
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Prefills the last saved account; the presenter reads it from the account store on each
        // call.
        if (presenter.getCachedAccount() != null) {
            account.setText(presenter.getCachedAccount());
        }
    }

    @OnClick(R.id.login)
    void doLogin() {
        hideKeyboard(login.getWindowToken());

        String mAccount = account.getText().toString();
        String mPassword = password.getText().toString();

        // Only a value that RegexUtil accepts as a phone number is sent; otherwise a warning toast
        // asks for a correct phone number and nothing is sent.
        if (RegexUtil.isPhoneNumber(mAccount)) {
            // The credentials are bundled with this installation's id before they go to the
            // presenter.
            AccountData accountData = new AccountData(mAccount, mPassword, InstallationUtil.getInstallationId(this));
            presenter.login(accountData);
        } else {
            Toasty.warning(this, "请输入正确的手机号码").show();
        }
    }

    @Override
    protected boolean isTransparentToolbar() {
        return true;
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showError() {
        // The presenter calls this after a successful login has opened the main screen, and here
        // it simply closes the login screen.
        finish();
    }

    @OnClick(R.id.register)
    void goRegister() {
        hideKeyboard(register.getWindowToken());
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public void showAccountDisabledDialog() {
        // OK asks the presenter to phone customer service; Cancel ends the process.
        confirmDialog = ConfirmDialog.builder(this)
                .setOkListener(new ConfirmDialog.OkListener() {
                    @Override
                    public void onOkClick() {
                        presenter.callCustomerService();
                        confirmDialog.cancel();
                    }
                })
                .setCancelListener(new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancelClick() {
                        System.exit(0);
                        confirmDialog.cancel();
                    }
                })
                .setBannerRes(R.mipmap.dialog_banner_safe)
                .setMessageOneText("你的账号已被停用!")
                .setMessageOneColorRes(R.color.colorAccent)
                .setMessageOneTextSize(52)
                .setMessageTwoText("详情请联系客服")
                .setMessageTwoColorRes(R.color.colorPrimary)
                .setMessageTwoTextSize(46)
                .setOkText("联系客服")
                .setCancelText("退出应用")
                .build();

        confirmDialog.show();
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getLifecycleProvider() {
        return lifecycleProvider;
    }

    public void updateLoginButton() {
        // Example: an 11-character account with a 5-character password keeps the button disabled;
        // typing a sixth password character enables it.
        if (account.length() >= 11 && password.length() >= 6) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the dialog animation before the reference is dropped.
        progressDialog.releaseAnimation();
        progressDialog = null;
    }

    @OnClick(R.id.forget_pwd)
    public void onViewClicked() {
        ModifyPasswordActivity.start(this, 4);
    }
}
