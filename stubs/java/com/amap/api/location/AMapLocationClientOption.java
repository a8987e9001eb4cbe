/* Stand-in for AMap location's AMapLocationClientOption (only the members this app calls): how an AMapLocationClient locates. */
package com.amap.api.location;

public class AMapLocationClientOption {

    private boolean onceLocation;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    /**
     * True for a single fix per startLocation; false (the default) to keep locating until stopped.
     */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
