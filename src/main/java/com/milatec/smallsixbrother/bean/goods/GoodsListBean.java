package com.milatec.smallsixbrother.bean.goods;

import com.milatec.smallsixbrother.bean.ListCommodityBean;

import java.util.List;

/**
 * Goods found by keyword or special id. The list is null if the server omits it.
 */
public class GoodsListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods row; its style follows the cart (see ListCommodityBean).
     */
    public static class ListBean extends ListCommodityBean {
    }
}
