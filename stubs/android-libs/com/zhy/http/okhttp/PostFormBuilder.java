// Stand-in for the okhttputils library (not served by the registry): only the members this app calls; hands on to OkHttp 3.
package com.zhy.http.okhttp;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST request builder: the params are sent as an application/x-www-form-urlencoded body, or, once a
 * file is added, as a multipart/form-data body holding the params and the files.
 */
public class PostFormBuilder {

    private String url;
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

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (FileInput f : files) {
                // The file body is sent as is and inProgress is never called for the upload,
                // whereas okhttputils wraps the request body so it can report upload progress to
                // the callback.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(f.filename)), f.file);
                multipart.addFormDataPart(f.name, f.filename, fileBody);
            }
            body = multipart.build();
        }
        Request request = new Request.Builder().url(url).post(body).build();
        return new RequestCall(request);
    }

    private static String guessMimeType(String filename) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(filename);
        return type == null ? "application/octet-stream" : type;
    }

    private static class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
