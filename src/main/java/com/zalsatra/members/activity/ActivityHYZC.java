/*
 * Registers the number received as the "phone" extra. A verification code is requested as soon as
 * the screen opens, and a 60-second countdown timer then controls when another code may be
 * requested. Typing an 11-character referrer number triggers a lookup that shows the referrer's
 * name and photo. The register button checks that a code was entered and the agreement box is
 * ticked, then posts phone, code and referrer, stores the returned token and opens MainActivity.
 * The agreement button fetches a URL and title and opens them through DataUtils.web.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiTJRXX;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Registration screen for the number passed as the "phone" extra. A code is requested on open, a
 * referrer number can be looked up, and then the phone, code and referrer are submitted.
 */
public class ActivityHYZC extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_tjr)
    EditText etTjr;
    @BindView(R.id.tv_zcxy)
    TextView tvZcxy;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_ms)
    TextView tvMs;

    /**
     * Taken from the intent in onCreate; the code request and the registration both send it, but
     * the user cannot edit it on this screen.
     */
    String phone;
    /**
     * Set to true when the referrer lookup reports "popup_to_login" and to false on any other
     * reply.
     */
    boolean flog = false;
    /**
     * Follows the agreement checkbox through its listener. It starts true whatever the layout's
     * initial check state is, because the listener fires only on changes.
     */
    boolean isCb = true;
    /**
     * Resend is allowed after a countdown has finished, or after a code request was refused or
     * failed. It starts false, while the first code request is on its way.
     */
    boolean ishqyzm = false;
    @BindView(R.id.ll_tjrxx)
    LinearLayout llTjrxx;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_tjrnc)
    TextView tvTjrnc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyzc);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
        phone = getIntent().getStringExtra("phone");
        // The masked number and the sent message are shown before the code request in getyzm has
        // even been made.
        tvMs.setText("验证码已发送" + RxDataTool.hideMobilePhone4(phone) + "，请查收");

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                isCb = isChecked;
            }
        });

        etTjr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lookup fires each time the text reaches exactly 11 characters; for example,
                // replacing one digit of a full number sends a new request. Any other length hides
                // the referrer panel.
                if (s.length() == 11) {
                    OkHttpUtils.post().url(Cofig.url("account/checkPhone"))
                            .addParams("phone", s.toString())
                            .build().execute(new MyCallBack3(mContext, true, true) {
                        @Override
                        protected void myResponse(BaseBean response, int id) {

                            // "popup_to_login" is taken to mean the referrer number has an
                            // account; the reply's data is then parsed as ApiTJRXX for the name
                            // and photo path.
                            if ("popup_to_login".equals(response.getCmd())) {
                                ApiTJRXX apiTJRXX = JSON.parseObject(response.getData(), ApiTJRXX.class);
                                llTjrxx.setVisibility(View.VISIBLE);
                                tvTjrnc.setText(apiTJRXX.getName());
                                // The photo path from the reply is relative and is prefixed with
                                // Cofig.CDN.
                                DataUtils.MyGlide(mContext, ivPhoto, Cofig.CDN + apiTJRXX.getPhoto(), 2);
                                flog = true;
                            } else {
                                RxToast.success(response.getMsg());
                                flog = false;
                            }
                        }

                        @Override
                        public void myError(Call call, Exception e, int id) {

                        }
                    });
                } else {
                    llTjrxx.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Requests the first code on open; ishqyzm stays false until that request is answered, so
        // the resend button does nothing meanwhile.
        getyzm();
    }

    /**
     * Runs 60000 ms in ticks of 1000 ms. Each tick shows the whole seconds left; for example,
     * 45300 ms left gives 45300 / 1000 = 45, shown as "45 s".
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables resend both through the flag and by disabling the view.
            ishqyzm = false;
            tvYzm.setText(millisUntilFinished / 1000 + " s");
            tvYzm.setEnabled(false);
            tvYzm.setTextColor(Color.parseColor("#000000"));
            tvYzm.setBackgroundResource(R.drawable.yuanjiao_hui2);

        }

        @Override
        public void onFinish() {
            // When the countdown ends, the flag and the enabled view let the next tap request a
            // new code.
            ishqyzm = true;
            tvYzm.setEnabled(true);
            tvYzm.setText("重新获取验证码");
            tvYzm.setTextColor(Color.parseColor("#ffffff"));
            tvYzm.setBackgroundResource(R.drawable.yuanjiao_blue);
        }
    };

    @OnClick({R.id.tv_yzm, R.id.tv_zcxy, R.id.tv_zc,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // Taps while a request is pending or a countdown is running are ignored.
                if (ishqyzm)
                    getyzm();
                break;
            case R.id.tv_zcxy:
                registerProtocol();
                break;
            case R.id.tv_zc:
                // The code must not be empty and the agreement must be ticked; the referrer field
                // is optional and is sent as it stands.
                if (RxDataTool.isEmpty(etYzm.getText().toString())) {
                    RxToast.success("验证码不能为空");
                    return;
                }
                if (!isCb) {
                    RxToast.success("请勾选注册协议");
                    return;
                }
                commit();

                break;
        }
    }


    /**
     * 注册协议
     */
    private void registerProtocol() {
        // GET with type "6"; the reply's data holds a "url", which is relative to Cofig.CDN, and a
        // "title".
        OkHttpUtils.get().url(Cofig.url("account/registerProtocol"))
                .addParams("type", "6")
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                JSONObject jsonObject = JSON.parseObject(response.getData());

                DataUtils.web(mContext, Cofig.CDN + jsonObject.getString("url"), jsonObject.getString("title"));

            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 提交
     */
    private void commit() {
        // referrer_phone is sent straight from the field, whether or not the lookup above found
        // it.
        OkHttpUtils.post().url(Cofig.url("account/register"))
                .addParams("phone", phone)
                .addParams("phone_code", etYzm.getText().toString())
                .addParams("referrer_phone", etTjr.getText().toString())
                .build().execute(new MyCallBack3(mContext, true, false) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                // On success the token from the reply's data is saved under Cofig.TOKEN before
                // MainActivity starts, and this screen finishes so Back does not return to it.
                if (response.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(response.getData());
                    PreferencesManager.getInstance().putString(Cofig.TOKEN, jsonObject.getString("token"));
                    startActivity(new Intent(mContext, MainActivity.class));
                    ActivityHYZC.this.finish();
                } else {
                    RxToast.success(response.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getyzm() {
        // verify_type "1" is sent with the phone; the countdown starts only when the server
        // reports success.
        OkHttpUtils.post().url(Cofig.url("account/applyPhoneCode"))
                .addParams("phone", phone)
                .addParams("verify_type", "1")
                .build().execute(new MyCallBack3(mContext, true, false) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                if (response.isSuccess()) {
                    cdTimer.start();
                } else {
                    RxToast.success(response.getMsg());
                    // A refused request allows an immediate retry, since no countdown was started.
                    ishqyzm = true;
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // A failed request also allows an immediate retry.
                ishqyzm = true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the views of a destroyed activity.
        cdTimer.cancel();
        super.onDestroy();
    }
}
