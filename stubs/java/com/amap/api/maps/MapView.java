// Stand-in for AMap's MapView (com.amap.api.maps): a plain View holding one AMap. It draws the map's lines, circles,
// markers and my-location dot on a plain background in Web Mercator around the camera, and a tap on a marker goes to
// the AMap's marker-click listener. No tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(242, 239, 233));
    }

    public AMap getMap() { return map; }

    public void onCreate(Bundle saved) {
        if (saved != null && saved.containsKey("amap.lat")) {
            map.target = new LatLng(saved.getDouble("amap.lat"), saved.getDouble("amap.lng"));
            map.zoom = saved.getFloat("amap.zoom");
        }
    }

    /**
     * Empty in this stub, as is onPause; AMap's MapView resumes and pauses its map rendering in
     * these calls.
     */
    public void onResume() {}

    public void onPause() {}

    public void onSaveInstanceState(Bundle out) {
        out.putDouble("amap.lat", map.target.latitude);
        out.putDouble("amap.lng", map.target.longitude);
        out.putFloat("amap.zoom", map.zoom);
    }

    public void onDestroy() { map.destroy(); }

    private double tile() { return 256 * getResources().getDisplayMetrics().density; }

    /** World pixel position at zoom 0 (Web Mercator). */
    private static PointF world(LatLng p, double tile) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return new PointF((float) ((p.longitude + 180) / 360 * tile),
                (float) ((0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * tile));
    }

    private PointF screen(LatLng p) {
        double t = tile(), scale = Math.pow(2, map.zoom);
        PointF w = world(p, t), c = world(map.target, t);
        return new PointF((float) ((w.x - c.x) * scale + getWidth() / 2.0), (float) ((w.y - c.y) * scale + getHeight() / 2.0));
    }

    /** Applies a fit-to-box camera move; false while the view has no size yet. */
    boolean fit(CameraUpdate u) {
        int w = getWidth() - 2 * u.padding, h = getHeight() - 2 * u.padding;
        if (w <= 0 || h <= 0) return false;
        double t = tile();
        PointF sw = world(u.bounds.southwest, t), ne = world(u.bounds.northeast, t);
        double z = Math.min(Math.log(w / Math.max(1e-9, ne.x - sw.x)), Math.log(h / Math.max(1e-9, sw.y - ne.y))) / Math.log(2);
        map.zoom = (float) Math.max(3, Math.min(19, z));
        map.target = new LatLng((u.bounds.southwest.latitude + u.bounds.northeast.latitude) / 2,
                (u.bounds.southwest.longitude + u.bounds.northeast.longitude) / 2);
        return true;
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (map.pending != null && fit(map.pending)) map.pending = null;
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            if (map.loadedListener != null) post(() -> { if (map.loadedListener != null) map.loadedListener.onMapLoaded(); });
        }
    }

    private static <T> List<T> copy(List<T> list) { synchronized (list) { return new ArrayList<>(list); } }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : copy(map.polylines)) {
            List<LatLng> pts = line.getPoints();
            paint.setStrokeWidth(line.getWidth());
            for (int i = 1; i < pts.size(); i++) {
                PointF a = screen(pts.get(i - 1)), b = screen(pts.get(i));
                paint.setColor(line.getSegmentColor(i - 1));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        double metresPerPixel = 40075016.686 / (tile() * Math.pow(2, map.zoom));
        // Circles get only their fill here; the stroke colour and width from CircleOptions are not
        // drawn, unlike AMap, which outlines each circle.
        for (Circle c : copy(map.circles)) {
            if (c.getCenter() == null) continue;
            PointF p = screen(c.getCenter());
            paint.setColor(c.getFillColor());
            canvas.drawCircle(p.x, p.y, (float) (c.getRadius() / (metresPerPixel * Math.cos(Math.toRadians(c.getCenter().latitude)))), paint);
        }
        for (Marker m : copy(map.markers)) {
            Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap();
            // A marker without an icon is skipped in this stub, while AMap draws its default
            // marker icon for it.
            if (!m.isVisible() || m.getPosition() == null || b == null) continue;
            PointF p = screen(m.getPosition());
            canvas.save();
            canvas.rotate(-m.getRotateAngle(), p.x, p.y);
            canvas.drawBitmap(b, p.x - m.getAnchorU() * b.getWidth(), p.y - m.getAnchorV() * b.getHeight(), null);
            canvas.restore();
        }
        if (map.myLocation != null) {
            PointF p = screen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(Color.rgb(69, 132, 251));
            canvas.drawCircle(p.x, p.y, 6 * getResources().getDisplayMetrics().density, paint);
        }
    }

    /** A tap selects the top-most visible marker whose icon (or a 24dp spot without one) holds the tap point. */
    @Override public boolean onTouchEvent(MotionEvent e) {
        // Only a finished tap is acted on: other events are consumed without moving the camera, so
        // dragging and pinching do nothing here, unlike AMap's pan and zoom gestures.
        if (e.getAction() != MotionEvent.ACTION_UP) return true;
        List<Marker> markers = copy(map.markers);
        float slop = 24 * getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible() || m.getPosition() == null) continue;
            PointF p = screen(m.getPosition());
            Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap();
            float l = b == null ? p.x - slop : p.x - m.getAnchorU() * b.getWidth(), t = b == null ? p.y - slop : p.y - m.getAnchorV() * b.getHeight();
            float r = b == null ? p.x + slop : l + b.getWidth(), btm = b == null ? p.y + slop : t + b.getHeight();
            if (e.getX() >= l && e.getX() <= r && e.getY() >= t && e.getY() <= btm) {
                if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(m);
                return true;
            }
        }
        return performClick();
    }
}
