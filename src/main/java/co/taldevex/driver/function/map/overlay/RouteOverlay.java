/*
 * Base for route overlays on an AMap map: it holds the map, the start and end points, and lists of
 * the markers and polylines it has added. Subclasses assign aMap, startPoint and endPoint, add
 * items through addMarker and addPolyline so they are tracked, and override getWidth, getBounds
 * and addEndMarker as needed. setMarkersVisible acts only on the tracked markers, and zoomToRoute
 * moves the camera to fit getBounds.
 */
package co.taldevex.driver.function.map.overlay;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import co.taldevex.driver.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线的基类
 *
 */
public class RouteOverlay {
    private final Context context;
    protected AMap aMap;
    /**
     * Holds only markers added through addMarker; markers put on the map directly are not in this
     * list.
     */
    protected List<Marker> markers = new ArrayList<>();
    protected List<Polyline> polylines = new ArrayList<>();
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Current marker visibility; setMarkersVisible updates it, and subclasses pass it to markers
     * they create.
     */
    protected boolean visible = true;
    /**
     * Not assigned in this class; a subclass that creates a start marker stores it here.
     */
    protected Marker startMarker;
    protected Marker endMarker;

    /**
     * Only the context is set, so aMap, startPoint and endPoint stay null until a subclass assigns
     * them; addMarker, addPolyline and getBounds need them.
     */
    public RouteOverlay(Context context) {
        this.context = context;
    }

    /**
     * Overridable colour for route lines.
     */
    protected int getRouteColor() {
        return Color.parseColor("#54ca9b");
    }

    /**
     * 自定义路段宽度
     *
     * @return rout的宽度
     */
    protected float getWidth() {
        return 18.0F;
    }

    /**
     * 绘制出马克的数字
     */
    protected BitmapDescriptor createNumberIcon(int number) {
        // Renders a TextView to a bitmap: white text on the blue background, a text size of 30 in
        // pixel units, top padding from AutoUtils.getPercentWidthSize(15), and
        // AutoUtils.autoTextSize applied last.
        TextView view = new TextView(context);
        view.setText(String.valueOf(number));
        view.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        view.setBackgroundResource(R.mipmap.map_location_blue);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30.0F);
        view.setPadding(0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(15), 0, 0);
        com.zhy.autolayout.utils.AutoUtils.autoTextSize(view);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * 加到集合里，去掉空的marker
     */
    protected void addMarker(MarkerOptions options) {
        // Null options are skipped, and a null marker returned by the map is not stored, so the
        // list holds no nulls for setMarkersVisible; aMap must be set before the first call.
        if (options == null) {
            return;
        }
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    protected void addPolyline(PolylineOptions options) {
        // Works like addMarker: null options or a null polyline add nothing to polylines.
        if (options == null) {
            return;
        }

        Polyline polyline = aMap.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    /**
     * 创建终点标点
     */
    public BitmapDescriptor createEndIcon(boolean bg) {
        TextView view = new TextView(context);
        view.setText("终");//标记的数字
        view.setTextColor(ContextCompat.getColor(context, android.R.color.white));//标记字体颜色
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        if (bg) {
            view.setTextSize(16.0F);//标记字体大小
            view.setPadding(0, 12, 0, 0);
            view.setBackgroundResource(R.mipmap.map_location_red);
        } else {
            view.setTextSize(10.0F);//标记字体大小
            view.setPadding(0, 12, 0, 0);
            view.setBackgroundResource(R.mipmap.map_location_blue);
        }
        return BitmapDescriptorFactory.fromView(view);
    }

    protected LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // Needs startPoint and endPoint to be set; if either is null, this throws.
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    /**
     * 设置路线marker是否显示
     */
    public void setMarkersVisible(boolean isVisible) {
        try {
            // visible is updated before the loop, so markers created later use the new setting
            // even if toggling an existing marker throws.
            visible = isVisible;
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    Marker marker = markers.get(i);
                    marker.setVisible(isVisible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 增加终点标记
     */
    protected void addEndMarker() {
        // The base end marker is given no title.
        endMarker = aMap.addMarker(new MarkerOptions()
                .position(endPoint).icon(createEndIcon(false)));
    }

    /**
     * 移动镜头到当前的视角。
     */
    public void zoomToRoute() {
        // Does nothing until startPoint is set or while aMap is null; errors from building the
        // bounds or moving the camera are only printed.
        if (startPoint != null) {
            if (aMap == null) {
                return;
            }
            try {
                LatLngBounds bounds = getBounds();
                // 160 is the padding, in pixels, kept around the bounds.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 160));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public Marker getEndMarker() {
        return endMarker;
    }
}
