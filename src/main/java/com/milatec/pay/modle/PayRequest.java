package com.milatec.pay.modle;

import com.google.gson.annotations.SerializedName;

/**
 * Payment package returned by OrderPay/doPay. An Alipay package carries only sign (the whole
 * signed order string); a WeChat package carries appid, partnerid, prepayid, package, noncestr,
 * timestamp and sign (the signature of those fields). JSON keys are the field names, except
 * package, which is a Java keyword.
 */
public class PayRequest {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    /**
     * Seconds since the epoch; a quoted number in the JSON reads as well.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackage() {
        return packageValue;
    }

    public void setPackage(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "PayRequest{"
                + "appid='" + appid + '\''
                + ", partnerid='" + partnerid + '\''
                + ", prepayid='" + prepayid + '\''
                + ", package='" + packageValue + '\''
                + ", noncestr='" + noncestr + '\''
                + ", timestamp=" + timestamp
                + ", sign='" + sign + '\''
                + '}';
    }
}
