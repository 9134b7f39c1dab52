// Stand-in for the okhttputils library (not served by the registry): only the members this app calls; hands on to OkHttp 3.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

/**
 * Entry point of the request chains: {@code OkHttpUtils.get()/post().url(..).addParams(..).build().execute(cb)}.
 * Every request goes through one shared OkHttpClient.
 */
public class OkHttpUtils {

    private static OkHttpClient sClient;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
