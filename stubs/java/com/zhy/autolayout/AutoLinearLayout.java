// Stand-in for AutoLayout's AutoLinearLayout (com.zhy.autolayout): a LinearLayout whose children's sizes, margins,
// paddings and text sizes written in px are design pixels, scaled to the screen (AutoLayoutHelper).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoLinearLayout extends LinearLayout {
    private final AutoLayoutHelper helper = new AutoLayoutHelper(this);

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return helper.remember(super.generateLayoutParams(attrs), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) helper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
