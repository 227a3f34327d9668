/*
 * Marker for the performance chart whose refreshContent and draw do nothing. Set as the chart's
 * marker, it lets the marker drawing step run while adding nothing of its own.
 */
package co.taldevex.driver.function.performance;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;

public class PerformanceMarker implements IMarker {

  @Override
  public void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {

  }

  @Override
  public void draw(Canvas canvas, float posX, float posY) {

  }

}
