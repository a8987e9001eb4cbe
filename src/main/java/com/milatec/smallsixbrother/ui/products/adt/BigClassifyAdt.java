/*
 * Shows the list of large product categories, with one row per bean showing its title and a
 * selected state. The highlight is driven entirely by each bean's selected flag, and
 * setSelectedItem rewrites those flags so that at most one stays true before redrawing.
 */
package com.milatec.smallsixbrother.ui.products.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.ProductsBigClassifyBean;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

/**
 * 商品大分类 适配器
 */
public class BigClassifyAdt extends BaseQuickAdapter<ProductsBigClassifyBean, BaseViewHolder> {

    public BigClassifyAdt(List<ProductsBigClassifyBean> data) {
        super(R.layout.listitem_products_big_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductsBigClassifyBean item) {
        // Row selection mirrors the bean flag, so a background selector in the row layout can show
        // the highlight.
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.products_tv_name, item.getTitle());
    }

    public void setSelectedItem(int position) {
        List<ProductsBigClassifyBean> beans = getData();
        int itemCount = ListUtils.getSize(beans);

        // A position outside the data is ignored, and the current selection stays. For example,
        // with 3 items, position 1 sets the flags to false, true, false, while position 3 changes
        // nothing.
        if (position >= 0 && position < itemCount) {
            for (int i = 0; i < itemCount; i++) {
                beans.get(i).setSelected(i == position);
            }

            // A full refresh is used because up to every row's flag may have changed.
            notifyDataSetChanged();
        }
    }
}
