package co.taldevex.driver.function.performance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.blankj.utilcode.utils.SizeUtils;
import com.github.mikephil.charting.c.e;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.g;
import com.github.mikephil.charting.f.b.d;

public class PerformanceLineChart extends e {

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
  protected void a(Canvas c) {

    if (this.V == null || !this.A() || !this.v())
      return;

    for (int i = 0; i < S.length; i++) {

      com.github.mikephil.charting.e.c highlight = S[i];

      d set = ((g) this.C).a(highlight.e());

      Entry e = this.C.a(S[i]);
      int entryIndex = set.d(e);

      // make sure entry not null
      if (e == null || entryIndex > set.v() * this.R.b())
        continue;

      float[] pos = this.a(highlight);

      // check bounds
      if (!this.Q.b(pos[0], pos[1]))
        continue;

      Paint paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      paint.setColor(Color.WHITE);

      Bitmap src = BitmapFactory.decodeResource(getResources(), co.taldevex.driver.R.mipmap.chart_point_marker);
      c.drawBitmap(src, pos[0] - SizeUtils.dp2px(10), pos[1] - SizeUtils.dp2px(10), paint);

      this.V.a(e, highlight);

      // draw the marker
      this.V.a(c, pos[0], 0);
    }
  }

  public float addEntry(int x, int dataSetIndex) {
    Entry e = ((com.github.mikephil.charting.f.b.e) ((g) C).i().get(dataSetIndex)).f(x);
    this.a(e.i());
    this.a(new com.github.mikephil.charting.e.c(e.i(), e.b(), dataSetIndex), false);// highlight the selected point
    return e.b();
  }
}
