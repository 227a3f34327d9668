/*
 * Crash screen, shown full screen, whose two clickable views both go to onViewClicked. The report
 * view opens CrashDetailActivity with the crash details taken from this screen's launch intent.
 * The restart icon restarts the app through the app component's activity stack.
 */
package co.taldevex.driver.function.bug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;

public class BugReportActivity extends BaseActivity {
	@BindView(R.id.watch_report)
	TextView watchReport;
	
	@Override protected void initView() {
		// The report view starts hidden, and while it stays gone only the restart icon can be
		// clicked.
		watchReport.setVisibility(View.GONE);
	}

	@Override protected void injectComponent(AppComponent component) {

	}

	@Override public int getLayoutId() {
		return R.layout.activity_bug_report;
	}

	@Override protected boolean isFullscreen() {
		return true;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@OnClick({ R.id.watch_report, R.id.icon_restart_app }) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.watch_report:
				final Intent intent = new Intent(this, CrashDetailActivity.class);
				// This key must match the one CrashDetailActivity reads back.
				intent.putExtra("errorDetails", CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
				startActivity(intent);
				break;
			
			case R.id.icon_restart_app:
				getAppComponent().activityStack().restartApp();
				break;
		}
	}
}
