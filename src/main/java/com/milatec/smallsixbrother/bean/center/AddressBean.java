package com.milatec.smallsixbrother.bean.center;

/**
 * One saved delivery address. The coordinates stay Strings as received, so they are passed on as
 * text (ProjectCache keeps them that way too).
 */
public class AddressBean {
    /**
     * 地址ID
     */
    private String address_id;
    /**
     * 联系人
     */
    private String contacts;
    /**
     * 性别(1: 先生 其他: 女士)
     */
    private String gender;
    /**
     * 联系电话
     */
    private String mobile;
    /**
     * 详细地址
     */
    private String detail_address;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lng;
    /**
     * 是否默认地址(0: 否 1: 是)
     */
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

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

    /**
     * Holds "1" for the default address, as text, so compare it with equals.
     */
    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
