/*
 * Binds each MsgListBean.ListBean to a listitem_message row.
 */
package com.milatec.smallsixbrother.ui.mine.message.adt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.MsgListBean;
import com.milatec.smallsixbrother.config.Constants;

import java.util.List;

/**
 * One message per row: subject, time, and an unread dot while the message is not read.
 */
public class MessageAdt extends BaseQuickAdapter<MsgListBean.ListBean, BaseViewHolder> {

    public MessageAdt(List<MsgListBean.ListBean> data) {
        super(R.layout.listitem_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListBean.ListBean item) {
        // The dot shows only when the status equals MESSAGE_STATUS_NO_READ; any other status, null
        // included, hides it with GONE. The visibility is set on every bind because a recycled row
        // keeps the previous row's visibility.
        helper.getView(R.id.message_view_unread).setVisibility(Constants.MESSAGE_STATUS_NO_READ.equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.message_tv_subject, item.getSubject())
                .setText(R.id.message_tv_time, item.getCreate_time());
    }
}
