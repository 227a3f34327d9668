/*
 * A Dialog in WaitingDialogStyle that shows a Lottie animation from the dialog_waiting layout and
 * is created through Builder. show starts the animation after the dialog appears, and dismiss
 * cancels it. releaseAnimation cancels it and drops the view, after which show and dismiss no
 * longer touch any animation.
 */
package co.taldevex.driver.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import co.taldevex.driver.R;

import com.airbnb.lottie.LottieAnimationView;

public class WaitingDialog extends Dialog {

    private LottieAnimationView animationView;

    private WaitingDialog(Builder builder) {
        super(builder.context, R.style.WaitingDialogStyle);
        // Sets the content view during construction, so it is in place before any show.
        initView(builder.context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Safe to call more than once: the null check skips cancelling after the first call.
     */
    public void releaseAnimation() {
        if (this.animationView != null) {
            this.animationView.cancelAnimation();
        }
        this.animationView = null;
    }

    /**
     * Calling this again inflates a new layout and replaces both the content view and
     * animationView.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_waiting, null);
        this.animationView = (LottieAnimationView) contentView.findViewById(R.id.animation);
        com.zhy.autolayout.utils.AutoUtils.autoSize(contentView);
        setContentView(contentView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.animationView != null) {
            this.animationView.cancelAnimation();
        }
    }

    @Override
    public void show() {
        super.show();
        if (this.animationView != null) {
            this.animationView.playAnimation();
        }
    }

    /**
     * Carries only the context; build creates a new dialog on each call.
     */
    public static final class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public WaitingDialog build() {
            return new WaitingDialog(this);
        }
    }
}
