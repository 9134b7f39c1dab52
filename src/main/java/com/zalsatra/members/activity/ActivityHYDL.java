/*
 * Second step of a phone-code login. onCreate shows the masked phone number from the intent and
 * requests an SMS code at once; a successful request starts a 60-second countdown on the resend
 * button. Submitting the typed code posts it, with the phone, to the login endpoint. The ishqyzm
 * flag, shared by the request callbacks, the countdown and the click handler, decides whether a
 * resend tap sends a request. On login success the returned token is stored and MainActivity is
 * opened.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityHYDL extends ActivityBase {


    @BindView(R.id.tv_ms)
    TextView tvMs;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_zc)
    TextView tvZc;


    /**
     * Phone number from the intent, used for both the code request and the login.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hydl);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");

        rxTitle.setLeftFinish(this);
        rxTitle.setTitle("");

        tvMs.setText("验证码已发送" + RxDataTool.hideMobilePhone4(phone) + "，请查收");

        getyzm();

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks stop touching the views once the screen is
        // destroyed.
        cdTimer.cancel();
        super.onDestroy();
    }

    /**
     * Resend gate. It is false at start and while the countdown runs, and true after a failed or
     * erroring request or when the countdown ends, so taps before the first response do nothing.
     */
    boolean ishqyzm = false;

    @OnClick({R.id.tv_yzm, R.id.tv_zc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                //获取验证码
                if (ishqyzm) {
                    getyzm();
                }
                break;
            case R.id.tv_zc:
                //登录
                if (RxDataTool.isEmpty(etYzm.getText().toString())) {
                    RxToast.success("验证码不能为空");
                } else {
                    commit();
                }
                break;
        }
    }

    private void getyzm() {

        // verify_type is sent as 2. A success starts the countdown; a failed response or a network
        // error reopens the resend gate instead.
        OkHttpUtils.post()
                .url(Cofig.url("account/applyPhoneCode"))
                .addParams("phone", phone)
                .addParams("verify_type", 2 + "")
                .build()
                .execute(new MyCallBack3(mContext, true, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {

                        if (bean.isSuccess()) {
                            cdTimer.start();
                        } else {
                            RxToast.success(bean.getMsg());
                            ishqyzm = true;
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {
                        ishqyzm = true;
                    }
                });

    }

    private void commit() {
        // Sends the phone with the typed code. On success the token from the data object is saved
        // under Cofig.TOKEN before MainActivity starts; on failure the message is toasted.
        OkHttpUtils.post()
                .url(Cofig.url("account/login"))
                .addParams("phone", phone)
                .addParams("phone_code", etYzm.getText().toString())
                .build()
                .execute(new MyCallBack3(mContext, true, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {

                        if (bean.isSuccess()) {
                            JSONObject jsonObject = JSON.parseObject(bean.getData());
                            PreferencesManager.getInstance().putString(Cofig.TOKEN, jsonObject.getString("token"));
                            startActivity(new Intent(mContext, MainActivity.class));
                        } else {
                            RxToast.success(bean.getMsg());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });
    }


    /**
     * Runs for 60 s with a tick each second. onTick shows the whole seconds left (42500 ms gives
     * "42 s") and keeps the button disabled and grey; onFinish re-enables it and reopens the gate.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            ishqyzm = false;
            tvYzm.setText(millisUntilFinished / 1000 + " s");
            tvYzm.setEnabled(false);
            tvYzm.setTextColor(Color.parseColor("#000000"));
            tvYzm.setBackgroundResource(R.drawable.yuanjiao_hui2);
        }

        @Override
        public void onFinish() {
            ishqyzm = true;
            tvYzm.setEnabled(true);
            tvYzm.setText("重新获取验证码");
            tvYzm.setTextColor(Color.parseColor("#ffffff"));
            tvYzm.setBackgroundResource(R.drawable.yuanjiao_blue);
        }
    };
}
