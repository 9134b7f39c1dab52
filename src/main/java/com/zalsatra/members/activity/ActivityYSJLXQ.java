/*
 * Shows the details of one revenue record. onCreate reads order_index from the intent and calls
 * initdata, which posts it with the token and device to "revenueRecordInfo". The data JSON object
 * in the response fills six text views. The amount is formatted by DataUtils.mprice and shown
 * twice, and the time is formatted by DateUtils.timedate.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityYSJLXQ extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_money)    //收款金额
    TextView tvMoney;
    @BindView(R.id.tv_dqzt)     //当前状态
    TextView tvDqzt;
    @BindView(R.id.tv_sksj)     //收款时间
    TextView tvSksj;
    @BindView(R.id.tv_skje)     //收款金额
    TextView tvSkje;
    @BindView(R.id.tv_jysm)     //交易说明
    TextView tvJysm;
    @BindView(R.id.tv_jydh)     //交易单号
    TextView tvJydh;

    String order_index="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysjlxq);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // The "" default is overwritten here by the extra, which is null when the launcher didn't
        // supply one.
        order_index=getIntent().getStringExtra("order_index");
        initdata();
    }

    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("revenueRecordInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", order_index)
                .build()
                .execute(new MyCallBack3(mContext,false,true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // Mapping: amount goes to tvMoney and tvSkje, status and msg are shown as
                        // raw strings, and order_id fills tvJydh. getString returns null for an
                        // absent key.
                        JSONObject jsonObject= JSON.parseObject(bean.getData());
                        tvMoney.setText(DataUtils.mprice(jsonObject.getString("amount")));
                        tvDqzt.setText(jsonObject.getString("status"));
                        tvSksj.setText(DateUtils.timedate(jsonObject.getString("time")));
                        tvSkje.setText(DataUtils.mprice(jsonObject.getString("amount")));
                        tvJysm.setText(jsonObject.getString("msg"));
                        tvJydh.setText(jsonObject.getString("order_id"));
                    }

                    // On failure the views keep the layout's text, and there is no retry path on
                    // this screen.
                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });

    }
}
