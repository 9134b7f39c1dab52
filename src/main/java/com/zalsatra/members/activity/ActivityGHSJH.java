/*
 * Changes the account's phone number in two steps. The code button checks the phone field and
 * requests an SMS code from account/applyPhoneCode. Once a response arrives, it starts a 60-second
 * countdown that keeps the button disabled. The submit button checks the phone and code fields,
 * then posts them with the token to changePhone and closes the screen on a response. The timer is
 * cancelled in onDestroy so it stops updating the views.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.RegexUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityGHSJH extends ActivityBase {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    /**
     * Runs for 60000 ms with a 1000 ms tick. Each tick shows the whole seconds left; for example,
     * 45300 ms remaining gives "45 s".
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时间
            tvYzm.setText(((millisUntilFinished) / 1000) + " s");
            // Disabling on every tick keeps the code button off for the whole countdown; onFinish
            // is what turns it back on.
            tvYzm.setEnabled(false);
        }
        @Override
        public void onFinish() {
            tvYzm.setEnabled(true);
            tvYzm.setText("重新获取验证码");
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghsjh);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no further onTick or onFinish calls reach tvYzm
        // after the activity is gone.
        cdTimer.cancel();
        super.onDestroy();
    }

    private void getyzm() {
        OkHttpUtils.post()
                .url(Cofig.url("account/applyPhoneCode"))
                .addParams("phone", etPhone.getText().toString())
                .addParams("verify_type", "4")
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        // The countdown starts only once a response arrives. A failed request
                        // leaves the button enabled so the user can ask again.
                        cdTimer.start();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });

    }

    @OnClick({R.id.tv_yzm, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // The phone is checked in two steps: first for empty, then against
                // RegexUtils.isMobileExact. A request goes out only if both checks pass.
                if (RxDataTool.isEmpty(etPhone.getText().toString())) {
                    RxToast.success("请输入您的手机号");
                } else {
                    if (RegexUtils.isMobileExact(etPhone.getText().toString())) {
                        getyzm();
                    } else {
                        RxToast.success("手机号输入有误");

                    }

                }

                break;
            case R.id.tv_sub:
                // The checks run in order: empty phone, empty code, then phone format. The code's
                // content is not checked here, and the first failing check decides the toast.
                if (RxDataTool.isEmpty(etPhone.getText().toString())) {
                    RxToast.success("手机号不能为空");
                } else if (RxDataTool.isEmpty(etYzm.getText().toString())) {
                    RxToast.success("验证码不能为空");
                } else {
                    if (RegexUtils.isMobileExact(etPhone.getText().toString())) {
                        submitPhoneChange();
                    } else {
                        RxToast.success("手机号输入有误");

                    }
                }
                break;
            default:
                break;
        }
    }

    private void submitPhoneChange() {
        OkHttpUtils.post()
                .url(Cofig.url("changePhone"))
                .addParams("token", MovieUtils.gettk())
                .addParams("phone", etPhone.getText().toString())
                .addParams("phone_code", etYzm.getText().toString())
                .build()
                .execute(new MyCallBack3(this, true, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        // As with the nickname screen, any response passed to myResponse toasts
                        // its msg and finishes; the handler does not read isSuccess.
                        RxToast.success(baseBean.getMsg());
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });

    }


}
