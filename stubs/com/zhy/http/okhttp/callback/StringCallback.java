/*
 * Stand-in for OkHttpUtils (com.zhy:okhttputils), which no registry serves: the callback the app
 * passes to execute(). Both methods are called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Receives the outcome of one request: the body as a string for a 2xx answer, or the failure
 * (no connection, or an answer outside 2xx). id is the request id, 0 for every request here.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
