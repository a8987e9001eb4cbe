package com.milatec.tab.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.milatec.tab.WeApplication;
import com.milatec.tab.toolkit.configs.IUrls;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Posts a form to {@code IUrls.getBaseUrl() + path} and hands the parsed reply to an
 * {@link ApiListener}. The class's own type argument is not used; the reply type comes from the
 * listener.
 */
public class ApiTool<T> {

    static final String MESSAGE_NETWORK_ERROR = "网络连接失败，请稍后重试";
    static final String MESSAGE_PARSE_ERROR = "数据解析失败";

    /**
     * {@code "data": null}, absent, [] or {} all read as null for {@code MilaTecResponse<Void>};
     * an empty [] also reads as null for a bean, which a PHP server sends for an empty object.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                @Override
                public void write(JsonWriter out, Void value) throws IOException {
                    out.nullValue();
                }

                @Override
                public Void read(JsonReader in) throws IOException {
                    in.skipValue();
                    return null;
                }
            })
            .registerTypeAdapterFactory(new EmptyArrayAsNullFactory())
            .create();

    public <E> void postApi(String path, HttpParams params, ApiListener<E> listener) {
        postApi(null, path, params, listener);
    }

    /**
     * @param tag    okhttp tag of the request, may be null
     * @param params form fields and files, may be null
     */
    public <E> void postApi(Object tag, String path, HttpParams params, final ApiListener<E> listener) {
        IUrls urls = WeApplication.getUrls();
        if (null == urls) {
            throw new IllegalStateException("No IUrls: the manifest meta-data com.milatec.tab.URLS is missing");
        }
        PostRequest<String> request = OkGo.<String>post(urls.getBaseUrl() + path);
        if (null != tag) {
            request.tag(tag);
        }
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                E body;
                try {
                    body = GSON.fromJson(response.body(), listener.getResponseType());
                } catch (JsonParseException | IllegalStateException | ClassCastException e) {
                    body = null;
                }
                if (null == body) {
                    listener.onError(MESSAGE_PARSE_ERROR, response.getRawCall(), response.getRawResponse());
                    return;
                }
                listener.onComplete(Response.success(body, response.getRawCall(), response.getRawResponse()));
            }

            @Override
            public void onError(Response<String> response) {
                listener.onError(MESSAGE_NETWORK_ERROR, response.getRawCall(), response.getRawResponse());
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    /**
     * Reads an empty JSON array as null where an object of an app class is expected.
     */
    private static class EmptyArrayAsNullFactory implements TypeAdapterFactory {

        @Override
        public <X> TypeAdapter<X> create(Gson gson, TypeToken<X> type) {
            Class<? super X> raw = type.getRawType();
            if (raw.isArray() || raw.isPrimitive() || raw.isEnum()
                    || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                    || raw.getName().startsWith("java.") || raw.getName().startsWith("com.google.gson.")) {
                return null;
            }
            final TypeAdapter<X> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<X>() {
                @Override
                public void write(JsonWriter out, X value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public X read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.BEGIN_ARRAY) {
                        in.beginArray();
                        if (in.hasNext()) {
                            throw new JsonSyntaxException("Expected an object but was a non-empty array at " + in.getPath());
                        }
                        in.endArray();
                        return null;
                    }
                    return delegate.read(in);
                }
            };
        }
    }
}
