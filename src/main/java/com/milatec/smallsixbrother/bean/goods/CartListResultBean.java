package com.milatec.smallsixbrother.bean.goods;

/**
 * The whole cart-list reply, envelope included, for callers that parse the body themselves.
 */
public class CartListResultBean {
    /**
     * "success" when data holds the cart
     */
    private String flag;
    private String message;
    private CartListBean data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CartListBean getData() {
        return data;
    }

    public void setData(CartListBean data) {
        this.data = data;
    }
}
