/*
 * Holds whether delivery is offered and whether the shop is open, an opening-time text and a list
 * of delivery-time strings. Each value is kept exactly as given, with no parsing.
 */
package com.milatec.smallsixbrother.bean.system;

import java.util.List;

public class GetTimeBean {
    private String is_delivery;
    private String is_open;
    private String open_time;
    private List<String> delivery_time;

    public String getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    /**
     * is_open and is_delivery are flags held as Strings, so compare them with equals; null means
     * the value was never set.
     */
    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public List<String> getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(List<String> delivery_time) {
        this.delivery_time = delivery_time;
    }
}
