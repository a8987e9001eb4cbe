/*
 * Stand-in for AMap search's RegeocodeQuery (only the members this app calls): a point to
 * reverse-geocode, a radius in metres and the point's coordinate type. The type is kept but not
 * converted: the places file is in the map's own coordinates, the only type this app uses.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    LatLonPoint getPoint() {
        return point;
    }

    float getRadius() {
        return radius;
    }
}
