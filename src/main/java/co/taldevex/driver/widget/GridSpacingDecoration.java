/*
 * Gives every item the same top and bottom spacing, and gives the left spacing only to items at
 * odd layout positions.
 */
package co.taldevex.driver.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int leftSpacing;
    private final int topSpacing;
    private final int bottomSpacing;

    /**
     * Argument order is left, bottom, then top, so bottom comes before top here.
     */
    public GridSpacingDecoration(int leftIndent, int bottomSpacing, int topSpacing) {
        this.leftSpacing = leftIndent;
        this.bottomSpacing = bottomSpacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpacing;
        outRect.bottom = bottomSpacing;
        outRect.top = topSpacing;
        // E.g. positions 0, 2 and 4 get left 0, while 1 and 3 get leftSpacing.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
        }
    }
}
