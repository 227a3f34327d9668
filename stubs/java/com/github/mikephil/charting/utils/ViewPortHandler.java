// Stand-in for MPAndroidChart 3.0.x's ViewPortHandler (com.github.mikephil.charting.utils): the chart's content
// rectangle and its zoom/scroll matrix, kept within the content bounds.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();

    /**
     * This stub takes right and bottom as edge coordinates. The library takes all four as offsets,
     * subtracting right and bottom from the chart's width and height.
     */
    public void restrainViewPort(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, Math.max(left, right), Math.max(top, bottom));
        limitTransAndScale();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale();
        if (invalidate) chart.invalidate();
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    private void limitTransAndScale() {
        float[] v = new float[9];
        mMatrixTouch.getValues(v);
        v[Matrix.MSCALE_X] = Math.max(1f, v[Matrix.MSCALE_X]);
        v[Matrix.MSCALE_Y] = Math.max(1f, v[Matrix.MSCALE_Y]);
        v[Matrix.MTRANS_X] = Math.min(0f, Math.max(v[Matrix.MTRANS_X], -mContentRect.width() * (v[Matrix.MSCALE_X] - 1f)));
        v[Matrix.MTRANS_Y] = Math.min(0f, Math.max(v[Matrix.MTRANS_Y], -mContentRect.height() * (v[Matrix.MSCALE_Y] - 1f)));
        mMatrixTouch.setValues(v);
    }

    public boolean isInBounds(float x, float y) {
        return mContentRect.left <= x + 1 && mContentRect.right >= x - 1 && mContentRect.top <= y && mContentRect.bottom >= y;
    }
}
