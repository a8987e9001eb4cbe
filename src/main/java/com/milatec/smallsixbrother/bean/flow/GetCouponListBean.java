/*
 * Wraps a list of coupons using the coupon type nested in MyCouponsBean. The getter returns the
 * same list reference the setter received.
 */
package com.milatec.smallsixbrother.bean.flow;

import com.milatec.smallsixbrother.bean.center.MyCouponsBean;

import java.util.List;

public class GetCouponListBean {

    private List<MyCouponsBean.CouponBean> coupons;

    public List<MyCouponsBean.CouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<MyCouponsBean.CouponBean> coupons) {
        this.coupons = coupons;
    }
}
