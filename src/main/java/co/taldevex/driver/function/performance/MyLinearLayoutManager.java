/*
 * Measures the RecyclerView from its items instead of from the parent's spec alone. onMeasure
 * walks every item position, and measureChild fetches, binds, measures and recycles each item
 * view, writing its size with margins into the shared childSizes array, which onMeasure then adds
 * up along the orientation.
 */
package co.taldevex.driver.function.performance;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Overrides measure so the RecyclerView wraps the size of its children
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch output of measureChild: index 0 is width and index 1 is height, both including
     * margins; it is overwritten for each item.
     */
    private int[] childSizes = new int[2];

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private void measureChild(RecyclerView.Recycler recycler, int childId, int widthSpec,
                              int heightSpec, int[] sizes) {
        // The view comes from the recycler and is handed back with recycleView after measuring, so
        // measuring keeps no extra item views.
        View child = recycler.getViewForPosition(childId);
        recycler.bindViewToPosition(child, childId);
        if (child != null) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The RecyclerView's padding is taken off through getChildMeasureSpec, which also
            // applies the item's own width or height layout param against the parent spec.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(),
                    lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(),
                    lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            sizes[0] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            sizes[1] = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            recycler.recycleView(child);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Sizes add up along the orientation, and the cross size comes from item 0 alone; for
        // vertical items 40, 50 and 60 pixels high, height becomes 150 and width is item 0's
        // width.
        for (int i = 0; i < getItemCount(); i++) {
            if (getOrientation() == HORIZONTAL) {
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i,
                        View.MeasureSpec.UNSPECIFIED), heightSpec, childSizes);
                width = width + childSizes[0];
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i,
                        View.MeasureSpec.UNSPECIFIED), childSizes);
                height = height + childSizes[1];
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }
        // Only an EXACTLY spec replaces the measured value with the spec size; under AT_MOST and
        // UNSPECIFIED the summed value is used as is, even when it is larger than the spec size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
}
