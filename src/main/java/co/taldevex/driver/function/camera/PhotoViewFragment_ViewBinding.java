/*
 * Binds PhotoViewFragment's preview, retry and accept image views into its fields, and routes
 * clicks on the retry and accept views to retry and tick through debouncing listeners. Unbind
 * clears the three fields and both listeners. A second unbind throws because target is already
 * null.
 */
package co.taldevex.driver.function.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {
	private PhotoViewFragment target;

	private View viewCameraRetry;

	private View viewCameraTick;

	/**
	 * target is final so the anonymous listeners can call it, and through them the views hold the
	 * fragment until unbind removes them.
	 */
	@UiThread public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
		this.target = target;

		View view;
		target.imageView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'imageView'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.camera_retry, "field 'cameraRetry' and method 'retry'");
		target.cameraRetry = Utils.castView(view, R.id.camera_retry, "field 'cameraRetry'", ImageView.class);
		viewCameraRetry = view;
		// The debouncing listener ignores clicks that arrive right after one it has passed on, so
		// a double tap does not post two events.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.retry();
			}
		});
		view = Utils.findRequiredView(source, R.id.camera_tick, "field 'cameraTick' and method 'tick'");
		target.cameraTick = Utils.castView(view, R.id.camera_tick, "field 'cameraTick'", ImageView.class);
		viewCameraTick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.tick();
			}
		});
	}

	@Override @CallSuper public void unbind() {
		PhotoViewFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.imageView = null;
		target.cameraRetry = null;
		target.cameraTick = null;

		// Listeners are detached because they capture the fragment; left in place, they would keep
		// it reachable from the views.
		viewCameraRetry.setOnClickListener(null);
		viewCameraRetry = null;
		viewCameraTick.setOnClickListener(null);
		viewCameraTick = null;
	}
}
