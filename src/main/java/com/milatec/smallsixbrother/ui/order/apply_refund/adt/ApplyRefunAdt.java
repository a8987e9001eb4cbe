/*
 * Shows refund reasons as a single-choice list. Each bean's selected flag drives its row's
 * selected state and title. setSelectItem rewrites the flags and refreshes the list, and
 * getSelectItem reads back the first flagged bean.
 */
package com.milatec.smallsixbrother.ui.order.apply_refund.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.GetRefundReasonBean;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class ApplyRefunAdt extends BaseQuickAdapter<GetRefundReasonBean.ListBean, BaseViewHolder> {
    public ApplyRefunAdt(List<GetRefundReasonBean.ListBean> data) {
        super(R.layout.listitem_apply_refund, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRefundReasonBean.ListBean item) {
        // Selection lives on the bean, not the holder, so a recycled row takes on the right state
        // again on every bind.
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.apply_refund_tv_item, item.getRefund_reason_title());
    }

    public void setSelectItem(int index) {
        List<GetRefundReasonBean.ListBean> data = getData();
        int size = ListUtils.getSize(data);
        // Clears every other flag: with 4 items and index 2, only item 2 ends selected, while an
        // index outside 0..size-1 leaves none selected.
        for (int i = 0; i < size; i++) {
            data.get(i).setSelected(i == index);
        }
        setNewData(data);
    }

    public GetRefundReasonBean.ListBean getSelectItem() {
        List<GetRefundReasonBean.ListBean> data = getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            if (data.get(i).isSelected()) {
                return data.get(i);
            }
        }
        return null;
    }
}
