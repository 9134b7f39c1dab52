/*
 * Collects user feedback and posts it to the server's "feedback" endpoint. A radio-group listener
 * keeps the selected category in the type field. The submit click checks that the main text is
 * non-empty and only then calls sub. sub sends the token, device, category, text, email and other
 * contact, and shows the server's message in a toast when the response arrives.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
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

//意见反馈
public class ActivityYJFK extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_qt)
    EditText etQt;
    @BindView(R.id.sub)
    Button sub;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Category sent with the feedback; it stays "咨询" until the radio selection changes.
     */
    String type = "咨询";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjfk);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        StatusBarUtil.setTranslucent(mContext, 0);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than the three buttons leave type unchanged, and so does a
                // cleared selection (checkedId -1).
                switch (checkedId) {
                    case R.id.rb1:
                        type = "咨询";
                        break;
                    case R.id.rb2:
                        type = "建议";
                        break;
                    case R.id.rb3:
                        type = "其他";
                        break;
                }
            }
        });
    }


    @OnClick(R.id.sub)
    public void onViewClicked() {
        // Only the main opinion field is required; email and the other contact field may be blank
        // and are then sent as empty strings.
        if (RxDataTool.isEmpty(etInput.getText().toString())) {
            RxToast.success("请填写您的意见");
        } else {
            sub();
        }
    }

    private void sub() {

        // All field values and the category are read when the request is built, so the request
        // carries whatever is on screen at the moment the button is pressed.
        OkHttpUtils
                .post()
                .url(Cofig.url("feedback"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("feedback_type", type)
                .addParams("feedback_content", etInput.getText().toString())
                .addParams("feedback_email", etEmail.getText().toString())
                .addParams("feedback_contact", etQt.getText().toString())
                .build().execute(new MyCallBack3(mContext, false, true) {
            // Shows the msg from the parsed response body; the form fields are not cleared here.
            @Override
            protected void myResponse(BaseBean baseBean, int id) {
                RxToast.success(baseBean.getMsg());

            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }
}
