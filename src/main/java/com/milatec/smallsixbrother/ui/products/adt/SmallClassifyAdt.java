/*
 * Backs the small-category list with plain strings, inflating one small-category row layout per
 * entry.
 */
package com.milatec.smallsixbrother.ui.products.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;

import java.util.List;

/**
 * 商品小分类 适配器
 */
public class SmallClassifyAdt extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data.
     */
    public SmallClassifyAdt(List<String> data) {
        super(R.layout.listitem_products_small_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
