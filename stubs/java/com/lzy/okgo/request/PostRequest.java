/* Stand-in for OkGo 3's request.PostRequest (only the members this app calls): sends the params
 * as a form (multipart when files are present) through okhttp3 and reports to the callback on the
 * main thread. */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Collects form fields and files, builds an okhttp3 POST when execute is called, and runs it on
 * the shared client from OkGo. With no files the body is URL-encoded, otherwise multipart with
 * guessed content types. Each outcome (a build failure, a network failure, a non-2xx status or a
 * conversion error) reaches the callback on the main thread, always followed by onFinish. The raw
 * reply is closed before delivery, so callbacks get only the converted body.
 */
public class PostRequest<T> {

    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * Adds all fields and files of {@code httpParams}.
     */
    public PostRequest<T> params(HttpParams httpParams) {
        if (null != httpParams) {
            for (Map.Entry<String, List<String>> entry : httpParams.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    params.put(entry.getKey(), value, false);
                }
            }
            for (Map.Entry<String, List<File>> entry : httpParams.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    params.put(entry.getKey(), file);
                }
            }
        }
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Sends the request asynchronously. onSuccess or onError, then onFinish, run on the main
     * thread; a reply with an HTTP status outside 2xx is an error.
     */
    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
        } catch (final RuntimeException e) {
            // A malformed URL is reported like any other failure.
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(e, null, null));
                    callback.onFinish();
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(delivery, callback, Response.<T>error(e, c, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                Response<T> result;
                if (!response.isSuccessful()) {
                    result = Response.error(new IOException("HTTP " + response.code() + " " + response.message()), c, response);
                } else {
                    try {
                        result = Response.success(callback.convertResponse(response), c, response);
                    } catch (Throwable t) {
                        result = Response.error(t, c, response);
                    }
                }
                response.close();
                deliver(delivery, callback, result);
            }
        });
    }

    private static <T> void deliver(Handler delivery, final Callback<T> callback, final Response<T> result) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null == result.getException()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private Request buildRequest() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(null == type ? "application/octet-stream" : type);
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        }
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (null != tag) {
            builder.tag(tag);
        }
        return builder.build();
    }
}
