/*
 * Stand-in for AMap map's LocationSource (only the members this app calls): what gives the map
 * the device's position. The map activates it when my-location is enabled and deactivates it when
 * my-location is disabled or the map is destroyed.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
