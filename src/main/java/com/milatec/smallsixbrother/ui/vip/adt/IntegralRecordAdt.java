/*
 * List adapter that inflates one listitem_integral_record row for each String in the list it is
 * given, which it passes on to BaseQuickAdapter.
 */
package com.milatec.smallsixbrother.ui.vip.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;

import java.util.List;

public class IntegralRecordAdt extends BaseQuickAdapter<String, BaseViewHolder> {

    public IntegralRecordAdt(List<String> data) {
        super(R.layout.listitem_integral_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }

}
