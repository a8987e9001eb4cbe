/*
 * Shows recharge plans in a list, with each row filling in its recharge and gift amounts through
 * format strings. The selection lives on the plan items themselves. The other methods set, clear
 * or look up that flag, and each change refreshes the whole list.
 */
package com.milatec.smallsixbrother.ui.payment.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.RechargeInfoBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

/**
 * Description : 充值套餐适配器
 */
public class RechargeSetMealAdt extends BaseQuickAdapter<RechargeInfoBean.RechargeRuleBean, BaseViewHolder> {

    /**
     * Every row uses the same layout, and the given list becomes the adapter's data, which getData
     * later returns.
     */
    public RechargeSetMealAdt(List<RechargeInfoBean.RechargeRuleBean> data) {
        super(R.layout.listitem_recharge_set_meal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeInfoBean.RechargeRuleBean item) {
        // The row view's selected state copies the item's flag, so each rebind shows the current
        // choice.
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.set_meal_tv_sum, String.format(ResourceUtils.getString(mContext, R.string.str_recharge_sum_hint), item.getRecharge_amounts()))
                .setText(R.id.set_meal_tv_type, String.format(ResourceUtils.getString(mContext, R.string.str_recharge_presented_sum_hint), item.getGive_amounts()));
    }

    public void clearSelectedItem() {
        final List<RechargeInfoBean.RechargeRuleBean> data = getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            data.get(i).setSelected(false);
        }
        // Rebinds all rows so that convert redraws every cleared flag.
        notifyDataSetChanged();
    }

    /**
     * Marks only the row at index. An out-of-range index such as -1 leaves every row unselected.
     */
    public void setSelectedItem(int index) {
        final List<RechargeInfoBean.RechargeRuleBean> data = getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            data.get(i).setSelected(i == index);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the first selected item in list order, or null when nothing is selected.
     */
    public RechargeInfoBean.RechargeRuleBean getSelectedItem() {
        final List<RechargeInfoBean.RechargeRuleBean> data = getData();
        int size = ListUtils.getSize(data);
        RechargeInfoBean.RechargeRuleBean selectedItem = null;
        for (int i = 0; i < size; i++) {
            RechargeInfoBean.RechargeRuleBean item = data.get(i);
            if (item.isSelected()) {
                selectedItem = item;
                break;
            }
        }
        return selectedItem;
    }
}
