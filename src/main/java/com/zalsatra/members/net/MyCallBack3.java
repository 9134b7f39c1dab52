/*
 * String callback that parses every response into BaseBean and hands it to the subclass's
 * myResponse, optionally filtering out unsuccessful results first. Raw responses are logged as
 * formatted JSON when they parse and as plain text otherwise. Any exception while parsing or
 * inside myResponse becomes a myError call with a null Call, so subclasses handle every failure in
 * one place and must not rely on call being set. A loading dialog can be shown between onBefore
 * and onAfter.
 */
package com.zalsatra.members.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.LoadingDialog;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxNetTool;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class MyCallBack3 extends StringCallback {

    private Context mContext;
    private boolean mIsShowDialog;
    private LoadingDialog progressDialog;
    /**
     * Holds the most recent parsed response; each onResponse overwrites it.
     */
    private BaseBean baseBean;
    /**
     * When true, only successful results reach myResponse. Failures are passed to DataUtils.cmd
     * with their cmd and msg, then to myError, so the screen can end its loading state.
     */
    private boolean mIsTicl;

    public MyCallBack3(Context context, boolean mIsShowDialog, boolean mIsTicl) {
        this.mContext = context;
        this.mIsShowDialog = mIsShowDialog;
        this.mIsTicl = mIsTicl;
    }

    //失败回调函数
    @Override
    public void onError(Call call, final Exception e, int id) {
        Logger.d(e.getMessage());
        try {
            // The toast only adds a hint; myError is called for every transport error.
            if (!(RxNetTool.isNetworkAvailable(mContext))) {
                RxToast.success("请链接网络");
            }
            myError(call, e, id);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    //成功回调函数
    @Override
    public void onResponse(final String response, int id) {
        Log.d("sssss", "response: " + response);
        if (isJSONValid(response)) {
            Logger.json(response);
        } else {
            Logger.d(response);
        }
        try {
            // If parsing fails or myResponse throws, the exception is logged and passed to
            // myError.
            baseBean = JSON.parseObject(response, BaseBean.class);
            // With mIsTicl false, failed results still reach myResponse, and the subclass must
            // check isSuccess() itself.
            if (mIsTicl) {
                if (baseBean.isSuccess()) {
                    myResponse(baseBean, id);
                } else {
                    DataUtils.cmd(mContext, baseBean.getCmd(), baseBean.getMsg());
                    myError(null, new Exception(baseBean.getMsg()), id);
                }
            } else {
                myResponse(baseBean, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("sssss", "Exception: " + e.toString());
            try {
                // A failure inside myError is printed rather than thrown, so onResponse does not
                // pass it on.
                myError(null, e, id);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        // The dialog is built once and reused; it appears only for an Activity that is not
        // finishing.
        if (mIsShowDialog && mContext != null) {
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
            // Dismissal runs whether the request succeeded or failed; exceptions here are printed,
            // not thrown.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAfter(id);
    }

    protected abstract void myResponse(BaseBean baseBean, int id);

    public abstract void myError(Call call, final Exception e, int id);


    /**
     * Returns true when the text parses as a JSON object, or failing that as a JSON array; it only
     * chooses the log format.
     */
    public boolean isJSONValid(String test) {
        try {
            JSONObject.parseObject(test);
        } catch (JSONException ex) {
            try {
                JSONObject.parseArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

}
