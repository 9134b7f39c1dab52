/*
 * Shows one exchange after-sale order. onCreate reads the order index from the intent, and
 * initdata fetches the order from the barterOrderInfo endpoint. ui then fills in the goods summary
 * and builds a five-node progress bar from the order's step. For each step, ui also picks a detail
 * block: the return address with the waybill form (buju1), or the shipping details already on
 * record (shhh). The click handlers all read the same shared data field, so they depend on that
 * fetch having succeeded. The courier picker fills two parallel lists, which tijiao uses to turn
 * the chosen courier name into its id before posting the waybill; qrsh confirms receipt and
 * redraws the bar as finished.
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
import com.zalsatra.members.bean.ApiHHXQ;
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

public class ActivityHHXQ extends ActivityBase {


    @BindView(R.id.tv_state)
    TextView tvState;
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
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.tv_sf)
    TextView tvSf;


    @BindView(R.id.tv_kdgs)
    TextView tvKdgs;
    @BindView(R.id.tv_kddh)
    TextView tvKddh;

    @BindView(R.id.tv_tjsj)
    TextView tvTjsj;
    @BindView(R.id.tv_sqsj)
    TextView tvSqsj;
    @BindView(R.id.tv_tkje)
    TextView tvTkje;
    @BindView(R.id.tv_tksj)
    TextView tvTksj;
    @BindView(R.id.tv_sm)
    TextView tvSm;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sjh)
    TextView tvSjh;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_ckwl)
    TextView tvCkwl;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_qrsh)
    TextView tvQrsh;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.tv_kd)
    TextView tvKd;
    @BindView(R.id.rl_xz)
    RelativeLayout rlXz;
    @BindView(R.id.et_dh)
    EditText etDh;
    @BindView(R.id.ll_audit_content)
    LinearLayout llAuditContent;
    @BindView(R.id.rl_tj)
    RelativeLayout rlTj;
    @BindView(R.id.rl_tkje)
    RelativeLayout rlTkje;
    @BindView(R.id.rl_tksj)
    RelativeLayout rlTksj;
    @BindView(R.id.rl_jj)
    RelativeLayout rlJj;
    @BindView(R.id.rl_hx)
    RelativeLayout rlHx;


    /**
     * Order index passed in by the caller. It keys both the detail request and the waybill
     * submission; when it is empty, nothing is fetched.
     */
    String service_order_index;
    /**
     * Goods index from the intent. It is only forwarded, as order_goods_index, when the user
     * reapplies after a refusal.
     */
    String mall_goods_index;
    /**
     * Order details parsed from the last successful fetch. It is null until then, and ui, the
     * layout helpers and the click handlers all read it.
     */
    ApiHHXQ data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thxq);
        ButterKnife.bind(this);

        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("换货详情");
        // Refund amount, refund time and the note start hidden; buju3 is the method here that
        // makes them visible again.
        rlTksj.setVisibility(View.GONE);
        rlTkje.setVisibility(View.GONE);
        rlTksj.setVisibility(View.GONE);
        tvSm.setVisibility(View.GONE);

        service_order_index = getIntent().getStringExtra("service_order_index");
        mall_goods_index = getIntent().getStringExtra("mall_goods_index");
        // Without an order index no request is sent, so the screen keeps its layout defaults and
        // no progress nodes are added.
        if (!RxDataTool.isEmpty(service_order_index)) {
            initdata();
        }

    }


    private void initdata() {
        // Posts the session token, device id and order index; the response's data string is parsed
        // into ApiHHXQ and then rendered.
        OkHttpUtils
                .post()
                .url(Cofig.url("barterOrderInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("service_order_index", service_order_index)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        // data has to be assigned before ui runs, because ui and every later click
                        // read from it.
                        data = JSON.parseObject(bean.getData(), ApiHHXQ.class);
                        ui();
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });
    }

    private void ui() {
        List<ApiHHXQ.StepArrBean> stepArr = data.getStepArr();
        // step is 1-based while stepArr is 0-based, so for step 3 the state text is
        // stepArr.get(2)'s step name.
        tvState.setText(stepArr.get(data.getStep() - 1).getStepName());
        tvTitle.setText(data.getBarter_goods_name());
        tvGg.setText(data.getBarter_goods_norms());
        tvBh.setText("售后编号：" + data.getBarter_order());
        tvNumber.setText("X" + data.getBarter_goods_count());
        tvMoney.setText("￥" + DataUtils.mprice(data.getBarter_goods_cost()));
        tvJs.setText("共" + data.getBarter_goods_count() + "件商品 实付：");
        // total_price is turned into a string by concatenation before DataUtils.mprice formats it.
        tvSf.setText("￥" + DataUtils.mprice(data.getTotal_price() + ""));
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + data.getBarter_goods_icon(), 1, false);
        // Each case adds five nodes. A node with isCurrentComplete and isNextComplete both true is
        // a finished stage, one with only isCurrentComplete true is the stage reached, and
        // all-false nodes are still pending. For step 4 that gives two finished nodes, with the
        // third (receiving) as current. A step outside 1 to 6 matches no case and adds no nodes.
        switch (data.getStep()) {
            case 1:
                llAuditContent.addView(createView(5, true, false, true, false, "审核中"));
                llAuditContent.addView(createView(5, false, false, false, false, "审核通过"));
                llAuditContent.addView(createView(5, false, false, false, false, "收货"));
                llAuditContent.addView(createView(5, false, false, false, false, "换新"));
                llAuditContent.addView(createView(5, false, false, false, true, "完成"));
                break;
            case 2:
                // A refused application: the submit row is relabelled for reapplying, the refusal
                // reason is shown, the state text turns red, and the second node is drawn in the
                // refused style through createView2.
                rlTj.setVisibility(View.VISIBLE);
                rlJj.setVisibility(View.VISIBLE);
                tvTj.setText("重新申请");
                tvJj.setText("拒绝原因：" + data.getBarter_refuse_reason());
                tvState.setTextColor(Color.parseColor("#ffD60D0D"));
                llAuditContent.addView(createView(5, true, true, true, false, "审核中"));
                llAuditContent.addView(createView2(5, true, true, false, false, false, "审核拒绝"));
                llAuditContent.addView(createView(5, false, false, false, false, "收货"));
                llAuditContent.addView(createView(5, false, false, false, false, "换新"));
                llAuditContent.addView(createView(5, false, false, false, true, "完成"));
                break;
            case 3:
                // No courier name on record means the waybill has not been sent, so the return
                // address and the form are shown; otherwise the recorded shipping details are.
                if (RxDataTool.isEmpty(data.getExpress_name())) {
                    buju1();
                } else {
                    shhh();
                }
                llAuditContent.addView(createView(5, true, true, true, false, "审核中"));
                llAuditContent.addView(createView(5, true, false, false, false, "审核通过"));
                llAuditContent.addView(createView(5, false, false, false, false, "收货"));
                llAuditContent.addView(createView(5, false, false, false, false, "换新"));
                llAuditContent.addView(createView(5, false, false, false, true, "完成"));
                break;
            case 5:
                shhh();
                // Step 5 is the only case that shows rlHx; a successful qrsh hides it again.
                rlHx.setVisibility(View.VISIBLE);
                llAuditContent.addView(createView(5, true, true, true, false, "审核中"));
                llAuditContent.addView(createView(5, true, true, false, false, "审核通过"));
                llAuditContent.addView(createView(5, true, true, false, false, "收货"));
                llAuditContent.addView(createView(5, true, false, false, false, "换新"));
                llAuditContent.addView(createView(5, false, false, false, true, "完成"));
                break;
            case 4:
                shhh();
                llAuditContent.addView(createView(5, true, true, true, false, "审核中"));
                llAuditContent.addView(createView(5, true, true, false, false, "审核通过"));
                llAuditContent.addView(createView(5, true, false, false, false, "收货"));
                llAuditContent.addView(createView(5, false, false, false, false, "换新"));
                llAuditContent.addView(createView(5, false, false, false, true, "完成"));
                break;
            case 6:
                llAuditContent.addView(createView(5, true, true, true, false, "审核中"));
                llAuditContent.addView(createView(5, true, true, false, false, "审核通过"));
                llAuditContent.addView(createView(5, true, true, false, false, "收货"));
                llAuditContent.addView(createView(5, true, true, false, false, "换新"));
                llAuditContent.addView(createView(5, true, true, false, true, "完成"));
                shhh();
                break;
        }

    }

    /**
     * 创建审核进度节点
     */
    public AuditProgressView createView(int count, boolean isCurrentComplete, boolean isNextComplete, boolean isFirst, boolean isEnd, String text) {
        // Builds one node of the bar. count is the total number of nodes, and every caller here
        // passes 5 to match the five nodes it adds.
        AuditProgressView auditProgressView = new AuditProgressView(this);
        //审核步骤
        auditProgressView.setStepCount(count);
        //当前的状态是否已经完成
        auditProgressView.setIsCurrentComplete(isCurrentComplete);
        //后一个状态是否完成
        auditProgressView.setIsNextComplete(isNextComplete);
        //是否为第一步
        auditProgressView.setIsFirstStep(isFirst);
        //是否为最后一步
        auditProgressView.setIsLastStep(isEnd);
        //设置描述
        auditProgressView.setText(text);
        return auditProgressView;
    }

    /**
     * 审核未通过 已拒绝
     */
    public AuditProgressView createView2(int count, boolean Isup, boolean isCurrentComplete, boolean isNextComplete, boolean isFirst, boolean isEnd, String text) {
        // Same as createView with one extra setting, setmIsTrunDown(Isup). ui passes true here for
        // the refused review node at step 2.
        AuditProgressView auditProgressView = new AuditProgressView(this);
        //审核步骤
        auditProgressView.setStepCount(count);
        //是否显示为拒绝状态
        auditProgressView.setmIsTrunDown(Isup);
        //当前的状态是否已经完成
        auditProgressView.setIsCurrentComplete(isCurrentComplete);
        //后一个状态是否完成
        auditProgressView.setIsNextComplete(isNextComplete);
        //是否为第一步
        auditProgressView.setIsFirstStep(isFirst);
        //是否为最后一步
        auditProgressView.setIsLastStep(isEnd);
        //设置描述
        auditProgressView.setText(text);
        return auditProgressView;
    }


    /**
     * Refund layout: shows the total price as the refund amount together with the refund time and
     * note rows, and swaps the address block ll for the detail block ll2.
     */
    private void buju3() {
        tvTkje.setText("￥" + data.getTotal_price());
        rlTkje.setVisibility(View.VISIBLE);
        rlTksj.setVisibility(View.VISIBLE);
        tvSm.setVisibility(View.VISIBLE);

        ll.setVisibility(View.GONE);
        ll2.setVisibility(View.VISIBLE);
    }

    private void buju2() {

        // Takes the courier and number from what the user picked in tvKd and typed in etDh rather
        // than from the server; only the two times come from the fetched order.
        tvKdgs.setText(tvKd.getText().toString());
        tvKddh.setText(etDh.getText().toString());
        tvTjsj.setText(DateUtils.timedate(data.getCheck_time()));
        tvSqsj.setText(DateUtils.timedate(data.getBarter_time()));

        rlTkje.setVisibility(View.GONE);
        rlTksj.setVisibility(View.GONE);
        tvSm.setVisibility(View.GONE);

        ll2.setVisibility(View.VISIBLE);

    }

    //已发货详情
    private void shhh() {
        // Fills the shipping details from the fetched order. ui calls this for step 3 when a
        // courier is on record, and always for steps 4 to 6.
        tvKdgs.setText(data.getExpress_name());
        tvKddh.setText(data.getExpress_number());
        tvTjsj.setText(DateUtils.timedate(data.getCheck_time()));
        tvSqsj.setText(DateUtils.timedate(data.getBarter_time()));

        rlTkje.setVisibility(View.GONE);
        rlTksj.setVisibility(View.GONE);
        tvSm.setVisibility(View.GONE);

        ll2.setVisibility(View.VISIBLE);
    }

    private void buju1() {
        // Reads the order's return address object and shows its contact, phone and address in the
        // ll block.
        ApiHHXQ.ReturnAddressBean return_address = data.getReturn_address();
        tvName.setText(return_address.getContact());
        tvSjh.setText(return_address.getTel());
        Log.d("dddddd", "buju1: " + return_address.getAddress());
        tvDz.setText(return_address.getAddress());

        ll.setVisibility(View.VISIBLE);
        // Also shows rlTj; tijiao hides it once the server accepts the waybill.
        rlTj.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_xz, R.id.tv_ckwl, R.id.tv_qrsh, R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_xz:
                // Each tap requests the courier list again and refills list and listid. Names
                // and ids are added in pairs so their indexes stay aligned, which tijiao relies
                // on.
                OkHttpUtils
                        .post()
                        .url(Cofig.url("expressList"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean bean, int code) {
                                // Each element is read for its text, the shown name, and its
                                // value, the id sent later.
                                JSONArray jsonArray = JSON.parseArray(bean.getData());
                                list.clear();
                                listid.clear();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    list.add(jsonObject.getString("text"));
                                    listid.add(jsonObject.getString("value"));
                                }
                                // The picker gets the names and tvKd; tijiao later matches tvKd's
                                // text against list.
                                DataUtils.myDialogList(mContext, tvKd, list);
                            }

                            @Override
                            public void myError(Call call, Exception e, int code) {

                            }
                        });

                break;
            case R.id.tv_ckwl:
                // Opens the tracking screen with the courier name, waybill number and order index
                // on record.
                Intent intent = new Intent(mContext, ActivityCKWL2.class);
                intent.putExtra("kdgs", data.getExpress_name());
                intent.putExtra("kddh", data.getExpress_number());
                intent.putExtra("order_index", data.getOrder_index());
                startActivity(intent);
                break;
            case R.id.tv_qrsh:
                qrsh();
                break;

            case R.id.tv_tj:
                // tv_tj serves two steps: at step 2 it reapplies, at step 3 it submits the
                // waybill, and at other steps the tap does nothing.
                switch (data.getStep()) {
                    //重新申请
                    case 2:
                        // Rebuilds the goods payload for the application screen from the fetched
                        // order. The shipping, after-sale and sku fields go blank, and both order
                        // indexes are turned into strings.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("express_name", "");
                        jsonObject.put("express_number","");
                        jsonObject.put("goods_after_sale","");
                        jsonObject.put("order_goods_index", mall_goods_index+"");
                        jsonObject.put("sku_index","");
                        jsonObject.put("order_index", data.getOrder_index()+"");
                        jsonObject.put("goods_cost", data.getBarter_goods_cost());
                        jsonObject.put("goods_count", data.getBarter_goods_count());
                        jsonObject.put("goods_icon", data.getBarter_goods_icon());
                        jsonObject.put("goods_name", data.getBarter_goods_name());
                        jsonObject.put("goods_norms", data.getBarter_goods_norms());
                        jsonObject.put("goods_price", data.getBarter_goods_price());
                        Intent intent2 = new Intent(mContext, ActivityZCSQSH.class);
                        intent2.putExtra("json", jsonObject.toString());
                        // The current service_order_index and flog 2 go along with the payload to
                        // ActivityZCSQSH.
                        intent2.putExtra("service_order_index", service_order_index);

                        Log.e("TAG", "onViewClicked: ++++" + jsonObject.getString("order_goods_index"));
                        intent2.putExtra("flog", 2);
                        startActivity(intent2);
                        break;
                    case 3:
                        // Both the courier and the waybill number must be non-empty. A missing one
                        // shows the same toast, and nothing is sent.
                        if (RxDataTool.isEmpty(tvKd.getText().toString())) {
                            RxToast.info("内容不能为空");
                        }else if (RxDataTool.isEmpty(etDh.getText().toString())){
                            RxToast.info("内容不能为空");
                        }else {
                            tijiao();
                        }
                        break;

                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Confirms receipt for data's service_order_index; the screen changes only on a successful
     * response.
     */
    private void qrsh() {

        OkHttpUtils
                .post()
                .url(Cofig.url("confirmBarterOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("service_order_index", data.getService_order_index())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {

                        rlHx.setVisibility(View.GONE);
                        // Clearing first keeps the bar at five nodes; otherwise the new nodes
                        // would be added after the five from ui, giving ten.
                        llAuditContent.removeAllViews();
                        // All five nodes finished, the same layout ui draws for step 6.
                        llAuditContent.addView(createView(5, true, true, true, false, "审核中"));
                        llAuditContent.addView(createView(5, true, true, false, false, "审核通过"));
                        llAuditContent.addView(createView(5, true, true, false, false, "收货"));
                        llAuditContent.addView(createView(5, true, true, false, false, "换新"));
                        llAuditContent.addView(createView(5, true, true, false, true, "完成"));

                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });

    }

    /**
     * Courier names and their ids at matching positions, refilled by each courier-list response.
     */
    List<String> list = new ArrayList<>();
    List<String> listid = new ArrayList<>();

    /**
     * Posts the waybill with type 2 for this order, after mapping the shown courier name to its
     * id.
     */
    private void tijiao() {
        String id="";

        // Linear scan of the names: a later duplicate overrides an earlier one, and with no match
        // id stays empty. Example: list [A, B] and listid [1, 2], with tvKd showing B, sends
        // express_com 2.
        for (int i =0;i<list.size();i++){
            if (tvKd.getText().toString().equals(list.get(i))){
                id=listid.get(i);
            }
        }
        Logger.d(service_order_index);
        Logger.d(id);
        Logger.d(etDh.getText().toString());
        OkHttpUtils
                .post()
                .url(Cofig.url("setExpress"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", "2")
                .addParams("express_com", id)

                .addParams("express_num", etDh.getText().toString())
                .addParams("service_order_index", service_order_index)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {

                        // The response is parsed into ApiHHTJ; its company, number and submit and
                        // apply times replace the shown shipping details.
                        ApiHHTJ apiHHTJ = JSON.parseObject(bean.getData(), ApiHHTJ.class);

                        tvKdgs.setText(apiHHTJ.getExpress_company());
                        tvKddh.setText(apiHHTJ.getExpress_number());
                        tvTjsj.setText(DateUtils.timedate(apiHHTJ.getSubmit_time()+""));
                        tvSqsj.setText(DateUtils.timedate(apiHHTJ.getApply_time()));

                        rlTkje.setVisibility(View.GONE);
                        rlTksj.setVisibility(View.GONE);
                        tvSm.setVisibility(View.GONE);

                        ll2.setVisibility(View.VISIBLE);
                        ll2.setVisibility(View.VISIBLE);
                        // Hiding the address block and the submit row removes the form once the
                        // server has accepted the waybill.
                        ll.setVisibility(View.GONE);
                        rlTj.setVisibility(View.GONE);

                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });

    }
}
