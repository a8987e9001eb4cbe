package com.milatec.smallsixbrother.bean;

import android.text.TextUtils;

import com.milatec.smallsixbrother.bean.goods.CartListBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.Constants;

import java.util.List;

/**
 * A goods row in the category, search-result and home lists. The fields are the same in all three,
 * and the row style is worked out from the current cart each time it is asked for, so a
 * notifyDataSetChanged after a cart refresh is enough to redraw the rows.
 */
public abstract class ListCommodityBean extends BaseCommodityBean {
    /**
     * 商品ID
     */
    private String goods_id;
    /**
     * 商品名称
     */
    private String goods_name;
    /**
     * 图片路径
     */
    private String cover_path;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 会员价格
     */
    private String member_price;
    /**
     * 销量
     */
    private String sales;
    /**
     * 主料
     */
    private String main_material;
    /**
     * 是否有规格(0: 否 1: 是)
     */
    private String is_attr;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMember_price() {
        return member_price;
    }

    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getMain_material() {
        return main_material;
    }

    public void setMain_material(String main_material) {
        this.main_material = main_material;
    }

    /**
     * Holds "1" when the goods has specifications, as text.
     */
    public String getIs_attr() {
        return is_attr;
    }

    public void setIs_attr(String is_attr) {
        this.is_attr = is_attr;
    }

    /**
     * The quantity of this goods in the cart, as text (for example "2"), counting normal lines
     * only; seckill lines of the same goods are left out. "0" when it is not in the cart. It is a
     * String so that it can go straight to setText.
     */
    public String getCommodityNumber() {
        return String.valueOf(cartQuantity());
    }

    /**
     * Goods with specifications use the specification style; otherwise the counter style while
     * the goods is in the cart, and the default style when it is not.
     */
    @Override
    public int getItemType() {
        if (Constants.COMMODITY_TYPE_MULTI_ATTR.equals(is_attr)) {
            return COMMODY_STYLE_MORE_SPECIFICATION;
        }
        return cartQuantity() > 0 ? COMMODY_STYLE_MORE_NUMBER : COMMODY_STYLE_DEFAULT;
    }

    private int cartQuantity() {
        if (TextUtils.isEmpty(goods_id)) {
            return 0;
        }
        int quantity = 0;
        List<CartListBean.CartCommodityBean> cartList = CartCommodityInfoPromulgator.getInstance().getCartList();
        for (CartListBean.CartCommodityBean cartCommodity : cartList) {
            if (!goods_id.equals(cartCommodity.getGoods_id()) || Constants.CART_COMMODITY_TYPE_SECKILL.equals(cartCommodity.getIs_skill())) {
                continue;
            }
            try {
                quantity += Integer.parseInt(cartCommodity.getQuantity());
            } catch (NumberFormatException e) {
                // A missing or malformed quantity adds nothing.
            }
        }
        return quantity;
    }
}
