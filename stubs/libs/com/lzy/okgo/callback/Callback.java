// Stand-in for OkGo 3's com.lzy.okgo.callback.Callback, which no registry serves: what a request
// reports to. convertResponse runs on OkHttp's thread, the others on the main thread (onStart on
// the caller's).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
