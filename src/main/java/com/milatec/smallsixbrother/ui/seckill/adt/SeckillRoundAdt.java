/*
 * Binds each flash-sale round into one row of R.layout.listitem_seckill_round, showing its time
 * title and status message and marking the row selected when the bean says so.
 */
package com.milatec.smallsixbrother.ui.seckill.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.GetSeckillListBean;

import java.util.List;

/**
 * Description：秒杀场次Adapter
 */

public class SeckillRoundAdt extends BaseQuickAdapter<GetSeckillListBean.ListBean, BaseViewHolder> {

    public SeckillRoundAdt(List<GetSeckillListBean.ListBean> beanList) {
        super(R.layout.listitem_seckill_round, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSeckillListBean.ListBean item) {
        // Only the bean's isSelected flag sets the row's selected state, so changing the
        // highlighted round means updating the beans and rebinding.
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.seckill_round_tv_time, item.getTitle())
                .setText(R.id.seckill_round_tv_status, item.getStatus_msg());
    }
}
