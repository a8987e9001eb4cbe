/*
 * Holds cart totals (item count, normal and member price sums, delivery and packing fees) plus two
 * flags, one for closing and one for whether an order may be placed, all as Strings. It implements
 * Cloneable and overrides clone, so a caller can take a copy, change it through the setters and
 * leave the original untouched.
 */
package com.milatec.smallsixbrother.bean.goods;

public class GetCartTotalBean implements Cloneable {
    /**
     * 商品数量
     */
    private String quantity_total;
    /**
     * 商品金额
     */
    private String price_total;
    /**
     * 会员商品金额
     */
    private String member_price_total;
    /**
     * 配送费
     */
    private String delivery_amounts;
    /**
     * 是否打烊
     */
    private String is_place;
    /**
     * 打包费
     */
    private String lunch_box_fee;
    /**
     * 是否可以下单(0 : 否	1: 是)
     */
    private String can_order;


    public String getQuantity_total() {
        return quantity_total;
    }

    public void setQuantity_total(String quantity_total) {
        this.quantity_total = quantity_total;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public String getMember_price_total() {
        return member_price_total;
    }

    public void setMember_price_total(String member_price_total) {
        this.member_price_total = member_price_total;
    }

    public String getDelivery_amounts() {
        return delivery_amounts;
    }

    public void setDelivery_amounts(String delivery_amounts) {
        this.delivery_amounts = delivery_amounts;
    }

    public String getLunch_box_fee() {
        return lunch_box_fee;
    }

    public void setLunch_box_fee(String lunch_box_fee) {
        this.lunch_box_fee = lunch_box_fee;
    }

    /**
     * Per the field comment, "1" allows ordering and "0" does not. Test the String with equals;
     * null matches neither value.
     */
    public String getCan_order() {
        return can_order;
    }

    public void setCan_order(String can_order) {
        this.can_order = can_order;
    }
    
    public String getIs_place() {
        return is_place;
    }

    public void setIs_place(String is_place) {
        this.is_place = is_place;
    }

    /**
     * The override keeps the checked CloneNotSupportedException in its signature. Callers must
     * therefore catch or declare it, even though Cloneable is implemented and super.clone will not
     * throw here.
     */
    @Override
    public GetCartTotalBean clone() throws CloneNotSupportedException {
        // The cast holds because Object.clone returns an instance of the runtime class, subclasses
        // included.
        GetCartTotalBean clone = (GetCartTotalBean) super.clone();

        // These assignments set the same String references that super.clone already copied.
        // Because String is immutable, calling a setter on the clone replaces only the clone's
        // field.
        clone.quantity_total = quantity_total;
        clone.price_total = price_total;
        clone.member_price_total = member_price_total;
        clone.delivery_amounts = delivery_amounts;
        clone.is_place = is_place;
        clone.lunch_box_fee = lunch_box_fee;
        clone.can_order = can_order;

        return clone;
    }
}
