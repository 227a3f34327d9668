// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout.utils): scales sizes given in design pixels to the
// screen (width by screen/design width, height by screen/design height) and applies that to a view's
// layout size, margins, padding and text size.
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.WeakHashMap;

public class AutoUtils {
    /** What was already scaled per view (size 1, margin 2, padding 4, text 8), so each is scaled once. */
    private static final WeakHashMap<View, Integer> DONE = new WeakHashMap<>();

    private static AutoLayoutConifg config() {
        AutoLayoutConifg c = AutoLayoutConifg.getInstance();
        if (!c.isInitialized()) c.init(com.blankj.utilcode.utils.Utils.getContext());
        return c;
    }

    public static int getPercentWidthSize(int val) {
        AutoLayoutConifg c = config();
        return (int) ((long) val * c.getScreenWidth() / c.getDesignWidth());
    }

    public static int getPercentHeightSize(int val) {
        AutoLayoutConifg c = config();
        return (int) ((long) val * c.getScreenHeight() / c.getDesignHeight());
    }

    /** Size, margins, padding and text size. */
    public static void auto(View view) {
        autoSize(view);
        if (once(view, 2) && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            m.setMargins(getPercentWidthSize(m.leftMargin), getPercentHeightSize(m.topMargin),
                    getPercentWidthSize(m.rightMargin), getPercentHeightSize(m.bottomMargin));
            view.setLayoutParams(m);
        }
        if (once(view, 4))
            view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                    getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        autoTextSize(view);
    }

    public static void autoTextSize(View view) {
        if (view instanceof TextView && once(view, 8)) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentHeightSize((int) tv.getTextSize()));
        }
    }

    /** Width and height that are given in pixels (not match_parent / wrap_content). */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || !once(view, 1)) return;
        if (lp.width > 0) lp.width = getPercentWidthSize(lp.width);
        if (lp.height > 0) lp.height = getPercentHeightSize(lp.height);
        view.setLayoutParams(lp);
    }

    private static boolean once(View view, int bit) {
        Integer done = DONE.get(view);
        if (done != null && (done & bit) != 0) return false;
        DONE.put(view, (done == null ? 0 : done) | bit);
        return true;
    }
}
