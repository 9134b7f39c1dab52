/*
 * Holds the member phone-entry screen. A typed phone number is posted to the account/checkPhone
 * endpoint, and the reply's cmd picks the next screen: ActivityHYDL when it is "popup_to_login",
 * otherwise the registration screen ActivityHYZC, with the number passed on as the "phone" extra.
 * A second button starts WeChat authorization through ShareSDK, but only after the WeChat API
 * created in onCreate confirms the WeChat app is installed.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MyCallBack3;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ActivityHYHL extends ActivityBase {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    /**
     * Created and registered in onCreate; the WeChat click handler uses it only to check that the
     * WeChat app is installed.
     */
    IWXAPI iwxapi;

    /**
     * Static handle to the most recently created instance. Every onCreate overwrites it, and
     * onDestroy clears it while it still refers to that instance.
     */
    public static ActivityHYHL instence;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyhl);
        // Binding has to come before the rxTitle calls below, because the bound fields are null
        // until then.
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
        rxTitle.setTitle("");
        instence=this;

        // The third argument asks the WeChat SDK to check the app signature; the same app id is
        // then registered.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onDestroy() {
        if (instence == this) {
            instence = null;
        }
        super.onDestroy();
    }

    /**
     * 验证手机号
     */
    private void checkPhone() {
        // Empty input is stopped here with a toast, so no request is sent.
        if (RxDataTool.isEmpty(etPhone.getText().toString())) {
            RxToast.success("手机号不能为空");
            return;
        }
        Log.d("sssss", "url: " + Cofig.url("account/checkPhone"));

        // The callback reads etPhone again rather than reusing the text sent here, so if the field
        // is edited while the request is pending, the next screen gets the edited number.
        OkHttpUtils.post().url(Cofig.url("account/checkPhone"))
                .addParams("phone", etPhone.getText().toString())
                .build().execute(new MyCallBack3(mContext, true, true) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                Log.d("sssss", "myResponse: "+response.toString());
                // A "popup_to_login" cmd sends the user to ActivityHYDL; any other cmd goes to
                // ActivityHYZC to register.
                if(response.getCmd().equals("popup_to_login")){
                    Intent intent = new Intent(mContext, ActivityHYDL.class);
                    intent.putExtra("phone", etPhone.getText().toString());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, ActivityHYZC.class);
                    intent.putExtra("phone", etPhone.getText().toString());
                    startActivity(intent);
                }

            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * tv_zc runs the phone check; iv_wx starts WeChat authorization.
     */
    @OnClick({R.id.tv_zc, R.id.iv_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zc:
                checkPhone();
                break;
            case R.id.iv_wx:
                // Without the WeChat app installed, the toast is shown and ShareSDK is never
                // reached.
                if(!iwxapi.isWXAppInstalled()){
                    RxToast.info("请你先安装微信App");
                    return;
                }
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                weChat.SSOSetting(false);  //设置false表示使用SSO授权方式
                // Clears any stored WeChat account on the platform, so the authorization below
                // starts again instead of reusing an earlier login.
                weChat.removeAccount(true);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {

                        Log.e("TAG", "异常++" + throwable.toString());
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        Log.e("TAG", "异常++2");
                    }
                });
                // ShareSDK is given this activity before showUser and authorize, which both run on
                // the platform configured above.
                ShareSDK.setActivity(ActivityHYHL.this);
                weChat.showUser(null);
                weChat.authorize();
                break;
        }
    }
}
