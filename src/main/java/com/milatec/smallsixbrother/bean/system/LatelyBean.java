package com.milatec.smallsixbrother.bean.system;

/**
 * The member's latest order in progress. An empty order_id means there is none; distance is empty
 * when the rider's distance is unknown.
 */
public class LatelyBean {
    private String order_id;
    /**
     * 订单状态说明
     */
    private String status_str;
    /**
     * 骑手距离
     */
    private String distance;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
