// Stand-in for AMap navi's AMapNaviView (com.amap.api.navi): a plain view showing the car icon and an exit button;
// it reports onNaviViewLoaded after onCreate and onNaviCancel when the exit button is tapped.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) { this(context, null); }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(60, 66, 80));
        TextView exit = new TextView(context);
        exit.setText("退出");
        exit.setTextColor(Color.WHITE);
        exit.setPadding(24, 24, 24, 24);
        exit.setOnClickListener(v -> { if (listener != null) listener.onNaviCancel(); });
        addView(exit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    /**
     * This stub only posts onNaviViewLoaded to the main loop, while the AMap view also creates its
     * map here.
     */
    public void onCreate(Bundle saved) { post(() -> { if (listener != null) listener.onNaviViewLoaded(); }); }

    /**
     * This is empty, like onPause, whereas the AMap view resumes and pauses its map here.
     */
    public void onResume() {}

    public void onPause() {}

    public void onDestroy() { listener = null; }

    public AMapNaviViewOptions getViewOptions() { return options; }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
        setKeepScreenOn(options.screenAlwaysBright);
        invalidate();
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) { this.listener = listener; }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (options.car != null) canvas.drawBitmap(options.car, (getWidth() - options.car.getWidth()) / 2f, (getHeight() - options.car.getHeight()) / 2f, null);
    }
}
