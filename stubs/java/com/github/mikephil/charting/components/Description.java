// Stand-in for MPAndroidChart 3.0.x's Description (com.github.mikephil.charting.components): the chart's description part (kept, not drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
