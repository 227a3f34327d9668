/*
 * Shows the crash details text passed under the "errorDetails" extra in a single text view;
 * BugReportActivity is the shown sender.
 */
package co.taldevex.driver.function.bug;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;

public class CrashDetailActivity extends BaseActivity {
  @BindView(R.id.content)
  TextView content;

  @Override public int getLayoutId() {
    return R.layout.activity_crash_detail;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void injectComponent(AppComponent appComponent) {

  }

  @Override protected void initView() {
    // If the extra is absent, getStringExtra yields null and the view shows no text.
    content.setText(getIntent().getStringExtra("errorDetails"));
  }
}
