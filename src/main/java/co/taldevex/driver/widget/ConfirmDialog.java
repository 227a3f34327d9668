/*
 * Shows a confirmation dialog with a banner image, up to three text lines and ok/cancel buttons.
 * Builder collects every option over defaults, and build hands the builder to the private
 * constructor. The constructor copies each value into the dialog's fields and then calls initView.
 * initView inflates the layout, applies the values to the views, wires the buttons to the
 * listeners and sets the content view. Text sizes are raw pixels that AutoUtils then scales.
 */
package co.taldevex.driver.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.taldevex.driver.R;

import com.zhy.autolayout.utils.AutoUtils;

/**
 * Only the builder can construct it, so every instance has run initView before it can be shown.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Each view field is assigned with findViewById in initView; the annotations name the same
     * ids.
     */
    @BindView(R.id.banner)
    ImageView banner;

    @BindView(R.id.message_one)
    TextView messageOne;

    @BindView(R.id.message_two)
    TextView messageTwo;

    /**
     * Optional third line under message two, hidden while its text is empty.
     */
    TextView subContent;

    @BindView(R.id.ok)
    TextView btnOk;

    @BindView(R.id.cancel)
    TextView btnCancel;

    /**
     * The click handlers read these fields when a button is pressed, not when it is wired, so the
     * setters below still take effect after build.
     */
    private OkListener okListener;
    private CancelListener cancelListener;

    /**
     * The constructor overwrites these defaults with the builder's values, which start from the
     * same defaults.
     */
    private int messageOneTextSize = 30;
    private int messageTwoTextSize = 30;
    /**
     * A color of 0 is fully transparent ARGB, so a line's text stays invisible unless a color is
     * set for it.
     */
    private int messageOneColor = 0;
    private int messageTwoColor = 0;
    /**
     * Passing 0 to setBackgroundResource clears the banner's background instead of loading a
     * drawable.
     */
    private int bannerRes = 0;
    private String messageOneText = "";
    private String messageTwoText = "";
    private String okText = "确定";
    private String cancelText = "取消";
    /**
     * 0 means no icon; initView adds the left drawable only for a nonzero id.
     */
    private int iconRes;
    /**
     * Registered only when non-null, so the dialog keeps any default cancel behaviour otherwise.
     */
    private DialogInterface.OnCancelListener onCancelListener;
    private int okVisibility = View.VISIBLE;
    private int cancelVisibility = View.VISIBLE;
    private boolean cancelableOnTouchOutside = false;
    private boolean cancelable = true;
    private int messageOneVisibility = View.VISIBLE;
    private String subContentText = "";
    private int subContentTextSize = 30;
    private int subContentColor = 0;

    /**
     * initView runs last because it reads every field copied above.
     */
    private ConfirmDialog(Builder builder) {
        super(builder.context, R.style.ConfirmDialogStyle);
        this.okListener = builder.okListener;
        this.cancelListener = builder.cancelListener;
        this.bannerRes = builder.bannerRes;
        this.messageOneText = builder.messageOneText;
        this.messageOneTextSize = builder.messageOneTextSize;
        this.messageOneColor = builder.messageOneColor;
        this.iconRes = builder.iconRes;
        this.messageTwoText = builder.messageTwoText;
        this.messageTwoTextSize = builder.messageTwoTextSize;
        this.messageTwoColor = builder.messageTwoColor;
        this.cancelableOnTouchOutside = builder.cancelableOnTouchOutside;
        this.cancelable = builder.cancelable;
        this.onCancelListener = builder.onCancelListener;
        this.okVisibility = builder.okVisibility;
        this.cancelVisibility = builder.cancelVisibility;
        this.okText = builder.okText;
        this.cancelText = builder.cancelText;
        this.messageOneVisibility = builder.messageOneVisibility;
        this.subContentText = builder.subContentText;
        this.subContentTextSize = builder.subContentTextSize;
        this.subContentColor = builder.subContentColor;
        // The builder's context is passed explicitly because initView inflates from it.
        initView(builder.context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Replaces the listener on a built dialog; a null listener makes the cancel button do nothing.
     */
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }

    @SuppressLint("InflateParams")
    public void initView(Context context) {
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE. Inflating with a null parent
        // is why the InflateParams lint is suppressed.
        View root = ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.dialog_confirm, null);
        banner = root.findViewById(R.id.banner);
        messageOne = root.findViewById(R.id.message_one);
        messageTwo = root.findViewById(R.id.message_two);
        subContent = root.findViewById(R.id.sub_content);
        btnOk = root.findViewById(R.id.ok);
        btnCancel = root.findViewById(R.id.cancel);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        setCancelable(cancelable);
        if (onCancelListener != null) {
            setOnCancelListener(onCancelListener);
        }
        banner.setBackgroundResource(bannerRes);
        messageOne.setText(messageOneText);
        messageOne.setTextColor(messageOneColor);
        // The icon sits left of the first message, padded by 15 design units converted to pixels
        // by AutoUtils.
        if (iconRes != 0) {
            messageOne.setCompoundDrawablePadding(AutoUtils.getPercentWidthSize(15));
            messageOne.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), iconRes), null, null, null);
        }
        // COMPLEX_UNIT_PX takes the size as pixels; autoTextSize below scales it later.
        messageOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageOneTextSize);
        // Texts must not be null, because isEmpty is called on them. Empty first and second
        // messages hide their views.
        if (messageTwoText.isEmpty()) {
            messageTwo.setVisibility(View.GONE);
        }
        if (messageOneText.isEmpty()) {
            messageOne.setVisibility(View.GONE);
        }
        messageTwo.setText(messageTwoText);
        messageTwo.setTextColor(messageTwoColor);
        messageTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTwoTextSize);
        // This runs after the empty check, so only a non-VISIBLE value changes anything. An empty
        // message with VISIBLE stays GONE, and a nonempty message with INVISIBLE becomes
        // INVISIBLE.
        if (messageOneVisibility != View.VISIBLE) {
            messageOne.setVisibility(messageOneVisibility);
        }
        // The third line's visibility depends on its text alone; no visibility option exists for
        // it.
        subContent.setVisibility(subContentText.isEmpty() ? View.GONE : View.VISIBLE);
        subContent.setText(subContentText);
        subContent.setTextColor(subContentColor);
        subContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, subContentTextSize);
        // Button visibilities are applied as given, with no link to their texts.
        btnOk.setVisibility(okVisibility);
        btnCancel.setVisibility(cancelVisibility);
        btnOk.setText(okText);
        btnCancel.setText(cancelText);
        // Neither button dismisses the dialog; a listener that wants it closed must call dismiss
        // itself.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onOkClick();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }
            }
        });
        // These run after all setTextSize calls so they scale the final pixel sizes rather than
        // being overwritten by them.
        AutoUtils.autoTextSize(messageOne);
        AutoUtils.autoTextSize(messageTwo);
        AutoUtils.autoTextSize(subContent);
        AutoUtils.autoTextSize(btnOk);
        AutoUtils.autoTextSize(btnCancel);
        AutoUtils.auto(banner);
        AutoUtils.auto(root);
        setContentView(root);
    }

    /**
     * Every setter returns the builder for chaining, and any option not set keeps the default
     * below.
     */
    public final static class Builder {

        private Context context;
        private OkListener okListener;
        private CancelListener cancelListener;

        private int messageOneTextSize = 30;
        private int messageTwoTextSize = 30;
        private int messageOneColor = 0;
        private int messageTwoColor = 0;
        private int bannerRes = 0;
        private String messageOneText = "";
        private String messageTwoText = "";
        private String okText = "确定";
        private String cancelText = "取消";
        private int iconRes;
        private DialogInterface.OnCancelListener onCancelListener;
        private int okVisibility = View.VISIBLE;
        private int cancelVisibility = View.VISIBLE;
        private boolean cancelableOnTouchOutside = false;
        private boolean cancelable = true;
        private int messageOneVisibility = View.VISIBLE;
        private String subContentText = "";
        private int subContentTextSize = 30;
        private int subContentColor = 0;

        /**
         * The context becomes the dialog's context and also resolves the color resources in the
         * Res setters.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessageOneTextSize(int messageOneTextSize) {
            this.messageOneTextSize = messageOneTextSize;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOkListener(OkListener okListener) {
            this.okListener = okListener;
            return this;
        }

        /**
         * Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
         * for an unknown one.
         */
        public Builder setMessageOneColor(String messageColor) {
            this.messageOneColor = Color.parseColor(messageColor);
            return this;
        }

        /**
         * Each call creates a new dialog from the current values, so one builder can produce
         * several dialogs.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }

        public Builder setMessageTwoTextSize(int messageTwoTextSize) {
            this.messageTwoTextSize = messageTwoTextSize;
            return this;
        }

        public Builder setMessageTwoColor(String messageTwoColor) {
            this.messageTwoColor = Color.parseColor(messageTwoColor);
            return this;
        }

        /**
         * The resource is resolved at once. Whichever of this and setMessageOneColor runs last
         * decides the color.
         */
        public Builder setMessageOneColorRes(@ColorRes int messageColorRes) {
            this.messageOneColor = ContextCompat.getColor(context, messageColorRes);
            return this;
        }

        public Builder setMessageOneText(String messageText) {
            this.messageOneText = messageText;
            return this;
        }

        public Builder setMessageTwoColorRes(@ColorRes int messageTwoColorRes) {
            this.messageTwoColor = ContextCompat.getColor(context, messageTwoColorRes);
            return this;
        }

        public Builder setMessageTwoText(String messageTwoText) {
            this.messageTwoText = messageTwoText;
            return this;
        }

        public Builder setBannerRes(@DrawableRes int banner) {
            this.bannerRes = banner;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Expects a View visibility constant; it is applied to the cancel button unchanged.
         */
        public Builder setCancelVisibility(int cancelVisibility) {
            this.cancelVisibility = cancelVisibility;
            return this;
        }

        /**
         * Expects View.VISIBLE, View.INVISIBLE or View.GONE; an empty first message is gone anyway.
         */
        public Builder setMessageOneVisibility(int messageOneVisibility) {
            this.messageOneVisibility = messageOneVisibility;
            return this;
        }

        /**
         * A non-empty text makes the third line visible, while an empty string keeps it GONE.
         */
        public Builder setSubContent(String subContentText) {
            this.subContentText = subContentText;
            return this;
        }

        /**
         * Pixel size, scaled by AutoUtils like the other text sizes.
         */
        public Builder setSubContentSize(int subContentTextSize) {
            this.subContentTextSize = subContentTextSize;
            return this;
        }

        public Builder setSubContentColor(String subContentColor) {
            this.subContentColor = Color.parseColor(subContentColor);
            return this;
        }

        public Builder setSubContentColorRes(@ColorRes int subContentColorRes) {
            this.subContentColor = ContextCompat.getColor(context, subContentColorRes);
            return this;
        }

    }

    /**
     * Called on the ok button's click.
     */
    public interface OkListener {
        void onOkClick();
    }

    /**
     * Called on the cancel button's click; separate from the DialogInterface cancel listener,
     * which fires on back press or outside touch.
     */
    public interface CancelListener {
        void onCancelClick();
    }
}
