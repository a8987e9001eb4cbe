/*
 * Shows each FAQ entry as a row inflated from listitem_faq, with the row's text view set to the
 * entry's question. The rows and their order come straight from the list passed to the
 * constructor.
 */
package com.milatec.smallsixbrother.ui.mine.setting.faq.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.GetFaqListBean;

import java.util.List;

public class FAQAdt extends BaseQuickAdapter<GetFaqListBean.FaqListBean, BaseViewHolder> {
    public FAQAdt(List<GetFaqListBean.FaqListBean> data) {
        super(R.layout.listitem_faq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetFaqListBean.FaqListBean item) {
        helper.setText(R.id.faq_tv_item, item.getQuestion());
    }
}
