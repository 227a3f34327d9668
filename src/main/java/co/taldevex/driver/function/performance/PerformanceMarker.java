package co.taldevex.driver.function.performance;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.d;
import com.github.mikephil.charting.data.Entry;

public class PerformanceMarker implements d {

  @Override
  public void a(Entry e, com.github.mikephil.charting.e.c highlight) {

  }

  @Override
  public void a(Canvas canvas, float posX, float posY) {

  }

}
