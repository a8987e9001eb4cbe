/*
 * Shows each attribute value of a goods specification in a single TextView cell, which is the
 * row's root view. The text color depends on the value's status and selection flag, and the view's
 * selected state copies that flag.
 */
package com.milatec.smallsixbrother.ui.dialog.specification.adt;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.SpecGoodsAttrBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;

import java.util.List;

public class SpecificationAdt extends BaseQuickAdapter<SpecGoodsAttrBean.AttrListBean.AttrValuesBean, BaseViewHolder> {
    public SpecificationAdt(@Nullable List<SpecGoodsAttrBean.AttrListBean.AttrValuesBean> data) {
        super(R.layout.listitem_specification, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecGoodsAttrBean.AttrListBean.AttrValuesBean item) {
        // The cast needs the root view of listitem_specification to be a TextView. Any other root
        // makes this throw ClassCastException.
        TextView attr_value = (TextView) helper.itemView;
        attr_value.setText(item.getAttr_value());
        // 可选状态按是否选中着色，不可选时置灰
        if ("1".equals(item.getAttr_value_status())) {
            attr_value.setTextColor(item.isSelected() ? ResourceUtils.getColor(mContext, R.color.clr_main) : 0xff333333);
        } else {
            attr_value.setTextColor(0xffe1e1e1);
        }
        // The selected state and the text color are set on every bind, so a recycled view never
        // keeps the previous item's look.
        attr_value.setSelected(item.isSelected());
    }

}
