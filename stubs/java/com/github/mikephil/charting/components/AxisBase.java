// Stand-in for MPAndroidChart 3.0.x's AxisBase (com.github.mikephil.charting.components): the grid, line, label,
// minimum, spacing and value-formatter settings of an axis.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * The stub has no getters for the grid, axis-line and granularity settings, and the chart stub
 * draws no grid or axis line. The library's renderers use these settings.
 */
public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true, mGranularityEnabled;
    protected boolean mCustomAxisMin;
    protected float mGridLineWidth = 1f, mAxisMinimum, mSpaceMin;
    protected int mGridColor = 0xFF808080;
    protected DashPathEffect mGridDashPathEffect;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setGridLineWidth(float width) { mGridLineWidth = width; }

    public void setGridColor(int color) { mGridColor = color; }

    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }

    public void setValueFormatter(IAxisValueFormatter formatter) { mAxisValueFormatter = formatter; }

    public IAxisValueFormatter getValueFormatter() { return mAxisValueFormatter; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() { return mCustomAxisMin; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void setSpaceMin(float spaceMin) { mSpaceMin = spaceMin; }

    public float getSpaceMin() { return mSpaceMin; }
}
