package com.milatec.tab.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.x;
import com.milatec.tab.ui.Progress;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Receives the outcome of an {@link ApiTool} request, always on the main thread. Subclass it
 * anonymously with a concrete type argument (e.g. {@code new ApiListener<MilaTecResponse<User>>()
 * {...}}): the reply is parsed into that type.
 * <p>
 * Order: {@link #onComplete(Response)} for every HTTP success (it then calls
 * {@link #onComplete(Object, Call, okhttp3.Response)} or {@link #onError}), {@link #onError} for
 * network or parse failures, and {@link #onFinish()} last in every case.
 */
public abstract class ApiListener<T> {

    /**
     * Entry point of every reply that arrived and parsed. By default a
     * {@link MilaTecResponse} whose flag is "success" (or any other body type) goes to
     * {@link #onComplete(Object, Call, okhttp3.Response)}; another flag goes to {@link #onError}
     * with the server's message.
     */
    public void onComplete(Response<T> response) {
        T body = response.body();
        if (body instanceof MilaTecResponse
                && !MilaTecResponse.FLAG_SUCCESS.equals(((MilaTecResponse<?>) body).getFlag())) {
            onError(((MilaTecResponse<?>) body).getMessage(), response.getRawCall(), response.getRawResponse());
        } else {
            onComplete(body, response.getRawCall(), response.getRawResponse());
        }
    }

    /**
     * A successful reply.
     */
    public abstract void onComplete(T body, Call call, okhttp3.Response response);

    /**
     * A failed call: the server's message, or a description of the network/parse failure. The
     * default shows it as a toast.
     *
     * @param response null when no reply arrived
     */
    public void onError(String message, Call call, okhttp3.Response response) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context context = x.app();
        if (null == context) {
            context = AppManager.getInstance().getTopActivity();
        }
        if (null != context) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Always the last call. The default ends the progress dialogs opened by showProgress().
     */
    public void onFinish() {
        Progress.dismissAll();
    }

    /**
     * The type argument given to ApiListener by the anonymous subclass; the raw
     * {@link MilaTecResponse} when it cannot be found.
     */
    Type getResponseType() {
        Class<?> cls = getClass();
        while (null != cls.getSuperclass() && ApiListener.class != cls.getSuperclass()) {
            cls = cls.getSuperclass();
        }
        Type superclass = cls.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (argument instanceof Class || argument instanceof ParameterizedType) {
                return argument;
            }
        }
        return MilaTecResponse.class;
    }
}
