// Stand-in for MPAndroidChart 3.0.x's XAxis (com.github.mikephil.charting.components): the x axis and where its labels go.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition pos) { mPosition = pos; }
}
