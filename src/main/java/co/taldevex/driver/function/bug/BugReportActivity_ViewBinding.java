/*
 * Connects BugReportActivity to its layout. The constructor stores the report text view in the
 * activity's field and hooks both the report view and the restart icon to onViewClicked through
 * debouncing listeners. Unbind clears that field and both listeners before the base unbind runs.
 */
package co.taldevex.driver.function.bug;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

public class BugReportActivity_ViewBinding extends BaseActivity_ViewBinding {
	private BugReportActivity target;

	private View viewWatchReport;

	private View viewIconRestartApp;

	@UiThread public BugReportActivity_ViewBinding(BugReportActivity target, View source) {
		super(target, source);
		this.target = target;

		View view;
		// If the layout lacks this id, or holds another view type there, binding fails at once
		// with the given description.
		view = Utils.findRequiredView(source, R.id.watch_report, "field 'watchReport' and method 'onViewClicked'");
		target.watchReport = Utils.castView(view, R.id.watch_report, "field 'watchReport'", TextView.class);
		viewWatchReport = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		(viewIconRestartApp = Utils.findRequiredView(source, R.id.icon_restart_app, "method 'onViewClicked'"))
		    .setOnClickListener(new DebouncingOnClickListener() {
			    @Override
			    public void doClick(View v) {
				    target.onViewClicked(v);
			    }
		    });
	}

	@Override public void unbind() {
		BugReportActivity target = this.target;
		// A second unbind finds target already null and throws, so each binding is released once.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.watchReport = null;

		viewWatchReport.setOnClickListener(null);
		viewWatchReport = null;
		viewIconRestartApp.setOnClickListener(null);
		viewIconRestartApp = null;

		super.unbind();
	}
}
