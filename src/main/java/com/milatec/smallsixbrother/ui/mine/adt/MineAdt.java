/*
 * Adapter for MineFgt's tool entries; each MineToolBean becomes a listitem_mine row showing its
 * icon resource and its name.
 */
package com.milatec.smallsixbrother.ui.mine.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineFgt;

import java.util.List;

public class MineAdt extends BaseQuickAdapter<MineFgt.MineToolBean, BaseViewHolder> {
    public MineAdt(List<MineFgt.MineToolBean> data) {
        super(R.layout.listitem_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFgt.MineToolBean item) {
        // The icon is a drawable resource id stored in the bean, so no image loading is involved
        // here.
        helper.setImageResource(R.id.mine_iv_icon,item.getIconResId());
        helper.setText(R.id.mine_tv_hint,item.getToolName());
    }
}
