/*
 * Shows the help screen and opens each of its three help topics as a page in the in-app web view.
 * The layout comes from getLayoutId. The matching view-binding class wires one click handler to
 * all three buttons and passes back the clicked view, whose id picks the page to open.
 */
package co.taldevex.driver.function.help;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.web.WebActivity;

/**
 * @description 帮助
 */
public class HelpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_charge_standard, R.id.btn_taking_order_step, R.id.btn_driver_standard})
    public void onViewClicked(View view) {
        // Each button id maps to one fixed page address handed to WebActivity.start; an id not
        // listed falls to default and does nothing.
        switch (view.getId()) {
            case R.id.btn_charge_standard:
                WebActivity.start(this, "http://h5.example/Wap/Help/chargesA");
                break;
            case R.id.btn_taking_order_step:
                WebActivity.start(this, "http://h5.example/Wap/Help/orderProcess");
                break;
            case R.id.btn_driver_standard:
                WebActivity.start(this, "http://h5.example/Wap/Help/driverSpecification");
                break;
            default:
                break;
        }

    }
}
