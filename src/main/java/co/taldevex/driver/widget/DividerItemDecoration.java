/*
 * Draws a one-pixel line in the split-line color under each RecyclerView child except the last
 * attached one, inset by leftInset from the left edge and rightInset from the right edge.
 * getItemOffsets reserves that pixel below every item, and onDraw paints into the reserved space.
 */
package co.taldevex.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.taldevex.driver.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private int leftInset;
    private int rightInset;
    private int dividerHeight;

    public DividerItemDecoration(Context context, int leftInset, int rightInset) {
        this.leftInset = leftInset;
        this.rightInset = rightInset;

        this.dividerPaint = new Paint();
        this.dividerPaint.setColor(ContextCompat.getColor(context, R.color.colorSplitLine));

        this.dividerHeight = 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last one included, gets the 1 px bottom offset, even though onDraw draws
        // no line under the last child.
        outRect.bottom = this.dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int dividerLeft = this.leftInset;
        int dividerRight = parent.getWidth() - this.rightInset;
        // The loop stops at childCount - 1, so no line is drawn with zero or one child; e.g. width
        // 1080 with insets 16 and 16 draws each line from x 16 to x 1064.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(dividerLeft, child.getBottom(), dividerRight,
                    child.getBottom() + this.dividerHeight, this.dividerPaint);
        }
    }
}
