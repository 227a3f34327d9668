/*
 * A centered, white-text label whose text and background come from an integer status code. The
 * code is read from the status attribute at construction and can be changed later with setStatus.
 * Codes 0, 1 and 9 get a red background and 2 a green one, while -1 clears the text and makes the
 * background transparent.
 */
package co.taldevex.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import co.taldevex.driver.R;

public class StatusView extends AppCompatTextView {

    /**
     * Skips reading attributes and setting gravity and text color, and setStatus sets neither, so
     * the view keeps default TextView styling.
     */
    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusView, defStyleAttr, 0);
        // A missing attribute yields -1, the empty, transparent state.
        int status = typedArray.getInt(R.styleable.StatusView_status, -1);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, android.R.color.white));
        setStatus(status);
        typedArray.recycle();
    }

    /**
     * 根据状态设置显示文字和背景
     * @param status status
     */
    public void setStatus(int status) {
        // Each matched case replaces both the text and the background, so an earlier status leaves
        // no trace.
        switch (status) {
            case 0:
                setText("未认证");
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.view_status_red_bg));
                break;
            case 1:
                setText("审核中");
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.view_status_red_bg));
                break;
            case 2:
                setText("已认证");
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.view_status_green_bg));
                break;
            case 9:
                setText("未通过");
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.view_status_red_bg));
                break;

            case -1:
                setText(null);
                setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                break;

            // Any other code leaves the current text and background unchanged; e.g. setStatus(5)
            // after setStatus(2) keeps the green label.
            default:
                break;
        }
    }
}
