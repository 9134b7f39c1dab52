/*
 * Receives the WeChat SDK callback for a login or share request started elsewhere: onCreate passes
 * the launching intent to the SDK, which reports back through onReq or onResp. A successful login
 * hands the returned auth code to code(), or to bindWechat() when the "BDWX" preference holds a
 * value. code() posts the code and either opens ActivityBDSJH or stores a token, while
 * bindWechat() exchanges the code for unionid and wechat_openid and posts them with the current
 * token. The network callbacks, the cancel and deny cases and a successful share finish the
 * activity.
 */
package com.zalsatra.members.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityBDSJH;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.PreferencesManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    //微信登录请求识别码
    private static final int RETURN_MSG_TYPE_LOGIN = 1;

    //微信分享请求识别码
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    /**
     * Created in onCreate; handleIntent dispatches the result carried by the intent to onReq or
     * onResp of this instance.
     */
    private IWXAPI iwxapi;

    /**
     * Set in onCreate and used by the network callbacks and intents built after the activity has
     * started.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;

        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        // Must follow createWXAPI, since the handler needs the SDK handle to parse the intent
        // WeChat sent back.
        iwxapi.handleIntent(getIntent(), this);
        Log.d("dddddd", "onCreate: ");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("dddddd", "onCreate: "+baseReq.openId);
    }

    /**
     * 微信处理完第三方程序发出的请求（登录、分享）后的回调
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("dddddd", "onCreate: "+baseResp.openId);
        Log.i(TAG, "onResp:------>");
        Log.i(TAG, "error_code:---->" + baseResp.openId);
        //获取请求类型
        int type = baseResp.getType();
        //传递code值
        String code = "";
        // An errCode that matches none of these cases leaves the activity open, because only these
        // branches finish it.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                RxToast.info("拒绝授权微信登录");
                finish();
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                //获取要显示的提示
                String message = "";
                // Any type other than 1 or 2 leaves message empty, yet the toast and the delayed
                // finish still run.
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    message = "取消了微信登录";
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    message = "取消了微信分享";
                }
                // The Handler is created on the thread running onResp, so finish runs there 500 ms
                // later, while the toast is shown at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                RxToast.info(message);
                break;
            case BaseResp.ErrCode.ERR_OK://用户同意
                switch (type) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // A non-empty "BDWX" value sends the code to bindWechat instead of the
                        // code login.
                        String data= PreferencesManager.getInstance().getString("BDWX");
                        //拿到了微信返回的code
                        code = ((SendAuth.Resp) baseResp).code;
                        Log.i(TAG, "code:------>received");
                        //有绑定标记时绑定微信，否则用code登录
                        if (RxDataTool.isEmpty(data)){
                            code(code);
                        }else {
                            bindWechat(code,baseResp.openId);
                        }
                        // The login branch does not finish here; code() and bindWechat() finish in
                        // their network callbacks.
                        break;
                    case RETURN_MSG_TYPE_SHARE://分享
                        finish();
                        break;
                }
                break;
        }

    }

    /**
     * Runs two requests in a chain: loginByWehatCode turns the code into unionid and
     * wechat_openid, and bindWechat posts them with the token from MovieUtils.gettk().
     */
    private void bindWechat(String code, String openId) {
        OkHttpUtils
                .post()
                .url(Cofig.url("account/loginByWehatCode"))
                .addParams("code",code)
                .build()
                .execute(new MyCallBack3(mContext,true,false) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        if (baseBean.isSuccess()){
                            // getData must hold a JSON object; getString returns null for a
                            // missing key, and that null is sent as the parameter value.
                            JSONObject jsonObject= JSON.parseObject(baseBean.getData());
                            String  unionid=jsonObject.getString("unionid");
                            String  wechat_openid=jsonObject.getString("wechat_openid");
                            Log.d("fdfdfdf", baseBean.toString());
                            OkHttpUtils
                                    .post()
                                    .url(Cofig.url("account/bindWechat"))
                                    .addParams("token", MovieUtils.gettk())
                                    .addParams("wechat_openid",wechat_openid)
                                    .addParams("unionid",unionid)
                                    .build()
                                    .execute(new MyCallBack3(WXEntryActivity.this,true,false) {
                                        @Override
                                        protected void myResponse(BaseBean baseBean, int id) {
                                            Log.d("fdfdfdf", baseBean.toString());
                                            // Removing the flag means the next successful login
                                            // response takes the code() path again.
                                            PreferencesManager.getInstance().remove("BDWX");
                                            RxToast.success(baseBean.getMsg());
                                            finish();
                                        }

                                        @Override
                                        public void myError(Call call, Exception e, int id) {
                                            Log.d("fdfdfdf", "onResp: "+e.toString());
                                            finish();
                                        }
                                    });
                        }else {
                            // A failed first request shows the server's message; no bind request
                            // is sent.
                            RxToast.success(baseBean.getMsg());
                        }
                        // Runs right after the bind request is queued, so the activity finishes
                        // before that request answers; the nested callbacks call finish again.
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        finish();
                    }
                });
    }

    /**
     * Posts the auth code to loginByWehatCode and branches on the response's isExist field: 0
     * opens ActivityBDSJH, any other value stores the returned token.
     */
    private void code(String code) {
        Log.d("fdfdfdf", "url="+Cofig.url("account/loginByWehatCode"));
        OkHttpUtils
                .post()
                .url(Cofig.url("account/loginByWehatCode"))
                .addParams("code",code)
                .build()
                .execute(new MyCallBack3(mContext,true,false) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        Log.d("fdfdfdf", "isSuccess: "+baseBean.isSuccess());
                        if (baseBean.isSuccess()){
                            JSONObject jsonObject= JSON.parseObject(baseBean.getData());
                            // The whole parsed response goes to ActivityBDSJH as the "data" extra,
                            // so that screen receives every field the server returned.
                            int isExist=jsonObject.getInteger("isExist");
                            if (isExist==0){
                                Log.d("fdfdfdf", "sdsssddd");
                                Intent intent=new Intent(mContext, ActivityBDSJH.class);
                                intent.putExtra("data",jsonObject.toJSONString());
                                startActivity(intent);
                            }else {
                                // The token is saved under Cofig.TOKEN before MainActivity is
                                // restarted.
                                PreferencesManager.getInstance().putString(Cofig.TOKEN, jsonObject.getString("token"));
                                // MainActivity is restarted only when an instance is registered;
                                // otherwise the token is stored and this activity just finishes.
                                if (MainActivity.instance != null) {
                                    MainActivity.instance.finish();
                                    startActivity(new Intent(mContext, MainActivity.class));
                                }
                            }
                        }else {
                            RxToast.success(baseBean.getMsg());
                        }
                        // Reached after success and failure alike, so every response closes this
                        // activity.
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                        // A request error shows no message; it only logs and finishes.
                        Log.d("fdfdfdf", e.toString());
                        finish();
                    }
                });
    }

}
