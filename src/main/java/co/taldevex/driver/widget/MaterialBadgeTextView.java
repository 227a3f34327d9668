package co.taldevex.driver.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Unread badge: a red round label that shows a count, or a small dot in highlight mode,
 * and hides itself when the count is zero and asked to.
 */
public class MaterialBadgeTextView extends TextView {
    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.RED);
        setBackground(bg);
        setTextColor(Color.WHITE);
    }

    public void setHighlightMode() {
        setHighLightMode(false);
    }

    /** Dot mode: no text, a small fixed-size dot. */
    public void setHighLightMode(boolean inToolbar) {
        setText("");
        int size = (int) (getResources().getDisplayMetrics().density * (inToolbar ? 6 : 8));
        setMinWidth(size);
        setMinHeight(size);
        setVisibility(View.VISIBLE);
    }

    public void showBadge() {
        setVisibility(View.VISIBLE);
    }

    public void setBadgeCount(int count, boolean goneWhenZero) {
        if (count <= 0 && goneWhenZero) {
            setVisibility(View.GONE);
            return;
        }
        setText(String.valueOf(count));
        setVisibility(View.VISIBLE);
    }
}
