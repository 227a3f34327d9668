// Stand-in for MPAndroidChart 3.0.x's ComponentBase (com.github.mikephil.charting.components): enabled flag, text colour, text size and y offset of a chart part.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = 0xFF000000;
    protected float mTextSize = 10f, mYOffset = 5f;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }

    /** Size in dp. */
    public void setTextSize(float size) { mTextSize = Math.max(6f, Math.min(24f, size)); }

    public float getTextSize() { return mTextSize; }

    /** Offset in dp. */
    public void setYOffset(float yOffset) { mYOffset = yOffset; }

    public float getYOffset() { return mYOffset; }
}
