package com.milatec.smallsixbrother.bean.order_info;

/**
 * Where the rider of an order is: coordinates as decimal text and the distance in metres.
 */
public class GetOrderInfoBean {
    /**
     * 骑手纬度
     */
    private String lat;
    /**
     * 骑手经度
     */
    private String lng;
    /**
     * 距离(米)
     */
    private String distance;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
