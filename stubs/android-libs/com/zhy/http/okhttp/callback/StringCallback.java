// Stand-in for the okhttputils library (not served by the registry): only the members this app calls; hands on to OkHttp 3.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * Delivers the response body as a String.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
