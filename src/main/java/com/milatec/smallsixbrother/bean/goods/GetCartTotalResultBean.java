package com.milatec.smallsixbrother.bean.goods;

/**
 * The whole cart-total reply, envelope included, for callers that parse the body themselves.
 */
public class GetCartTotalResultBean {
    /**
     * "success" when data holds the totals
     */
    private String flag;
    private String message;
    private GetCartTotalBean data;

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

    public GetCartTotalBean getData() {
        return data;
    }

    public void setData(GetCartTotalBean data) {
        this.data = data;
    }
}
