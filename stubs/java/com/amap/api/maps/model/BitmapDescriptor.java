/*
 * Stand-in for AMap map's BitmapDescriptor (only the members this app calls): a marker icon. It
 * keeps what it was made from (a drawable resource or a view), since the stand-in map draws nothing.
 */
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {

    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
