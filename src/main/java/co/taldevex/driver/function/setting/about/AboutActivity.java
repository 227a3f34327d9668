/*
 * About screen that shows the installed version name and opens the official site in WebActivity
 * when its link is clicked; the click reaches it through the view binding class.
 */
package co.taldevex.driver.function.setting.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.web.WebActivity;

import com.blankj.utilcode.utils.AppUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.text_version_name) TextView textVersionName;

    @Override protected void initView() {
        textVersionName.setText(AppUtils.getAppVersionName(this));
    }

    @Override protected void injectComponent(AppComponent component) {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * No view argument is needed because only the single link view is bound to this handler.
     */
    @OnClick(R.id.link_office_web) public void onViewClicked() {
        WebActivity.start(this,"http://www.freight.example");
    }
}
