package com.milatec.tab.network.modle;

/**
 * Envelope of every server reply: {"flag": "success" | other, "message": "...", "data": ...}.
 */
public class MilaTecResponse<T> {

    /**
     * Value of {@code flag} for a successful call.
     */
    public static final String FLAG_SUCCESS = "success";

    private String flag;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
