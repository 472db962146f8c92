/*
 * Stand-in for OkHttpUtils (com.zhy:okhttputils), which no registry serves: a built request,
 * sent by execute() through the okhttp3 client of OkHttpUtils.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request ready to go. execute() enqueues it and reports on the main thread.
 */
public class RequestCall {
    /** No caller sets request ids, so every callback receives this one. */
    private static final int REQUEST_ID = 0;

    private final Request mRequest;

    public RequestCall(Request request) {
        mRequest = request;
    }

    /**
     * Sends the request asynchronously. A 2xx answer goes to onResponse with the body text; a
     * failure or any other status goes to onError.
     */
    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.deliver(() -> callback.onError(call, e, REQUEST_ID));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed, response code is " + response.code());
                        utils.deliver(() -> callback.onError(call, e, REQUEST_ID));
                        return;
                    }
                    String text = body != null ? body.string() : "";
                    utils.deliver(() -> callback.onResponse(text, REQUEST_ID));
                } catch (IOException e) {
                    utils.deliver(() -> callback.onError(call, e, REQUEST_ID));
                }
            }
        });
    }
}
