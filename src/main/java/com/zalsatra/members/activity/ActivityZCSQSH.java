/*
 * Screen for applying again for after-sales service on an ordered item. It shows the item from a
 * JSON string passed in the intent and offers one of two options, chosen by the flog extra. Each
 * option opens ActivitySQTH with a type flag and the item JSON. data() posts a
 * reCreateServiceOrder request with the stored service order index and shows the server message on
 * success.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityZCSQSH extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_hh)
    RelativeLayout rlHh;
    @BindView(R.id.rl_thhh)
    RelativeLayout rlThhh;
    /**
     * Taken from the intent with a default of 1. A value of 1 hides rl_hh, leaving rl_thhh; any
     * other value hides rl_thhh, leaving rl_hh.
     */
    int flog;
    private JSONObject jsonObject;
    String service_order_index;
    String order_index;
    String json;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqsh);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("再次申请售后");
        json = getIntent().getStringExtra("json");
        // The item fields below all come from this object: goods_cost, goods_norms, goods_count,
        // goods_name, goods_icon and order_index.
        jsonObject = JSON.parseObject(json);
        tvMoney.setText("￥" + DataUtils.mprice(jsonObject.getString("goods_cost")));
        tvGg.setText(jsonObject.getString("goods_norms"));
        tvNumber.setText("X"+jsonObject.getString("goods_count"));
        tvTitle.setText(jsonObject.getString("goods_name"));
        // The image URL is built by prefixing the JSON's goods_icon with Cofig.CDN.
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + jsonObject.getString("goods_icon"), 0);
        // The service order index comes from its own intent extra, while order_index is read from
        // the item JSON.
        service_order_index = getIntent().getStringExtra("service_order_index");
        order_index = jsonObject.getString("order_index");
        flog=getIntent().getIntExtra("flog",1);
        if (flog==1){
            rlHh.setVisibility(View.GONE);
        }else {
            rlThhh.setVisibility(View.GONE);

        }

        Logger.json(json);
    }



    /**
     * rl_thhh sends type 1 and rl_hh sends type 0. Both send the parsed object re-serialized with
     * toString rather than the original string.
     */
    @OnClick({R.id.rl_thhh, R.id.rl_hh})
    public void onViewClicked(View view) {
        Intent intent=new Intent(mContext,ActivitySQTH.class);
        switch (view.getId()) {
            case R.id.rl_thhh:
                intent.putExtra("type",1);
                intent.putExtra("json",jsonObject.toString());
                break;
            case R.id.rl_hh:
                intent.putExtra("type",0);
                intent.putExtra("json",jsonObject.toString());
                break;
        }
        startActivity(intent);

    }
    /**
     * Posts the token, device, stored service_order_index and srtype as service_type. Success
     * shows the server's message as a toast, and errors are ignored.
     */
    private void data(String srtype) {
        OkHttpUtils.post().url(Cofig.url("reCreateServiceOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("service_order_index", service_order_index)
                .addParams("service_type", srtype)
                .build().execute(new MyCallBack3(mContext, false, true) {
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
