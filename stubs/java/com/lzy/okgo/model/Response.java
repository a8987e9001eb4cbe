/* Stand-in for OkGo 3's model.Response (only the members this app calls): the converted body or
 * the failure, with the okhttp3 call and reply behind it. */
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {

    private T body;
    private Throwable exception;
    private Call rawCall;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable exception, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    public T body() {
        return body;
    }

    /**
     * Null on success.
     */
    public Throwable getException() {
        return exception;
    }

    public Call getRawCall() {
        return rawCall;
    }

    /**
     * Null when no reply arrived (network failure).
     */
    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
