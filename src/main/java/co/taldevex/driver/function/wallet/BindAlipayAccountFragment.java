/*
 * Empty fragment that only supplies its layout resource; the injection, view, data and listener
 * hooks from its base class are all left blank, so nothing on it is wired up here.
 */
package co.taldevex.driver.function.wallet;

import android.os.Bundle;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseFragment;

public class BindAlipayAccountFragment extends BaseFragment {
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_alipay_account;
    }
}
