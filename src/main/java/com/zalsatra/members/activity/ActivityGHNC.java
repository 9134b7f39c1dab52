/*
 * Lets the user submit a new nickname. The submit button checks that the input is not empty, then
 * posts it as "name" with the token and device id to personal/setMyInfo. On a response, it toasts
 * the server message and closes the screen.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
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
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityGHNC extends ActivityBase {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghnc);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
    }


    @OnClick(R.id.tv_sub)
    public void onViewClicked() {
        // The text is read again inside submitNickname, so the value sent is whatever is in the
        // field when the request is built.
        if (!RxDataTool.isEmpty(etInput.getText().toString())) {
            submitNickname();

        } else {
            RxToast.info("请输入你的新昵称");

        }
    }

    private void submitNickname() {
        OkHttpUtils.post()
                .url(Cofig.url("personal/setMyInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("name", etInput.getText().toString())
                .build()
                .execute(new MyCallBack3(this, true, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int i) {
                        // Any response passed to myResponse shows its msg and closes the screen;
                        // this handler does not read isSuccess.
                        RxToast.success(baseBean.getMsg());
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

}
