/*
 * Stand-in for AMap location's AMapLocation (only the members this app calls): a position fix
 * (an android.location.Location) with an error code and the address fields the app reads.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String cityCode = "";
    private String poiName = "";
    private String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * 0 for a fix, anything else when no position could be had.
     */
    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Name of the place nearest to the fix.
     */
    public String getPoiName() {
        return poiName;
    }

    void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    /**
     * Name of the place the fix lies at, or "" when it lies at none.
     */
    public String getAoiName() {
        return aoiName;
    }

    void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }
}
