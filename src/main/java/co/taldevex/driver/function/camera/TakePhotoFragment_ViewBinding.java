/*
 * Binds TakePhotoFragment's flash button, shutter, border view and camera surface into its fields,
 * and sends clicks on the flash and shutter views to flashSwitch and takePhoto. Unbind clears the
 * four fields, detaches both click listeners and drops its own references. A second unbind throws
 * because target is already null.
 */
package co.taldevex.driver.function.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.widget.PreviewBorderView;

public class TakePhotoFragment_ViewBinding implements Unbinder {
    private TakePhotoFragment target;
    private View viewFlashSwitch;
    private View viewTakePhoto;

    @UiThread
    public TakePhotoFragment_ViewBinding(final TakePhotoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with its description when the layout has no such id, and
        // castView throws when the view has another type, so layout mismatches surface at bind
        // time.
        view = Utils.findRequiredView(source, R.id.flash_switch, "field 'flashSwitch' and method 'flashSwitch'");
        target.flashSwitch = Utils.castView(view, R.id.flash_switch, "field 'flashSwitch'", ImageView.class);
        viewFlashSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.flashSwitch();
            }
        });
        view = Utils.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'takePhoto'");
        target.takePhoto = Utils.castView(view, R.id.take_photo, "field 'takePhoto'", ImageView.class);
        viewTakePhoto = view;
        // takePhoto also disables the shutter, so a tap that passes the debounce cannot start a
        // second shot while one is running.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePhoto();
            }
        });
        // The border view and camera surface get fields but no listeners, so unbind only nulls
        // them.
        target.previewBorderView = Utils.findRequiredViewAsType(source, R.id.preview_border_view, "field 'previewBorderView'", PreviewBorderView.class);
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakePhotoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flashSwitch = null;
        target.takePhoto = null;
        target.previewBorderView = null;
        target.cameraView = null;

        // Listeners are removed because they capture target; left in place, they would keep the
        // fragment reachable from the views.
        viewFlashSwitch.setOnClickListener(null);
        viewFlashSwitch = null;
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
    }
}
