/*
 * Generic OkHttpUtils callback that parses a response body into the class given at construction
 * and can show a loading dialog between onBefore and onAfter. Failures go to the subclass's
 * myError after a network check. After parsing, the result is serialized back to JSON so its cmd
 * field can be read whatever the target class is, and a cmd of popup_to_login starts a short-lived
 * looper thread. The dialog created in onBefore is kept in a field and dismissed in onAfter.
 */
package com.zalsatra.members.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.dialog.LoadingDialog;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxNetTool;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class MyCallBack<T> extends Callback<T> {

    /**
     * Raw target class for fastjson; the cast to T in parseNetworkResponse is unchecked, so this
     * class must match the type argument.
     */
    Class mClass;
    private Context mContext;
    private boolean mIsShowDialog;
    private LoadingDialog progressDialog;
    private Request mRequest;
    private JSONObject jsonObject;

    public MyCallBack(Class<T> clazz, Context context) {
        this(clazz, context, false);
    }

    public MyCallBack(Class clzz, Context context, boolean isShowDialog) {
        this.mClass = clzz;
        this.mContext = context;
        this.mIsShowDialog = isShowDialog;
    }


    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        T data = null;
        try {
            data = (T) JSON.parseObject(response.body().string(), mClass);
            // The round trip through a JSON string gives a JSONObject view of any parsed type, so
            // cmd can be read without knowing mClass's fields.
            jsonObject = JSON.parseObject(JSON.toJSONString(data));
            String cmd = jsonObject.getString("cmd");
            if ("popup_to_login".equals(cmd)) {
                new Thread() {
                    @Override
                    public void run() {
                        // A Handler needs a Looper on this thread. The looper quits after the
                        // posted runnable, so loop() returns and the thread ends.
                        Looper.prepare();
                        new Handler().post(runnable);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Looper.myLooper().quit();
                            }
                        });
                        Looper.loop();
                    }
                }.start();

            }
        } catch (IOException e) {
            // Only an IOException from reading the body is caught, printed and rethrown; parse
            // errors propagate unchanged.
            e.printStackTrace();
            throw e;
        }
        return data;
    }

    /**
     * Posted by the popup_to_login thread before its looper quits; it only sleeps 200 ms on that
     * thread.
     */
    final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                Thread.sleep(200);
            } catch (
                    InterruptedException e) {
                e.printStackTrace();
                //出错表示计时被意外打断
            }
        }
    };

    //失败回调函数
    @Override
    public void onError(Call call, final Exception e, int id) {
        try {

            Logger.e("onError----" + e.getMessage());
            // The toast is only an extra hint; myError still runs whether or not the network is
            // up, and anything it throws is caught and printed.
            if (!(RxNetTool.isNetworkAvailable(mContext))) {
                RxToast.error("当前网络不可用");
            }

            myError(call, e, id);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public abstract void myError(Call call, final Exception e, int id);

    @Override
    public void onBefore(Request request, int id) {
        mRequest = request;
        if (mIsShowDialog && mContext != null) {
            // One dialog is created per callback and reused; it is shown only for an Activity
            // context that is not finishing, so other contexts get no dialog.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(mContext);
                progressDialog.setCancelable(false);
            }
            if (mContext instanceof Activity) {
                //关闭的时候，Activity已销毁
                if (!((Activity) mContext).isFinishing()) {
                    //显示网络加载提示框
                    progressDialog.show();
                }
            }
        }
        super.onBefore(request, id);
    }

    @Override
    public void onAfter(int id) {
        //防止Activity销毁后，关闭对话框导致的异常。
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAfter(id);
    }

}
