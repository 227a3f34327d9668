// Stand-in for MPAndroidChart 3.0.x's LineDataSet (com.github.mikephil.charting.data): entries plus the line,
// circle, fill and highlight styling the app sets; the chart stand-in draws the line in its colour and width.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private int mColor = 0xFF8CEAFF, mFillColor, mFillAlpha = 85, mCircleColor, mCircleColorHole = 0xFFFFFFFF;
    private int mHighLightColor, mValueTextColor;
    private float mLineWidth = 2.5f, mCircleRadius = 8f, mCircleHoleRadius = 4f;
    private boolean mDrawFilled, mDrawCircles = true, mDrawCircleHole = true, mDrawValues = true;
    private boolean mHighlightEnabled = true, mDrawHorizontalHighlightIndicator = true;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }

    public void setFillColor(int color) { mFillColor = color; }

    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }

    public void setColor(int color) { mColor = color; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    public void setCircleColor(int color) { mCircleColor = color; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    public void setCircleColorHole(int color) { mCircleColorHole = color; }

    /**
     * The radius is stored as given; the library converts it from dp to pixels and ignores radii
     * below 1.
     */
    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    public void setCircleHoleRadius(float holeRadius) { mCircleHoleRadius = holeRadius; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public void setValueTextColor(int color) { mValueTextColor = color; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }

    /**
     * The width is stored as given; the library clamps it to 0.2–10 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }

    @Override
    public int getColor() { return mColor; }

    @Override
    public float getLineWidth() { return mLineWidth; }
}
