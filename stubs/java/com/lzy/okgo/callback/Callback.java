/* Stand-in for OkGo 3's Callback (only the members this app calls): converts the raw reply on
 * the network thread, then reports on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /**
     * Turns a successful raw reply into T; runs off the main thread. Throwing reports an error.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    /**
     * Always last, after onSuccess or onError.
     */
    void onFinish();
}
