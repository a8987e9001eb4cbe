/*
 * Stand-in for AMap map's MapView (only the members this app calls): the view that holds an AMap.
 * It draws nothing. Its camera is saved in onSaveInstanceState and restored in onCreate; the map
 * reports itself loaded after the view's first layout; onDestroy stops the map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;

public class MapView extends View {

    private static final String KEY_LATITUDE = "com.amap.api.maps.MapView.latitude";
    private static final String KEY_LONGITUDE = "com.amap.api.maps.MapView.longitude";
    private static final String KEY_ZOOM = "com.amap.api.maps.MapView.zoom";

    private final AMap map;
    private boolean laidOut;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LATITUDE), savedInstanceState.getDouble(KEY_LONGITUDE));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    /**
     * Nothing to resume: the stand-in draws nothing.
     */
    public void onResume() {
    }

    /**
     * Nothing to pause: the stand-in draws nothing.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_LATITUDE, map.getCameraPosition().target.latitude);
        outState.putDouble(KEY_LONGITUDE, map.getCameraPosition().target.longitude);
        outState.putFloat(KEY_ZOOM, map.getCameraPosition().zoom);
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            map.loaded();
        }
    }
}
