// Stand-in for MPAndroidChart 3.0.x's ChartAnimator (com.github.mikephil.charting.animation): the animation phase (no animation runs, so the phase stays full).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }
}
