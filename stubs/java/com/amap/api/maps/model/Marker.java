// Stand-in for AMap's Marker (com.amap.api.maps.model): a point on the map view with icon, title, object and rotation.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions o;
    private final List<Marker> owner;
    private final Runnable changed;
    private String title;
    private Object object;
    private float rotateAngle;

    /** Made by AMap.addMarker: owner is the map's marker list, changed redraws the map view. */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable changed) {
        o = options; this.owner = owner; this.changed = changed;
    }

    public LatLng getPosition() { return o.position; }
    public void setPosition(LatLng position) { o.position = position; changed.run(); }
    public void setIcon(BitmapDescriptor icon) { o.icon = icon; changed.run(); }
    public BitmapDescriptor getIcon() { return o.icon; }
    public float getAnchorU() { return o.anchorU; }
    public float getAnchorV() { return o.anchorV; }
    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setObject(Object object) { this.object = object; }
    public Object getObject() { return object; }
    public void setVisible(boolean visible) { o.visible = visible; changed.run(); }
    public boolean isVisible() { return o.visible; }
    public void setRotateAngle(float angle) { rotateAngle = angle; changed.run(); }
    public float getRotateAngle() { return rotateAngle; }
    public void remove() { synchronized (owner) { owner.remove(this); } changed.run(); }
}
