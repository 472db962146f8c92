/*
 * Stand-in for OkHttpUtils (com.zhy:okhttputils), which no registry serves: the builder of a form
 * POST. Without files the fields go out url-encoded; with files as multipart/form-data.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Collects url, headers, form fields and files of one POST. A null field value is sent as an
 * empty string.
 */
public class PostFormBuilder {
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    /**
     * Adds every entry of the map to the fields already set.
     */
    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    /**
     * Adds each file of the map as a part named key; the map's keys are not sent.
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        if (files != null) {
            for (File file : files.values()) {
                this.files.add(new FileInput(key, file));
            }
        }
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), valueOf(entry.getValue()));
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), valueOf(entry.getValue()));
            }
            for (FileInput input : files) {
                String type = URLConnection.guessContentTypeFromName(input.file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(input.key, input.file.getName(), RequestBody.create(mediaType, input.file));
            }
            body = multipart.build();
        }
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .post(body)
                .build();
        return new RequestCall(request);
    }

    private static String valueOf(String value) {
        return value != null ? value : "";
    }

    private static class FileInput {
        final String key;
        final File file;

        FileInput(String key, File file) {
            this.key = key;
            this.file = file;
        }
    }
}
