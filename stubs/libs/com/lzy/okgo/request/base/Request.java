// Stand-in for OkGo 3's com.lzy.okgo.request.base.Request, which no registry serves: a request
// builder (tag, headers, params) that runs on the served OkHttp 3. execute() calls onStart on the
// caller's thread, convertResponse on OkHttp's thread, then onSuccess or onError and onFinish on
// the main thread. A reply that is not 2xx, or a convertResponse that throws, goes to onError.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is left out, as OkHttp refuses it. */
    public R headers(String key, String value) {
        if (value != null) headers.put(key, value);
        return (R) this;
    }

    /** A null value is left out, as OkHttp refuses it. */
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /** The OkHttp request with its url, method and body; the headers and tag are added here. */
    protected abstract okhttp3.Request.Builder builder();

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request.Builder builder = builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        callback.onStart(this);
        OkGo.client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, false, new Response<T>(null, call, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                boolean success = response.isSuccessful();
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable e) {
                    success = false;
                }
                response.close();
                deliver(main, callback, success, new Response<>(body, call, response));
            }
        });
    }

    private static <T> void deliver(Handler main, Callback<T> callback, boolean success, Response<T> response) {
        main.post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
