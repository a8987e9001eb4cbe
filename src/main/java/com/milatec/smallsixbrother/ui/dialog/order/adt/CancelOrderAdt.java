/*
 * Shows cancellation reasons as a list in which setSelectedItem keeps a single row flagged. The
 * selected flag lives on each ListBean, and each row's view selected state mirrors it when bound.
 * getSelectedItem reads the choice back.
 */
package com.milatec.smallsixbrother.ui.dialog.order.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.GetReasonBean;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class CancelOrderAdt extends BaseQuickAdapter<GetReasonBean.ListBean, BaseViewHolder> {
    public CancelOrderAdt(List<GetReasonBean.ListBean> data) {
        super(R.layout.listitem_cancel_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetReasonBean.ListBean item) {
        holder.itemView.setSelected(item.isSelected());

        holder.setText(R.id.cancel_order_tv_item, item.getReason_title());
    }

    /**
     * Clears every flag except the one at position, so a position outside 0..size-1 leaves no row
     * selected. setNewData then rebinds the rows so each view's selected state follows the flags.
     */
    public void setSelectedItem(int position) {
        List<GetReasonBean.ListBean> data = getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            data.get(i).setSelected(i == position);
        }

        setNewData(data);
    }

    /**
     * Returns the first flagged row in list order, or null when none is flagged or the list is
     * empty.
     */
    public GetReasonBean.ListBean getSelectedItem() {
        List<GetReasonBean.ListBean> data = getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            GetReasonBean.ListBean item = data.get(i);
            if (item.isSelected()) {
                return item;
            }
        }

        return null;
    }
}
