/* Stand-in for AMap location's AMapLocationListener (only the members this app calls): receives the fixes of an AMapLocationClient. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
