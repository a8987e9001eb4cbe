package com.milatec.smallsixbrother.bean.system;

/**
 * The whole latest-order reply, envelope included, for callers that parse the body themselves.
 */
public class GetLatelyBean {
    /**
     * "success" when data holds the latest order
     */
    private String flag;
    private String message;
    private LatelyBean data;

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

    public LatelyBean getData() {
        return data;
    }

    public void setData(LatelyBean data) {
        this.data = data;
    }
}
