/*
 * Adapter for recharge rules shown as listitem_vip_recharge rows, with single selection held in
 * each bean's selected flag. convert mirrors the flag onto the row's selected state and formats
 * the recharge and bonus amounts. The selection methods rewrite or scan the flags over the whole
 * list, and the writers redraw every row afterwards.
 */
package com.milatec.smallsixbrother.ui.vip.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.SuperMemberBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class VipRechargeAdt extends BaseQuickAdapter<SuperMemberBean.RechargeRuleBean, BaseViewHolder> {

    public VipRechargeAdt(List<SuperMemberBean.RechargeRuleBean> data) {
        super(R.layout.listitem_vip_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperMemberBean.RechargeRuleBean item) {
        helper.itemView.setSelected(item.isSelected());
        // The sum line shows the recharge amount and the type line shows the amount given on top,
        // each through its own format resource.
        helper.setText(R.id.recharge_tv_sum, String.format(ResourceUtils.getString(mContext, R.string.str_recharge_sum_hint), item.getRecharge_amounts()))
                .setText(R.id.recharge_tv_type, String.format(ResourceUtils.getString(mContext, R.string.str_recharge_presented_sum_hint), item.getGive_amounts()));
    }

    /**
     * Sets every flag to false; an empty or null list returns before any refresh.
     */
    public void clearSelectStatus() {
        List<SuperMemberBean.RechargeRuleBean> data = getData();
        int size = ListUtils.getSize(data);
        if (size == 0) return;

        for (int i = 0; i < size; i++) {
            SuperMemberBean.RechargeRuleBean vipMealItem = data.get(i);
            vipMealItem.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void setSelectedItem(int location) {
        List<SuperMemberBean.RechargeRuleBean> data = getData();
        int size = ListUtils.getSize(data);
        // For example with 4 rules a location of 4 is ignored, while 2 leaves only the third rule
        // selected.
        if (size == 0 || location < 0 || size <= location) return;

        for (int i = 0; i < size; i++) {
            SuperMemberBean.RechargeRuleBean vipMealItem = data.get(i);
            vipMealItem.setSelected(i == location);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected rule, or null if none is selected or the list is empty.
     */
    public SuperMemberBean.RechargeRuleBean getSelectedItem() {
        List<SuperMemberBean.RechargeRuleBean> data = getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            SuperMemberBean.RechargeRuleBean vipMealItem = data.get(i);
            if (vipMealItem.isSelected()) {
                return vipMealItem;
            }
        }
        return null;
    }
}
