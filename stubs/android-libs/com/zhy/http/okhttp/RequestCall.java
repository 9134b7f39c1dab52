// Stand-in for the okhttputils library (not served by the registry): only the members this app calls; hands on to OkHttp 3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute() calls onBefore on the caller's thread, runs the call on OkHttp's
 * dispatcher, parses the response there (parseNetworkResponse), and delivers onResponse or onError,
 * then onAfter, on the main looper. A response outside 2xx is an error.
 */
public class RequestCall {

    private static final int ID = 0;

    private final Request request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        callback.onBefore(request, ID);
        OkHttpUtils.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed, response code is: " + response.code()), callback);
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, ID);
                    sendSuccess(result, callback);
                } catch (Exception e) {
                    sendError(call, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void sendError(final Call call, final Exception e, final Callback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
                callback.onAfter(ID);
            }
        });
    }

    private <T> void sendSuccess(final T result, final Callback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, ID);
                callback.onAfter(ID);
            }
        });
    }
}
