package com.milatec.smallsixbrother.bean.goods;

/**
 * Total price of the selected cart lines, kept as the String the server sends.
 */
public class CartGoodsAmountsBean {
    /**
     * 选中商品总价
     */
    private String amounts;

    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }
}
