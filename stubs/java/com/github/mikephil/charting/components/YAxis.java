// Stand-in for MPAndroidChart 3.0.x's YAxis (com.github.mikephil.charting.components): a y axis with its zero-line flag.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean mDrawZeroLine;

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
}
