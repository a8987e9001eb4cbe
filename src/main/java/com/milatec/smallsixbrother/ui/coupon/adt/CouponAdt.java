/*
 * Binds each coupon row from the list-item layout, filling the amount, name, use condition and
 * expiry text from the bean, and registers the claim button as a child click so taps go to the
 * adapter's child-click listener rather than the row click.
 */
package com.milatec.smallsixbrother.ui.coupon.adt;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.ReceiveCouponCenterBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;

import java.util.List;

public class CouponAdt extends BaseQuickAdapter<ReceiveCouponCenterBean.ListBean, BaseViewHolder> {

    public CouponAdt(List<ReceiveCouponCenterBean.ListBean> datas) {
        super(R.layout.listitem_coupon, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReceiveCouponCenterBean.ListBean item) {
        // The chain sets every text on each bind, so a recycled row never keeps a previous
        // coupon's values.
        holder
                .addOnClickListener(R.id.coupon_tv_claim)
                .setText(R.id.coupon_tv_sum, faceValue(item.getFace_value()))
                .setText(R.id.coupon_tv_name, item.getName())
                .setText(R.id.coupon_tv_use_conditions, item.getCoupon_condition())
                .setText(R.id.coupon_tv_validity, item.getInvalid_date())
        ;
    }

    private CharSequence faceValue(String money) {
        // A null or empty amount is replaced before formatting, so "" shows the str_money format
        // filled with 0.00 instead of a blank slot.
        if (TextUtils.isEmpty(money)) money = "0.00";
        return String.format(ResourceUtils.getString(mContext, R.string.str_money), money);
    }
}
