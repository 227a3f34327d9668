/*
 * Line chart that replaces the library's marker drawing: at each visible highlighted point it
 * paints a point bitmap, then lets the marker draw at the top edge of the chart. selectEntry
 * highlights a point from code. It scrolls the chart to that entry and returns the entry's y
 * value, so the caller can show the selected value.
 */
package co.taldevex.driver.function.performance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.blankj.utilcode.utils.SizeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class PerformanceLineChart extends LineChart {

  public PerformanceLineChart(Context context) {
    super(context);
  }

  public PerformanceLineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PerformanceLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  @Override
  protected void drawMarkers(Canvas c) {

    // Nothing is drawn unless a marker is set, markers are enabled and at least one value is
    // highlighted.
    if (this.mMarker == null || !this.isDrawMarkersEnabled() || !this.valuesToHighlight())
      return;

    for (int i = 0; i < mIndicesToHighlight.length; i++) {

      com.github.mikephil.charting.highlight.Highlight highlight = mIndicesToHighlight[i];

      IDataSet set = this.mData.getDataSetByIndex(highlight.getDataSetIndex());

      Entry e = this.mData.getEntryForHighlight(mIndicesToHighlight[i]);
      // The entry index is found before the null check. The check below then also skips points the
      // x animation has not revealed yet.
      int entryIndex = set.getEntryIndex(e);

      // make sure entry not null
      if (e == null || entryIndex > set.getEntryCount() * this.mAnimator.getPhaseX())
        continue;

      float[] pos = this.getMarkerPosition(highlight);

      // check bounds
      if (!this.mViewPortHandler.isInBounds(pos[0], pos[1]))
        continue;

      Paint paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      paint.setColor(Color.WHITE);

      // The bitmap's top-left corner is moved up and left by 10 dp from the point's position, so
      // an image about 20 dp square sits centered on the point.
      Bitmap src = BitmapFactory.decodeResource(getResources(), co.taldevex.driver.R.mipmap.chart_point_marker);
      c.drawBitmap(src, pos[0] - SizeUtils.dp2px(10), pos[1] - SizeUtils.dp2px(10), paint);

      this.mMarker.refreshContent(e, highlight);

      // draw the marker
      this.mMarker.draw(c, pos[0], 0);
    }
  }

  /**
   * x is an index into the data set's entries, not an x value on the chart.
   */
  public float selectEntry(int x, int dataSetIndex) {
    Entry e = mData.getDataSets().get(dataSetIndex).getEntryForIndex(x);
    this.moveViewToX(e.getX());
    // Passing false highlights the point without notifying the chart's value-selected listener.
    this.highlightValue(new com.github.mikephil.charting.highlight.Highlight(e.getX(), e.getY(), dataSetIndex), false);// highlight the selected point
    return e.getY();
  }
}
