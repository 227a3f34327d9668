// Stand-in for AutoLayout's AutoLayoutHelper (com.zhy.autolayout.utils): the Auto layouts read each child's size,
// margin, padding and text-size attributes; those written in px are design pixels, and are scaled to the
// screen through AutoUtils once the child is measured. Values in dp, sp or from resources stay as they are.
package com.zhy.autolayout.utils;

import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.WeakHashMap;

public class AutoLayoutHelper {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private static final String[] ATTRS = {"layout_width", "layout_height", "layout_margin", "layout_marginLeft",
            "layout_marginTop", "layout_marginRight", "layout_marginBottom", "padding", "paddingLeft",
            "paddingTop", "paddingRight", "paddingBottom", "textSize"};
    private final ViewGroup host;
    private final WeakHashMap<ViewGroup.LayoutParams, int[]> pending = new WeakHashMap<>();

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
        AutoLayoutConifg.getInstance().init(host.getContext());
    }

    /** Remembers the px attributes of the child that these params are made for (-1 where not px). */
    public <T extends ViewGroup.LayoutParams> T remember(T params, AttributeSet attrs) {
        int[] px = new int[ATTRS.length];
        boolean any = false;
        for (int i = 0; i < ATTRS.length; i++) {
            String v = attrs.getAttributeValue(NS, ATTRS[i]);
            px[i] = v != null && v.endsWith("px") ? Math.round(Float.parseFloat(v.substring(0, v.length() - 2))) : -1;
            any |= px[i] >= 0;
        }
        if (any) pending.put(params, px);
        return params;
    }

    /** Scales the remembered px values of each child, once. */
    public void adjustChildren() {
        for (int c = 0; c < host.getChildCount(); c++) {
            View child = host.getChildAt(c);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int[] px = pending.remove(lp);
            if (px == null) continue;
            if (px[0] >= 0) lp.width = AutoUtils.getPercentWidthSize(px[0]);
            if (px[1] >= 0) lp.height = AutoUtils.getPercentHeightSize(px[1]);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.leftMargin = w(px, 3, 2, m.leftMargin);
                m.topMargin = h(px, 4, 2, m.topMargin);
                m.rightMargin = w(px, 5, 2, m.rightMargin);
                m.bottomMargin = h(px, 6, 2, m.bottomMargin);
            }
            child.setPadding(w(px, 8, 7, child.getPaddingLeft()), h(px, 9, 7, child.getPaddingTop()),
                    w(px, 10, 7, child.getPaddingRight()), h(px, 11, 7, child.getPaddingBottom()));
            if (px[12] >= 0 && child instanceof TextView)
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(px[12]));
        }
    }

    private static int w(int[] px, int own, int all, int current) {
        int v = px[own] >= 0 ? px[own] : px[all];
        return v >= 0 ? AutoUtils.getPercentWidthSize(v) : current;
    }

    private static int h(int[] px, int own, int all, int current) {
        int v = px[own] >= 0 ? px[own] : px[all];
        return v >= 0 ? AutoUtils.getPercentHeightSize(v) : current;
    }
}
