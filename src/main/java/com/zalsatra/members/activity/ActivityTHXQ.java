/*
 * Shows one after-sale refund order and lets the user act on it. onCreate reads
 * service_order_index and mall_goods_index from the intent. If service_order_index is not empty,
 * initdata posts refundOrderInfo and stores the parsed result in data. refreshAuditView then fills
 * in the goods fields, appends a three-node progress row for the current step, and picks which
 * detail panel to show. Taps on rl_xz load a courier list into list and listid for a picker. Taps
 * on tv_tj either reopen the application screen (step 2) or check the courier form and submit it
 * through tijiao (step 3). Every step-dependent path reads data, so it must have loaded first.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiHHTJ;
import com.zalsatra.members.bean.ApiTHXQ;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.AuditProgressView;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityTHXQ extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rl_xz)
    RelativeLayout rlXz;
    /**
     * Null until the refundOrderInfo response arrives; refreshAuditView, the show methods, tijiao
     * and the tv_tj branch all read it.
     */
    ApiTHXQ data;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_bh)
    TextView tvBh;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_audit_content)
    LinearLayout llAuditContent;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_tkje)
    TextView tvTkje;
    @BindView(R.id.tv_tksj)
    TextView tvTksj;
    @BindView(R.id.tv_kdgs)
    TextView tvKdgs;
    @BindView(R.id.tv_kddh)
    TextView tvKddh;
    @BindView(R.id.tv_sqsj)
    TextView tvSqsj;
    @BindView(R.id.rl_tkje)
    RelativeLayout rlTkje;
    @BindView(R.id.rl_tksj)
    RelativeLayout rlTksj;
    @BindView(R.id.tv_sm)
    TextView tvSm;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sjh)
    TextView tvSjh;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_kd)
    TextView tvKd;
    @BindView(R.id.et_dh)
    EditText etDh;
    @BindView(R.id.rl_tj)
    RelativeLayout rlTj;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.rl_jj)
    RelativeLayout rlJj;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.rl_hx)
    RelativeLayout rlHx;
    @BindView(R.id.tv_tjsj)
    TextView tvTjsj;
    @BindView(R.id.tv_js)
    TextView tvJs;
    /**
     * Read from the intent and used only as order_goods_index in the step-2 reapply JSON; a
     * missing extra concatenated with "" becomes the text "null".
     */
    String mall_goods_index;
    @BindView(R.id.tv_sf)
    TextView tvSf;
    /**
     * Parallel to listid: entry i here is a courier's display text and entry i of listid is its
     * value, so the two lists must always be filled and cleared together.
     */
    List<String> list = new ArrayList<>();
    List<String> listid = new ArrayList<>();
    /**
     * Key for refundOrderInfo and setExpress, and passed on to ActivityZCSQSH when reapplying.
     */
    String service_order_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thxq);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        service_order_index = getIntent().getStringExtra("service_order_index");
        mall_goods_index = getIntent().getStringExtra("mall_goods_index");
        // With a missing or empty index no request is made, and the screen keeps the layout's
        // default content.
        if (!RxDataTool.isEmpty(service_order_index)) {
            initdata();
        }
    }

    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("refundOrderInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("service_order_index", service_order_index)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int resId) {
                        Log.e("TAG++++++++++++", "myResponse: data==" + baseBean.toString());
                        data = JSON.parseObject(baseBean.getData(), ApiTHXQ.class);
                        // refreshAuditView appends nodes to llAuditContent without clearing it, so
                        // it is meant to run once per screen load.
                        refreshAuditView();
                    }

                    @Override
                    public void myError(Call call, Exception e, int resId) {

                    }
                });
    }

    private void refreshAuditView() {
        List<ApiTHXQ.StepArrBean> stepArr = data.getStepArr();
        // Step is treated as 1-based: step 3 shows the step name at index 2 of stepArr.
        tvState.setText(stepArr.get(data.getStep() - 1).getStepName());
        //填充基础数据
        tvTitle.setText(data.getRefund_goods_name());
        tvGg.setText(data.getRefund_goods_norms());
        tvBh.setText("售后编号：" + data.getRefund_order());
        tvNumber.setText("X" + data.getRefund_goods_count());
        tvMoney.setText("￥" + DataUtils.mprice(data.getRefund_goods_cost()));
        tvJs.setText("共" + data.getRefund_goods_count() + "件商品 实付：");
        // total_price is concatenated with "" so it can be passed to mprice as a string.
        tvSf.setText("￥" + DataUtils.mprice(data.getTotal_price() + ""));
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + data.getRefund_goods_icon(), 1, false);
        // Each handled step appends three nodes: the first, "审核中", is passed as the first step and
        // the third, "退款成功", as the last step. The flags are, in order: step count (always 3),
        // current complete, next complete, first, last. Step values other than 1 to 4 add no nodes
        // and no panel.
        switch (data.getStep()) {
            // Step 1: only the first node is marked current-complete, so progress stops at the
            // first node.
            case 1:
                llAuditContent.addView(createView(3, true, false, true, false, "审核中"));
                llAuditContent.addView(createView(3, false, false, false, false, "审核通过"));
                llAuditContent.addView(createView(3, false, false, false, true, "退款成功"));
                break;
            // Step 2 (refused): the submit button is relabelled for reapplying, the refusal reason
            // is shown, and the state text turns red. The middle node is built with createView2 so
            // it can carry the turn-down flag.
            case 2:
                rlTj.setVisibility(View.VISIBLE);
                rlJj.setVisibility(View.VISIBLE);
                tvTj.setText("重新申请");
                tvJj.setText("拒绝原因："+data.getRefund_refuse_reason());
                // Eight-digit #AARRGGBB form; the leading ff makes the colour fully opaque.
                tvState.setTextColor(Color.parseColor("#ffD60D0D"));
                llAuditContent.addView(createView(3, true, true, true, false, "审核中"));
                llAuditContent.addView(createView2(3, true, true, false, false, false, "审核拒绝"));
                llAuditContent.addView(createView(3, false, false, false, true, "退款成功"));

                break;
            // Step 3: the first two nodes are complete. An empty express name selects the
            // return-address panel, which also shows rl_tj so a courier can be submitted;
            // otherwise the recorded courier details are shown.
            case 3:
                llAuditContent.addView(createView(3, true, true, true, false, "审核中"));
                llAuditContent.addView(createView(3, true, false, false, false, "审核通过"));
                llAuditContent.addView(createView(3, false, false, false, true, "退款成功"));
                if (RxDataTool.isEmpty(data.getExpress_name())){
                    showReturnAddress();
                }else {
                    showExpressDetails();
                }
                break;
            // Step 4: all three nodes are marked complete, and the refund panel replaces the
            // address form.
            case 4:
                llAuditContent.addView(createView(3, true, true, true, false, "审核中"));
                llAuditContent.addView(createView(3, true, true, false, false, "审核通过"));
                llAuditContent.addView(createView(3, true, true, false, true, "退款成功"));
                showRefundDetails();
                break;
        }

    }

    /**
     * Builds one progress node from the flags; every call in this class passes a step count of 3.
     */
    public AuditProgressView createView(int mStepCount, boolean mIsCurrentComplete,
                                        boolean mIsNextComplete,  boolean mIsFirstStep, boolean mIsLastStep, String mText) {
        AuditProgressView auditProgressView = new AuditProgressView(this);
        auditProgressView.setStepCount(mStepCount);
        auditProgressView.setIsCurrentComplete(mIsCurrentComplete);
        auditProgressView.setIsNextComplete(mIsNextComplete);
        auditProgressView.setIsFirstStep(mIsFirstStep);
        auditProgressView.setIsLastStep(mIsLastStep);
        auditProgressView.setText(mText);
        return auditProgressView;
    }
    /**
     * Same as createView, plus the turn-down flag; used only for the middle node at step 2.
     */
    public AuditProgressView createView2(int mStepCount, boolean isTrunDown,boolean mIsCurrentComplete,
                                        boolean mIsNextComplete,  boolean mIsFirstStep, boolean mIsLastStep, String mText) {
        AuditProgressView auditProgressView = new AuditProgressView(this);
        auditProgressView.setStepCount(mStepCount);
        auditProgressView.setmIsTrunDown(isTrunDown);
        auditProgressView.setIsCurrentComplete(mIsCurrentComplete);
        auditProgressView.setIsNextComplete(mIsNextComplete);
        auditProgressView.setIsFirstStep(mIsFirstStep);
        auditProgressView.setIsLastStep(mIsLastStep);
        auditProgressView.setText(mText);
        return auditProgressView;
    }

    /**
     * Refund panel for step 4: the amount shown is total_price, the refund time comes from
     * payment_time, and the courier, check time and refund time come from data. It shows the
     * refund rows and tvSm, and hides the address form ll in favour of ll2.
     */
    private void showRefundDetails() {
        tvTkje.setText("￥" + DataUtils.mprice(data.getTotal_price() + ""));
        tvTksj.setText(DateUtils.timedate(data.getPayment_time()));
        tvKdgs.setText(data.getExpress_name());
        tvKddh.setText(data.getExpress_number());
        tvTjsj.setText(DateUtils.timedate(data.getCheck_time()));
        tvSqsj.setText(DateUtils.timedate(data.getRefund_time()));
        rlTkje.setVisibility(View.VISIBLE);
        rlTksj.setVisibility(View.VISIBLE);
        tvSm.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        ll2.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout as showExpressDetails, but the courier and number come from the picker text and
     * the typed field instead of from data.
     */
    private void showExpressForm() {
        tvKdgs.setText(tvKd.getText().toString());
        tvKddh.setText(etDh.getText().toString());
        tvTjsj.setText(DateUtils.timedate(data.getCheck_time()));
        tvSqsj.setText(DateUtils.timedate(data.getRefund_time()));
        rlTkje.setVisibility(View.GONE);
        rlTksj.setVisibility(View.GONE);
        tvSm.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        ll2.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the saved courier, number and times in ll2 with the refund rows hidden; used at step 3
     * once an express name exists.
     */
    private void showExpressDetails() {
        tvKdgs.setText(data.getExpress_name());
        tvKddh.setText(data.getExpress_number());
        tvTjsj.setText(DateUtils.timedate(data.getCheck_time()));
        tvSqsj.setText(DateUtils.timedate(data.getRefund_time()));
        rlTkje.setVisibility(View.GONE);
        rlTksj.setVisibility(View.GONE);
        tvSm.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        ll2.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the return contact, phone and address from data, then shows the address form ll and
     * the submit row rl_tj. ll2 is left as it is.
     */
    private void showReturnAddress() {
        ApiTHXQ.ReturnAddressBean returnAddressBean = data.getReturn_address();
        tvName.setText(returnAddressBean.getContact());
        tvSjh.setText(returnAddressBean.getTel());
        tvDz.setText(returnAddressBean.getAddress());
        ll.setVisibility(View.VISIBLE);
        rlTj.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.rl_xz, R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tap requests the list again and refills list and listid from the response.
            case R.id.rl_xz:
                OkHttpUtils
                        .post()
                        .url(Cofig.url("expressList"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean baseBean, int resId) {
                                // Both lists are cleared before refilling, so entries keep
                                // matching by index and repeated taps do not build up duplicates.
                                JSONArray array = JSON.parseArray(baseBean.getData());
                                list.clear();
                                listid.clear();
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    list.add(jsonObject.getString("text"));
                                    listid.add(jsonObject.getString("value"));
                                }
                                // tijiao later maps tvKd's text back through list, so the picked
                                // text has to equal a list entry exactly.
                                DataUtils.myDialogList(mContext, tvKd, list);
                            }

                            @Override
                            public void myError(Call call, Exception e, int resId) {

                            }
                        });
                break;
            case R.id.tv_tj:
                // Only steps 2 and 3 act on this tap; any other step does nothing.
                int step = data.getStep();
                switch (step) {
                    case 2:
                        // Rebuilds the original goods line, with the express, after-sale and sku
                        // fields left empty, and hands it to ActivityZCSQSH with flog set to 1.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("express_name", "");
                        jsonObject.put("express_number", "");
                        jsonObject.put("goods_after_sale", "");
                        jsonObject.put("order_goods_index", mall_goods_index+"");
                        jsonObject.put("sku_index", "");
                        jsonObject.put("order_index", data.getOrder_index() + "");
                        jsonObject.put("goods_cost", data.getRefund_goods_cost());
                        jsonObject.put("goods_count", data.getRefund_goods_count());
                        jsonObject.put("goods_icon", data.getRefund_goods_icon());
                        jsonObject.put("goods_name", data.getRefund_goods_name());
                        jsonObject.put("goods_norms", data.getRefund_goods_norms());
                        jsonObject.put("goods_price", data.getRefund_goods_price());
                        Intent intent = new Intent(mContext, ActivityZCSQSH.class);
                        intent.putExtra("json", jsonObject.toString());
                        intent.putExtra("service_order_index", service_order_index);
                        Log.e("TAG", "onViewClicked: ++++" + jsonObject.getString("order_goods_index"));
                        intent.putExtra("flog", 1);
                        startActivity(intent);

                        break;
                    case 3:
                        // Both the picked courier and the tracking number must be non-empty; each
                        // failure shows the same toast.
                        if (RxDataTool.isEmpty(tvKd.getText().toString())) {
                            RxToast.info("内容不能为空");
                        } else if (RxDataTool.isEmpty(etDh.getText().toString())) {
                            RxToast.info("内容不能为空");
                        } else {
                            tijiao();
                        }

                        break;
                }
                break;
        }
    }

    /**
     * Looks up the courier value by scanning list for the picked text. Example: list ["A","B"] and
     * listid ["1","2"] with "B" picked gives id "2". If the text appears more than once, the last
     * match wins. If there is no match, for example because the list was never loaded, id stays ""
     * and is sent as express_com.
     */
    private void tijiao() {
        String id = "";
        for (int i = 0; i < list.size(); i++) {
            if (tvKd.getText().toString().equals(list.get(i))) {
                id = listid.get(i);
            }
        }
        Logger.d(service_order_index);
        Logger.d(id);
        Logger.d(etDh.getText().toString());
        // Sends the courier value, the typed number and the order index to setExpress, with type
        // fixed at "1".
        OkHttpUtils
                .post()
                .url(Cofig.url("setExpress"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", "1")
                .addParams("express_com", id)
                .addParams("express_num", etDh.getText().toString())
                .addParams("service_order_index", service_order_index)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int resId) {
                        // Shows the courier and times returned by the server, then hides the
                        // address form and the submit row rl_tj, so the form cannot be sent again
                        // from this screen.
                        ApiHHTJ apiHHTJ = JSON.parseObject(baseBean.getData(), ApiHHTJ.class);
                        tvKdgs.setText(apiHHTJ.getExpress_company());
                        tvKddh.setText(apiHHTJ.getExpress_number());
                        tvTjsj.setText(DateUtils.timedate( apiHHTJ.getSubmit_time()+""));
                        tvSqsj.setText(DateUtils.timedate(apiHHTJ.getApply_time()));
                        rlTkje.setVisibility(View.GONE);
                        rlTksj.setVisibility(View.GONE);
                        tvSm.setVisibility(View.GONE);
                        ll2.setVisibility(View.VISIBLE);
                        ll2.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);
                        rlTj.setVisibility(View.GONE);
                    }

                    @Override
                    public void myError(Call call, Exception e, int resId) {

                    }
                });
    }
}
