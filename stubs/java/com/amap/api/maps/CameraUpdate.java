/* Stand-in for AMap map's CameraUpdate (only the members this app calls): a change of the camera, made by CameraUpdateFactory. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    /**
     * New centre, or null to keep the current one.
     */
    private final LatLng target;
    /**
     * New zoom level, or NaN to keep the current one (plus zoomDelta).
     */
    private final float zoom;
    private final float zoomDelta;

    CameraUpdate(LatLng target, float zoom, float zoomDelta) {
        this.target = target;
        this.zoom = zoom;
        this.zoomDelta = zoomDelta;
    }

    CameraPosition applyTo(CameraPosition current, float minZoom, float maxZoom) {
        float z = Float.isNaN(zoom) ? current.zoom + zoomDelta : zoom;
        z = Math.max(minZoom, Math.min(maxZoom, z));
        return new CameraPosition(target != null ? target : current.target, z);
    }
}
