/*
 * Stand-in for AMap map's Marker (only the members this app calls): a marker on an AMap. It keeps
 * its position, or, once pinned by pixels, the screen point it stays on while the map moves.
 */
package com.amap.api.maps.model;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.AMap;

public class Marker {

    private final AMap map;
    private final String id;
    private LatLng position;
    private Point pixels;
    private float anchorU;
    private float anchorV;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private final boolean visible;
    private float zIndex;
    private String title;
    private View infoWindow;

    /**
     * Made by AMap.addMarker/addMarkers.
     */
    public Marker(AMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        position = options.position;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        icon = options.icon;
        draggable = options.draggable;
        visible = options.visible;
    }

    public String getId() {
        return id;
    }

    /**
     * The position set, or for a marker pinned by pixels the point under those pixels now.
     */
    public LatLng getPosition() {
        return pixels != null ? map.getProjection().fromScreenLocation(pixels) : position;
    }

    /**
     * Pins the marker to a screen point, so it stays there while the map moves under it.
     */
    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Options that make a marker like this one (title and z-index aside).
     */
    public MarkerOptions getOptions() {
        return new MarkerOptions().position(getPosition()).anchor(anchorU, anchorV).icon(icon)
                .draggable(draggable).visible(visible);
    }

    /**
     * Shows the info window, taking its view from the map's InfoWindowAdapter.
     */
    public void showInfoWindow() {
        infoWindow = map.infoWindowOf(this);
    }

    public void remove() {
        infoWindow = null;
        map.removeMarker(this);
    }
}
