// Stand-in for MPAndroidChart 3.0.x's Legend (com.github.mikephil.charting.components): the chart's legend part (kept, not drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
