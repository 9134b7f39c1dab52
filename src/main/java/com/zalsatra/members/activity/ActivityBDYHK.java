/*
 * Bank-card form that loads the bank list into a bottom picker dialog, checks the holder name, ID
 * number, card number with its repeat and the chosen bank, then submits them. The card_index extra
 * picks the endpoint: an empty or missing value sends submitBankCard, and anything else sends
 * updateBankCard. Both requests carry the token and device from MovieUtils, and the submit reply
 * handler closes the screen.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ListDialogDX;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 绑定银行卡
 */
public class ActivityBDYHK extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_khm)
    EditText etKhm;
    @BindView(R.id.et_sfzh)
    EditText etSfzh;
    @BindView(R.id.et_yhkh)
    EditText etYhkh;
    @BindView(R.id.et_qryhkh)
    EditText etQryhkh;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    String type;
    /**
     * Overwritten in onCreate by the intent extra, which may be absent. RxDataTool.isEmpty treats
     * both null and "" as a new card.
     */
    String card_index = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bzyhk);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        card_index = getIntent().getStringExtra("card_index");
        yhlb();
    }

    @OnClick({R.id.tv_bd, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bd:
                // The checks run in order and stop at the first failure, so at most one toast
                // appears. The card number must equal its repeat exactly; a trailing space in one
                // of them is enough to fail.
                if (RxDataTool.isEmpty(etKhm.getText().toString())) {
                    RxToast.info("开户名不能为空");
                } else if (RxDataTool.isEmpty(etSfzh.getText().toString())) {
                    RxToast.info("身份证号不能为空");
                } else if (RxDataTool.isEmpty(etYhkh.getText().toString())) {
                    RxToast.info("银行卡号不能为空");
                } else if (RxDataTool.isEmpty(etQryhkh.getText().toString())) {
                    RxToast.info("请再次确认你的卡号");
                } else if (RxDataTool.isEmpty(tvType.getText().toString())) {
                    RxToast.info("请选择开户行");
                } else if (!etYhkh.getText().toString().equals(etQryhkh.getText().toString())) {
                    RxToast.info("两次银行卡号不一致");
                } else {
                    if (RxDataTool.isEmpty(card_index)) {//空的说明是新增的
                        getsub("submitBankCard");
                    } else {
                        getsub("updateBankCard");
                    }
                }
                break;
            case R.id.tv_type:
                // The dialog exists only after the bank list has loaded, so a tap before that does
                // nothing.
                if (listDialog != null) {
                    listDialog.show();
                }
                break;
        }
    }

    /**
     * Built in yhlb's reply and null until then.
     */
    ListDialogDX listDialog;

    /**
     * Expects an array of objects with a text field. Their texts fill the picker in order, and the
     * first one is written into tvType, so the bank check passes even if the picker is never
     * opened.
     */
    private void yhlb() {
        OkHttpUtils.post()
                .url(Cofig.url("getBankList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        JSONArray array = JSON.parseArray(bean.getData());
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            list.add(object.getString("text"));
                        }
                        tvType.setText(array.getJSONObject(0).getString("text"));
                        listDialog = new ListDialogDX(mContext, 1.0f, Gravity.BOTTOM, list);
                        // The chosen text goes into tvType, so getsub sends the bank name, not a
                        // list index.
                        listDialog.setOnAddressPickerSure(new ListDialogDX.OnAddressPickerSureListener() {
                            @Override
                            public void onSureClick(String address) {
                                tvType.setText(address);
                                listDialog.cancel();
                            }
                        });
                        listDialog.setFullScreenWidth();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * url is an endpoint name resolved through Cofig.url. The form fields are sent as card_holder,
     * card_number, user_number and card_bank.
     */
    private void getsub(String url) {
        OkHttpUtils.post()
                .url(Cofig.url(url))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("card_holder", etKhm.getText().toString())
                .addParams("card_number", etYhkh.getText().toString())
                .addParams("user_number", etSfzh.getText().toString())
                .addParams("card_bank", tvType.getText().toString())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // The screen closes without reading anything from the bean.
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

}
