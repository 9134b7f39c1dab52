/*
 * Screen that links a phone number to the account described by the JSON in the "data" intent extra
 * (wechat_openid, headimgurl, nickname, unionid), then either logs in or registers. When the phone
 * field reaches 11 characters, account/checkPhone is asked about the number: a "popup_to_login"
 * reply sets isPhone, hides the referrer row and sends the submit button to login(), and any other
 * reply sends it to commit() for registration. The referrer field runs the same check to show that
 * person's name and photo and to set flog. A successful code request starts a 60-second countdown
 * during which no new code can be requested. A successful login or registration saves the returned
 * token before the screen closes.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiTJRXX;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

//绑定手机号
public class ActivityBDSJH extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_tjr)
    EditText etTjr;
    @BindView(R.id.ll_tjrxx)
    LinearLayout llTjrxx;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_zcxy)
    TextView tvZcxy;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.rl_tjrsjh)
    RelativeLayout rlTjrsjh;
    @BindView(R.id.tv_tjrnc)
    TextView tvTjrnc;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * Account details parsed from the "data" extra in onCreate. commit() and login() read four
     * fields from it, so the extra has to be present and parse as a JSON object before either
     * runs.
     */
    JSONObject object;
    /**
     * Cleared when the referrer lookup gets anything other than popup_to_login. Set again when the
     * referrer is found or its length moves off 11. While it is false, the registration path stops
     * with a toast.
     */
    boolean flog = true;
    /**
     * Starts true and is kept in step with the agreement checkbox by the listener in onCreate, so
     * only an unchecked box blocks submit.
     */
    boolean isCb = true;
    /**
     * Written only by the checkPhone reply for the main phone field. True selects login and false
     * selects registration, so it reflects the most recent reply.
     */
    boolean isPhone = false;
    /**
     * Agreement data from registerProtocol. It stays null until that request answers, so tapping
     * the agreement link earlier does nothing.
     */
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdsjh);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
        Log.d("sffsfsfsfsf", "onCreate: ActivityBDSJH");
        object = JSON.parseObject(getIntent().getStringExtra("data"));
        // Fetched at start-up so the agreement link already has its url and title when tapped.
        registerProtocol();
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCb = b;
            }
        });
        etSjh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an entry of exactly 11 characters triggers a lookup, and each edit that
                // leaves the text at 11 sends a new request. Other lengths hide the referrer-info
                // panel but leave isPhone at whatever the last reply set.
                if (s.length() == 11) {
                    OkHttpUtils
                            .post()
                            .url(Cofig.url("account/checkPhone"))
                            .addParams("phone", s.toString())
                            .build()
                            .execute(new MyCallBack3(mContext, true, true) {
                                @Override
                                protected void myResponse(BaseBean bean, int id) {
                                    // A known number means login, so the referrer row is hidden.
                                    // Any other command means a new account, so the referrer row
                                    // is shown.
                                    if ("popup_to_login".equals(bean.getCmd())) {
                                        isPhone = true;
                                        rlTjrsjh.setVisibility(View.GONE);
                                    } else {
                                        isPhone = false;
                                        rlTjrsjh.setVisibility(View.VISIBLE);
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
        etTjr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same length rule for the referrer field. Any other length hides the panel and
                // lets flog pass again; the submit check rejects a non-empty referrer that isn't
                // 11 characters.
                if (s.length() == 11) {
                    OkHttpUtils
                            .post()
                            .url(Cofig.url("account/checkPhone"))
                            .addParams("phone", s.toString())
                            .build()
                            .execute(new MyCallBack3(mContext, true, true) {
                                @Override
                                protected void myResponse(BaseBean bean, int id) {
                                    if ("popup_to_login".equals(bean.getCmd())) {
                                        // A known referrer's data carries a name and a photo path.
                                        // The path is relative and is joined to the CDN base
                                        // before Glide loads it.
                                        ApiTJRXX apiTJRXX = JSON.parseObject(bean.getData(), ApiTJRXX.class);
                                        llTjrxx.setVisibility(View.VISIBLE);
                                        tvTjrnc.setText(apiTJRXX.getName());
                                        DataUtils.MyGlide(mContext, ivPhoto, Cofig.cdn() + apiTJRXX.getPhoto(), 2);
                                        flog = true;
                                    } else {
                                        // Shows the server message and sets flog false, so
                                        // registration is refused until the referrer field
                                        // changes.
                                        RxToast.success(bean.getMsg());
                                        flog = false;
                                    }
                                }

                                @Override
                                public void myError(Call call, Exception e, int id) {

                                }
                            });
                } else {
                    llTjrxx.setVisibility(View.GONE);
                    flog = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Runs 60 000 ms with ticks every 1 000 ms. The label uses integer division, so 42 500 ms left
     * shows "42 s". It is cancelled in onDestroy so no tick touches the view after the screen is
     * gone.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick disables the button and clears ishqyzm, so taps during the countdown are
            // ignored twice over.
            ishqyzm = false;
            tvYzm.setText(millisUntilFinished / 1000 + " s");
            tvYzm.setEnabled(false);
            tvYzm.setTextColor(Color.parseColor("#000000"));
            tvYzm.setBackgroundResource(R.drawable.yuanjiao_hui2);
        }

        @Override
        public void onFinish() {
            // Restores the blue, enabled button and lets getyzm run again.
            ishqyzm = true;
            tvYzm.setEnabled(true);
            tvYzm.setText("重新获取验证码");
            tvYzm.setTextColor(Color.parseColor("#ffffff"));
            tvYzm.setBackgroundResource(R.drawable.yuanjiao_blue);
        }
    };

    /**
     * True when a code may be requested. It starts true and is false while the countdown runs.
     */
    boolean ishqyzm = true;

    @OnClick({R.id.tv_yzm, R.id.tv_zcxy, R.id.tv_zc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // getyzm sends whatever is in the phone field and does not check its length
                // itself.
                if (ishqyzm) {
                    getyzm();
                }
                break;
            case R.id.tv_zcxy:
                // Needs both the protocol data and a non-empty url. The url is relative, so the
                // CDN base is put in front before the web view opens it.
                if (jsonObject != null && !RxDataTool.isEmpty(jsonObject.getString("url"))) {
                    DataUtils.web(mContext, Cofig.cdn() + jsonObject.getString("url"), jsonObject.getString("title"));
                }
                break;
            case R.id.tv_zc:
                // The last checkPhone reply picks the path. Login needs the phone, the code and
                // the agreement. Registration also needs flog and a well-formed referrer.
                if (isPhone) {
                    if (RxDataTool.isEmpty(etSjh.getText().toString())) {
                        RxToast.success("手机号不能为空");
                    } else if (RxDataTool.isEmpty(etYzm.getText().toString())) {
                        RxToast.success("验证码不能为空");
                    } else if (!isCb) {
                        RxToast.success("请勾选注册协议");
                    } else {//调登录
                        login();
                    }
                } else {
                    if (RxDataTool.isEmpty(etSjh.getText().toString())) {
                        RxToast.success("手机号不能为空");
                    } else if (RxDataTool.isEmpty(etYzm.getText().toString())) {
                        RxToast.success("验证码不能为空");
                    } else if (!flog) {
                        RxToast.success("推荐人不存在");
                    } else if (!isCb) {
                        RxToast.success("请勾选注册协议");
                    } else {
                        // An empty referrer is allowed, but a non-empty one must be exactly 11
                        // characters. For example, 10 digits is refused here even though flog is
                        // true.
                        if (etTjr.getText().toString().length() != 11 && !RxDataTool.isEmpty(etTjr.getText().toString())) {
                            RxToast.success("请填写正确手机号");
                        } else {
                            commit();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        cdTimer.cancel();
        super.onDestroy();
    }

    private void registerProtocol() {
        OkHttpUtils
                .get()
                .url(Cofig.url("account/registerProtocol"))
                .addParams("type", "6")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // Keeps the whole data object; the agreement link reads its url and title
                        // later.
                        jsonObject = JSON.parseObject(bean.getData());
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * Registers with the phone, the code, the referrer (empty is allowed) and the four fields from
     * the intent data. On success the token from the reply data is saved under Cofig.TOKEN,
     * MainActivity is opened and this screen closes. On failure the server message is shown.
     */
    private void commit() {
        OkHttpUtils
                .post()
                .url(Cofig.url("account/register"))
                .addParams("phone", etSjh.getText().toString())
                .addParams("phone_code", etYzm.getText().toString())
                .addParams("referrer_phone", etTjr.getText().toString())
                .addParams("wechat_openid", object.getString("wechat_openid"))
                .addParams("headimgurl", object.getString("headimgurl"))
                .addParams("nickname", object.getString("nickname"))
                .addParams("unionid", object.getString("unionid"))
                .build()
                .execute(new MyCallBack3(mContext, true, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        if (bean.isSuccess()) {
                            JSONObject object = JSON.parseObject(bean.getData());
                            PreferencesManager.getInstance().putString(Cofig.TOKEN, object.getString("token"));
                            startActivity(new Intent(mContext, MainActivity.class));
                            finish();
                        } else {
                            RxToast.success(bean.getMsg());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Sends the same fields as commit() minus the referrer, to account/login. On success it saves
     * the token, and only if a MainActivity instance exists does it finish that instance and start
     * a new one. This screen closes either way.
     */
    private void login() {
        OkHttpUtils
                .post()
                .url(Cofig.url("account/login"))
                .addParams("phone", etSjh.getText().toString())
                .addParams("phone_code", etYzm.getText().toString())
                .addParams("wechat_openid", object.getString("wechat_openid"))
                .addParams("headimgurl", object.getString("headimgurl"))
                .addParams("nickname", object.getString("nickname"))
                .addParams("unionid", object.getString("unionid"))
                .build()
                .execute(new MyCallBack3(mContext, true, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        if (bean.isSuccess()) {
                            JSONObject object = JSON.parseObject(bean.getData());
                            PreferencesManager.getInstance().putString(Cofig.TOKEN, object.getString("token"));
                            if (MainActivity.instance != null) {
                                MainActivity.instance.finish();
                                startActivity(new Intent(mContext, MainActivity.class));
                            }
                            finish();
                        } else {
                            RxToast.success(bean.getMsg());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Asks the server to send a code to the number in the phone field, with verify_type 8. The
     * countdown starts only on a success reply; otherwise the server message is shown.
     */
    private void getyzm() {
        //获取验证码 8
        OkHttpUtils
                .post()
                .url(Cofig.url("account/applyPhoneCode"))
                .addParams("phone", etSjh.getText().toString())
                .addParams("verify_type", "8")
                .build()
                .execute(new MyCallBack3(mContext, true, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        Logger.json(bean.getData());
                        if (bean.isSuccess()) {
                            if (bean.isSuccess()) {
                                cdTimer.start();
                            }

                        } else {
                            RxToast.success(bean.getMsg());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }
}
