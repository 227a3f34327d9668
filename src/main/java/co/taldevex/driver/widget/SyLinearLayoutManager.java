/*
 * A LinearLayoutManager that sizes its RecyclerView by measuring every adapter item in turn. A
 * horizontal list sums the item widths and takes the first item's height; a vertical list sums the
 * heights and takes the first item's width. The final width is always the width spec size, and the
 * summed height is replaced by the spec size only in EXACTLY mode.
 */
package co.taldevex.driver.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class SyLinearLayoutManager extends LinearLayoutManager {

    private final int[] spareBuffer = new int[2];
    private int defaultSize = 100;
    /**
     * Scratch array reused for every item; measureChild writes width into slot 0 and height into
     * slot 1.
     */
    private int[] childSize = new int[2];

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int
            heightSpec, int[] into) {
        // Gets a bound view for the position and recycles it after measuring, so no view stays
        // attached; the stored sizes include the margins.
        final View view = recycler.getViewForPosition(position);
        if (view != null) {
            final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            view.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() +
                    getPaddingBottom(), p.height));
            into[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            into[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        Log.d("state:", state.toString());
        int width = 0;
        int height = 0;
        // Every item is measured on each pass. If measureChild throws IndexOutOfBoundsException,
        // childSize still holds the previous item's size, and that size is added again.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // E.g. a vertical list with heights 60, 80 and 60 and a first width of 300 gives
            // height 200 and width 300.
            if (getOrientation() == HORIZONTAL) {
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height += childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }

        // EXACTLY takes heightSize; AT_MOST and UNSPECIFIED keep the summed height, even above
        // heightSize.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }


        // The width comes from the spec size whatever its mode.
        setMeasuredDimension(widthSize, height);
    }

}
