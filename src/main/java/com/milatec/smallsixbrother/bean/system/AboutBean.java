/*
 * Holds a shop's name, mobile, address and open_name, plus a list of qualification paths. All
 * values are Strings stored with no validation or formatting.
 */
package com.milatec.smallsixbrother.bean.system;

import java.util.List;

public class AboutBean {
    private String shop_name;
    private String shop_mobile;
    private String shop_address;
    private String open_name;
    private List<String> shop_qualification_path;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getOpen_name() {
        return open_name;
    }

    public void setOpen_name(String open_name) {
        this.open_name = open_name;
    }

    /**
     * Returns the list given to the setter, not a copy, so changes made through it reach this
     * bean. It is null, not empty, until set.
     */
    public List<String> getShop_qualification_path() {
        return shop_qualification_path;
    }

    public void setShop_qualification_path(List<String> shop_qualification_path) {
        this.shop_qualification_path = shop_qualification_path;
    }
}
