/*
 * Adapter that renders each member-equity entry as a listitem_vip row. It loads the entry's icon
 * from its path into vip_civ_head's row image, and sets the title and description texts.
 */
package com.milatec.smallsixbrother.ui.vip.adt;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.SuperMemberBean;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class VipAdt extends BaseQuickAdapter<SuperMemberBean.MemberEquityBean, BaseViewHolder> {

    public VipAdt(List<SuperMemberBean.MemberEquityBean> data) {
        super(R.layout.listitem_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperMemberBean.MemberEquityBean item) {
        // img_default is passed to the loader as the default image for the icon view.
        ImageLoader.loadUrl2Image(item.getIcon_path(), helper.getView(R.id.vip_civ_icon), R.drawable.img_default);

        helper.setText(R.id.vip_tv_title, item.getTitle())
                .setText(R.id.vip_tv_describe, item.getDesc());
    }
}
