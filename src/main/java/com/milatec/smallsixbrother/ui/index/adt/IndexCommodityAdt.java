package com.milatec.smallsixbrother.ui.index.adt;

import com.milatec.smallsixbrother.bean.index.IndexBean;
import com.milatec.smallsixbrother.ui.commodity.adt.CommodityListAdt;

import java.util.List;

/**
 * Recommended goods of the home page, shown as the commodity list shows its goods.
 */
public class IndexCommodityAdt extends CommodityListAdt<IndexBean.RecommendGoodsBean> {

    public IndexCommodityAdt(List<IndexBean.RecommendGoodsBean> data) {
        super(data);
    }
}
