/*
 * Adapter for membership rules, shown as listitem_vip_recharge rows with single selection kept in
 * each bean's selected flag. convert mirrors that flag onto the row's selected state and fills in
 * the amount and a card title chosen by position. The three selection methods read or rewrite the
 * flags across the whole list, and the two that write refresh every row afterwards.
 */
package com.milatec.smallsixbrother.ui.vip.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.SuperMemberBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class VipPaymentAdt extends BaseQuickAdapter<SuperMemberBean.SuperMemberRuleBean, BaseViewHolder> {

    public VipPaymentAdt(List<SuperMemberBean.SuperMemberRuleBean> data) {
        super(R.layout.listitem_vip_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperMemberBean.SuperMemberRuleBean item) {
        helper.itemView.setSelected(item.isSelected());
        // The amount is formatted with the str_sum string resource.
        helper.setText(R.id.recharge_tv_sum, String.format(ResourceUtils.getString(mContext, R.string.str_sum), item.getSuper_member_rule_amounts()));

        String title = "";
        // The label comes from the row's position, not from the bean: 0 is month, 1 is season and
        // 2 is year, so the rule list must arrive in that order, and a fourth row at position 3
        // gets an empty title.
        switch (helper.getAdapterPosition()) {
            case 0:
                title = ResourceUtils.getString(mContext, R.string.str_month_card);
                break;
            case 1:
                title = ResourceUtils.getString(mContext, R.string.str_season_card);
                break;
            case 2:
                title = ResourceUtils.getString(mContext, R.string.str_year_card);
                break;
        }
        helper.setText(R.id.recharge_tv_type, title);
    }

    /**
     * Sets every flag to false and redraws; an empty or null list returns early without a refresh.
     */
    public void clearSelectStatus() {
        List<SuperMemberBean.SuperMemberRuleBean> data = getData();
        int size = ListUtils.getSize(data);
        if (size == 0) return;

        for (int i = 0; i < size; i++) {
            SuperMemberBean.SuperMemberRuleBean vipMealItem = data.get(i);
            vipMealItem.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void setSelectedItem(int location) {
        List<SuperMemberBean.SuperMemberRuleBean> data = getData();
        int size = ListUtils.getSize(data);
        // Out-of-range locations are ignored, e.g. with 3 rules a location of 3 or -1 leaves the
        // flags untouched.
        if (size == 0 || location < 0 || size <= location) return;

        for (int i = 0; i < size; i++) {
            SuperMemberBean.SuperMemberRuleBean vipMealItem = data.get(i);
            vipMealItem.setSelected(i == location);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first bean whose flag is set, or null when none is selected or the list is
     * empty.
     */
    public SuperMemberBean.SuperMemberRuleBean getSelectedItem() {
        List<SuperMemberBean.SuperMemberRuleBean> data = getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            SuperMemberBean.SuperMemberRuleBean vipMealItem = data.get(i);
            if (vipMealItem.isSelected()) {
                return vipMealItem;
            }
        }
        return null;
    }
}
