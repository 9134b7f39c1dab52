/*
 * Edits the first-order discount amount for the merchant held in DataUtils.SJXX. onCreate binds
 * views and sends a query through initdata("0"), whose reply stores activity_id and shows the
 * amount. The title's right text asks for confirmation and then saves with initdata("1"). The
 * EditText and the plus and minus buttons share the int num, which a TextWatcher keeps in step,
 * and the save sends whatever text the field holds. The switch posts to switchFirstYouHui on each
 * toggle with the activity_id from the query, which is still empty if that reply has not come
 * back.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 首单优惠
 */
public class ActivitySDYH extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_number)
    EditText tvNumber;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    /**
     * Empty until the query reply fills it. Both firstYouHui and switchFirstYouHui send it, so a
     * save or toggle made before that reply carries an empty id.
     */
    String activity_id = "";
    /**
     * Whole-yuan counter shared by the text field and the buttons. Each setText on the field goes
     * through the watcher, which parses the same value back into it.
     */
    int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdyh);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button saves: it closes the dialog, then posts with
                // merchant_type "1". The reply handler answers that with a toast of the server
                // message and does not reload the field.
                DataUtils.myDialog(mContext, "首单优惠活动", "是否确认保存修改？", "取消", "确认", new DataUtils.MyOnClickListener() {
                    @Override
                    public void SureClick(SureDialog dialog) {
                        dialog.cancel();
                        initdata("1");
                    }

                    @Override
                    public void CancelClick(SureDialog dialog) {
                        dialog.cancel();
                    }
                });
            }
        });
        tvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field puts the counter back, so the field is never left empty. That
                // setText fires this method again with a non-empty value that parses to the same
                // num. Example: num is 12, the user deletes both digits, and the field shows 12
                // again.
                if (RxDataTool.isEmpty(s.toString())) {
                    tvNumber.setText(num + "");
                } else {
                    // Typed text becomes the counter, so the plus and minus buttons continue from
                    // it. A number too large for an int writes num back, as clearing does.
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        tvNumber.setText(num + "");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each toggle posts at once, without the save dialog. Nothing in this file sets the switch
        // from the query reply.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //0开启，1关闭
                    switchFirstYouHui("0");
                } else {
                    switchFirstYouHui("1");
                }
            }
        });
        // Query mode: the reply supplies activity_id, which the later save and the switch both
        // need.
        initdata("0");
    }
//0为下单否进入界面查询，1为点击保存修改
    private void initdata(String merchant_type) {
        // first_cash is sent on every call, including the query. The field text goes through
        // DataUtils.mul100 on the way out, and the reply comes back in fen.
        OkHttpUtils.post()
                .url(Cofig.url("firstYouHui"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("merchant_type", merchant_type)
                .addParams("first_cash", DataUtils.mul100(tvNumber.getText().toString()))
                .addParams("activity_id", activity_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // Only the query's reply is parsed; for a save, data is ignored and just
                        // the message is shown.
                        if ("0".equals(merchant_type)) {
                            JSONObject jsonObject = JSON.parseObject(bean.getData());
                            activity_id = jsonObject.getString("activity_id");
                            // The amount comes in fen and is shown as whole yuan, as the watcher
                            // parses it as int. setText has already updated num through the
                            // watcher.
                            tvNumber.setText(jsonObject.getIntValue("first_cash") / 100 + "");
                            num = jsonObject.getIntValue("first_cash") / 100;
                        } else {
                            RxToast.info(bean.getMsg());
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    private void switchFirstYouHui(String merchantType) {
        OkHttpUtils.post()
                .url(Cofig.url("switchFirstYouHui"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_type", merchantType)
                .addParams("activity_id", activity_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        RxToast.info(bean.getMsg());
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Plus raises num with no upper bound. Minus acts only while num is above 0, so at 0 it
     * changes nothing. Example: starting from 1, minus then minus gives 0 and then stays at 0.
     */
    @OnClick({R.id.tv_jia, R.id.tv_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jia:
                num++;
                tvNumber.setText(num + "");
                break;
            case R.id.tv_jian:
                if (num > 0) {
                    num--;
                    tvNumber.setText(num + "");

                }
                break;
        }
    }
}
