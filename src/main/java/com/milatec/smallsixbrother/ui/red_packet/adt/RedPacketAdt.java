/*
 * Binds coupon entries to rows of the listitem_red_packet layout, one row per list element. Each
 * row shows the coupon's name, usage condition, validity period and face value, plus a receive
 * button whose clicks go to the adapter's child-click listener rather than the row click.
 */
package com.milatec.smallsixbrother.ui.red_packet.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.ReceiveCouponCenterBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;

import java.util.List;

/**
 * 优惠卷 适配器
 */
public class RedPacketAdt extends BaseQuickAdapter<ReceiveCouponCenterBean.ListBean, BaseViewHolder> {

    public RedPacketAdt(List<ReceiveCouponCenterBean.ListBean> listBeans) {
        super(R.layout.listitem_red_packet, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveCouponCenterBean.ListBean item) {
        // Every row is put in the selected state on each bind, whatever the item.
        helper.itemView.setSelected(true);
        // The validity text joins the two dates with a hyphen, e.g. start "A" and end "B" give
        // "A-B". In BaseQuickAdapter, setGone with true keeps the receive button visible.
        helper.addOnClickListener(R.id.red_packet_tv_receive)
                .setText(R.id.red_packet_tv_name, item.getName())
                .setText(R.id.red_packet_tv_use_restrict, item.getCoupon_condition())
                .setText(R.id.red_packet_tv_indate, item.getEffective_date() + "-" + item.getInvalid_date())
                .setText(R.id.red_packet_tv_sum, item.getFace_value())
                .setText(R.id.red_packet_tv_receive, ResourceUtils.getString(mContext, R.string.str_immediately_receive))
                .setGone(R.id.red_packet_tv_receive, true);
    }
}
