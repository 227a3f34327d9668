/*
 * Drives the driver sign-up screen. The user enters a phone number, a verification code and a
 * password, picks a city from a dialog and submits, and each action is forwarded to
 * RegisterPresenter. A shared TextWatcher re-checks the three inputs on every edit to enable or
 * disable the register button. The presenter calls back through startCountDown, which locks the
 * verification button during a countdown, and through showCities, which fills the city dialog's
 * adapter. injectComponent builds DaggerRegisterComponent with this activity as the view, and
 * onDestroy cancels any running timer.
 */
package co.taldevex.driver.function.login.register;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.InstallationUtil;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.RegisterData;
import co.taldevex.driver.data.remote.model.SupportCity;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.web.WebActivity;

import com.blankj.utilcode.utils.BarUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.List;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.get_verification)
    Button getVerification;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.text_register_rule)
    TextView registerRule;
    private CountDownTimer countDownTimer;

    private CityAdapter cityAdapter;
    private DialogPlus cityDialog;
    /**
     * This starts as an empty SupportCity so doRegister can read the district fields even when no
     * city was picked. In that case the fields come from a default-constructed object.
     */
    private SupportCity selectedCity = new SupportCity();
    private List<SupportCity> cities;

    @Override
    public int getLayoutId() {
        return R.layout.activity_regitser;
    }

    @Override
    protected void initView() {
        // 准备协议显示
        com.klinker.android.link_builder.Link.OnClickListener click = new com.klinker.android.link_builder.Link.OnClickListener() {
            @Override
            public void onClick(String text) {
                WebActivity.start(RegisterActivity.this, "http://wechat.cargo-app.example/Wap/Help/termsService");
            }
        };
        com.klinker.android.link_builder.Link linkBuilder = new com.klinker.android.link_builder.Link("《注册条款和细则》")
                .setTextColor(Color.parseColor("#ffe100")).setHighlightAlpha(0.4f).setUnderlined(false).setBold(false).setOnClickListener(click);
        com.klinker.android.link_builder.LinkBuilder.on(registerRule).addLink(linkBuilder).build();
        // All three inputs share one watcher, so an edit to any of them re-evaluates the register
        // button.
        phone.addTextChangedListener(textWatcher);
        verificationCode.addTextChangedListener(textWatcher);
        password.addTextChangedListener(textWatcher);

        // 城市选择弹出框
        cityAdapter = new CityAdapter(this);
        cityDialog = DialogPlus.newDialog(this).setAdapter(cityAdapter)
                .setHeader(R.layout.layout_selected_city_header)
                .setContentHolder(new ListHolder()).setBackgroundColorResId(R.color.colorFour)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The city null check covers a click that arrives after the view bindings
                        // were cleared. The dialog is dismissed in every case.
                        if (item != null && city != null) {
                            selectedCity = (SupportCity) item;
                            city.setText(selectedCity.getActivitDistrict());
                        }
                        dialog.dismiss();
                    }
                }).setExpanded(false).create();
        // Padding by the status bar height keeps the top of the header view below the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            cityDialog.getHeaderView().setPadding(0, BarUtils.getStatusBarHeight(this), 0, 0);
        }
        // The result is used without a null check, so R.id.btn_close must exist in the view
        // returned by getHeaderView().
        ImageButton close = (ImageButton) cityDialog.getHeaderView().findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityDialog.dismiss();
            }
        });
    }

    @Override
    protected void injectComponent(AppComponent component) {
        // RegisterModule receives this activity as the View contract, so the presenter's view
        // callbacks land back on this screen.
        DaggerRegisterComponent.builder()
                .appComponent(component)
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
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

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.city)
    public void selectedCity() {
        // The dialog opens at once. When the list has to be loaded, showCities fills the adapter
        // only once the response arrives, so the dialog can first appear with an empty list.
        if (cities == null) {
            presenter.loadSupportCities();
        }else {
            cityAdapter.setCities(cities);
        }
        cityDialog.show();
    }

    @OnClick(R.id.get_verification)
    public void getVerificationCode() {
        String phone = this.phone.getText().toString();
        // A request is sent only when the phone string is exactly 11 characters. Any other length
        // is ignored without a message.
        if (phone.length() == 11) {
            presenter.sendVerifyCode(phone);
        }
    }

    @OnClick(R.id.register)
    public void doRegister() {
        String phone = this.phone.getText().toString();
        String code = this.verificationCode.getText().toString();
        String pwd = this.password.getText().toString();
        String installId = InstallationUtil.getInstallationId(this);
        // The fields are sent as typed. The length checks in updateRegisterButton are not repeated
        // here.
        RegisterData data = new RegisterData(phone, code, pwd, installId,
                selectedCity.getActivitDistrictNo(), selectedCity.getActivitDistrict());
        presenter.register(data);
    }

    public void updateRegisterButton() {
        // For example, an 11-character phone, a 6-character password and a 4-character code enable
        // the button. A 3-character code or a 5-character password disables it.
        if (phone.length() == 11 && password.length() >= 6 && verificationCode.length() == 4) {
            register.setEnabled(true);
        } else {
            register.setEnabled(false);
        }
    }

    /**
     * As a field initializer, this is assigned at construction, so it is already non-null when
     * initView attaches it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateRegisterButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void startCountDown(int duration) {
        // duration is in milliseconds, and ticks come once per second. The integer division
        // truncates, so 45500 ms remaining shows as 45s.
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getVerification != null) {
                    // The button stays disabled through every tick and is re-enabled only in
                    // onFinish.
                    getVerification.setEnabled(false);
                    getVerification.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                getVerification.setEnabled(true);
                getVerification.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showCities(List<SupportCity> cities) {
        cityAdapter.setCities(cities);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish, so the timer does not touch the button
        // after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
