/*
 * Stand-in for OkHttpUtils (com.zhy:okhttputils), which no registry serves: the builder of a GET,
 * whose params are appended to the url's query.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Collects url, headers and query params of one GET.
 */
public class GetBuilder {
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addHeader(String key, String val) {
        headers.put(key, val);
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() != null ? entry.getValue() : "");
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .headers(Headers.of(headers))
                .get()
                .build();
        return new RequestCall(request);
    }
}
