/* Stand-in for AMap map's MyLocationStyle (only the members this app calls): how the map shows the device's position; kept, not drawn. */
package com.amap.api.maps.model;

public class MyLocationStyle {

    private long interval;
    private int strokeColor;
    private int radiusFillColor;

    /**
     * Milliseconds between fixes in continuous location mode.
     */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }
}
