// Stand-in for MPAndroidChart 3.0.x's LineChart (com.github.mikephil.charting.charts): a plain chart view that
// keeps its data, axes, highlight, marker and scroll/zoom matrix; a tap highlights the nearest entry and tells the
// listener, a drag scrolls. It draws only a placeholder: the lines, the x labels and the marker at the highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * This stub extends View. The library's LineChart builds on BarLineChartBase and Chart, which is a
 * ViewGroup, and draws through renderers. This stub draws no grid, axis lines, y labels, circles,
 * values, legend or description. It runs no animation, so the phase in mAnimator stays 1.
 */
public class LineChart extends View {
    protected LineData mData;
    protected Highlight[] mIndicesToHighlight;
    protected IMarker mMarker;
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNoDataTextColor = 0xFF3F3F3F;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mDrawMarkers = true, mDragging;
    private float mMinOffset = 15f, mExtraTop, mExtraBottom, mExtraLeft, mExtraRight, mTouchStartX, mLastTouchX;
    private Float mPendingMoveX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoDataText(String text) { mNoDataText = text; }

    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }

    public Description getDescription() { return mDescription; }

    public Legend getLegend() { return mLegend; }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }

    /**
     * The flag is stored, but pinch and double-tap zoom are never handled here. The library zooms
     * the chart when scaling is enabled.
     */
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }

    public boolean isDrawMarkersEnabled() { return mDrawMarkers; }

    public void setMarker(IMarker marker) { mMarker = marker; }

    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }

    public void setExtraTopOffset(float offset) { mExtraTop = offset; }

    public void setExtraBottomOffset(float offset) { mExtraBottom = offset; }

    public void setExtraLeftOffset(float offset) { mExtraLeft = offset; }

    public void setExtraRightOffset(float offset) { mExtraRight = offset; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        calculateOffsets();
        invalidate();
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        if (callListener && mSelectionListener != null) {
            if (valuesToHighlight()) mSelectionListener.onValueSelected(e, high);
            else mSelectionListener.onNothingSelected();
        }
        invalidate();
    }

    /** Moves the left side of the visible part to the given x value (after layout, if not laid out yet). */
    public void moveViewToX(float xValue) {
        if (mViewPortHandler.getContentRect().width() <= 0) {
            mPendingMoveX = xValue;
            return;
        }
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        float[] v = new float[9];
        m.getValues(v);
        v[Matrix.MTRANS_X] = -(xValue - xMin()) / xRange() * mViewPortHandler.getContentRect().width() * v[Matrix.MSCALE_X];
        m.setValues(v);
        mViewPortHandler.refresh(m, this, true);
    }

    protected float[] getMarkerPosition(Highlight high) {
        return getPixelForValues(high.getX(), high.getY());
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float xMin() { return mData.getXMin() - mXAxis.getSpaceMin(); }

    private float xRange() { return Math.max(mData.getXMax() - xMin(), 1f); }

    private float[] getPixelForValues(float x, float y) {
        RectF content = mViewPortHandler.getContentRect();
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float yRange = Math.max(mData.getYMax() - yMin, 1f) * (mAxisLeft.isAxisMinCustom() ? 1.1f : 1.2f);
        if (!mAxisLeft.isAxisMinCustom()) yMin -= yRange / 12f;
        float[] pts = {(x - xMin()) / xRange() * content.width(), (1f - (y - yMin) / yRange) * content.height()};
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        pts[0] += content.left;
        pts[1] += content.top;
        return pts;
    }

    /**
     * Room is left only for the minimum offset, the extra offsets and the x labels below. The
     * library also reserves room for the legend and for the width of the y-axis labels.
     */
    private void calculateOffsets() {
        float labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() + mXAxis.getYOffset() : 0f;
        mViewPortHandler.restrainViewPort(dp(mMinOffset + mExtraLeft), dp(mMinOffset + mExtraTop),
                getWidth() - dp(mMinOffset + mExtraRight), getHeight() - dp(mMinOffset + mExtraBottom + labels));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
        if (mPendingMoveX != null && mData != null) moveViewToX(mPendingMoveX);
        mPendingMoveX = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextSize(dp(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        canvas.save();
        canvas.clipRect(content.left - dp(10), content.top, content.right + dp(10), content.bottom);
        mPaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = getPixelForValues(set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY());
                if (i == 0) path.moveTo(p[0], p[1]);
                else path.lineTo(p[0], p[1]);
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
        }
        canvas.restore();
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && formatter != null && mData.getDataSetCount() > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            ILineDataSet set = mData.getDataSetByIndex(0);
            // A label is drawn under every entry of the first data set that is in view. The
            // library places labels at evenly spaced values worked out from the axis range and its
            // label count.
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                float px = getPixelForValues(x, 0f)[0];
                if (px >= content.left - 1 && px <= content.right + 1)
                    canvas.drawText(formatter.getFormattedValue(x, mXAxis), px, content.bottom + dp(mXAxis.getYOffset() + mXAxis.getTextSize()), mPaint);
            }
        }
        if (valuesToHighlight()) drawMarkers(canvas);
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()) return;
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null) continue;
            float[] pos = getMarkerPosition(highlight);
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue;
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = mLastTouchX = event.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag stops when the finger stops. There is no fling deceleration, which the
                // library has by default.
                if (mDragEnabled && (mDragging || Math.abs(event.getX() - mTouchStartX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    mDragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                    m.postTranslate(event.getX() - mLastTouchX, 0f);
                    mViewPortHandler.refresh(m, this, true);
                }
                mLastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Tapping the entry that is already highlighted highlights it again. The library's
                // touch listener clears the highlight in that case instead.
                if (!mDragging) highlightValue(nearestHighlight(event.getX()), true);
                break;
        }
        return true;
    }

    private Highlight nearestHighlight(float touchX) {
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(getPixelForValues(e.getX(), e.getY())[0] - touchX);
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return nearest;
    }
}
