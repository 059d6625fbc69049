// Stand-in for OkGo 3's com.lzy.okgo.model.Response, which no registry serves: the converted body
// with the OkHttp call and reply it came from. Without a reply (network failure) the code is -1.
package com.lzy.okgo.model;

import okhttp3.Call;

public class Response<T> {
    private final T body;
    private final Call rawCall;
    private final okhttp3.Response rawResponse;

    public Response(T body, Call rawCall, okhttp3.Response rawResponse) {
        this.body = body;
        this.rawCall = rawCall;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Call getRawCall() {
        return rawCall;
    }

    @Override
    public String toString() {
        return "Response{code=" + code() + ", message=" + message() + ", body=" + body + "}";
    }
}
