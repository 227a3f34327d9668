/*
 * Hosts the account-binding screen: the caller passes an integer type in the intent extra, and
 * initView adds the matching fragment into the container view.
 */
package co.taldevex.driver.function.wallet;

import android.os.Bundle;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;

public class BindAccountActivity extends BaseActivity {

    public static String EXTRA_ACCOUNT_TYPE = "ACCOUNT_TYPE";
    private int accountType = -1;

    @Override
    protected void injectComponent(AppComponent component) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initView() {
        accountType = getIntent().getIntExtra(EXTRA_ACCOUNT_TYPE, -1);

        // Type 0 adds BindAlipayAccountFragment and type 1 adds BindWechatAccountFragment; any
        // other value, including the -1 used when the extra is absent, leaves the container empty.
        switch (accountType) {
            case 0://绑定支付宝
                getSupportFragmentManager().beginTransaction().add(R.id.container, new BindAlipayAccountFragment()).commit();
                break;
            case 1://绑定微信
                getSupportFragmentManager().beginTransaction().add(R.id.container, new BindWechatAccountFragment()).commit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
