/*
 * Fills one coupon row per list item: the constructor fixes the row layout and hands the list to
 * the base adapter, and convert copies each coupon's name, condition, validity span and face value
 * into that row.
 */
package com.milatec.smallsixbrother.ui.mine.my_red_packet.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.MyCouponsBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;

import java.util.List;

public class MyRedPacketAdt extends BaseQuickAdapter<MyCouponsBean.CouponBean, BaseViewHolder> {
    public MyRedPacketAdt(List<MyCouponsBean.CouponBean> data) {
        super(R.layout.listitem_red_packet, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCouponsBean.CouponBean item) {
        // Row selection and button label both follow isEffective, so an effective coupon gets a
        // selected row labelled for immediate use; the button is a child click, reaching the
        // adapter's item-child listener.
        holder.itemView.setSelected(item.isEffective());
        holder
                .addOnClickListener(R.id.red_packet_tv_receive)

                .setText(R.id.red_packet_tv_name, item.getCoupon_name())
                .setText(R.id.red_packet_tv_use_restrict, item.getCoupon_condition())
                .setText(R.id.red_packet_tv_indate, item.getEffective_date() + "-" + item.getInvalid_date())
                .setText(R.id.red_packet_tv_sum, item.getFace_value())
                .setText(R.id.red_packet_tv_receive, ResourceUtils.getString(mContext, item.isEffective() ? R.string.str_immediately_use : R.string.str_disabled));
    }
}
