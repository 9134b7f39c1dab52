/*
 * Shows one goods item, passed as JSON in the launching intent, and offers rows that open
 * `ActivitySQTH` for refund or exchange. Each row is visible only when its flag extra is "1". A
 * static `instance` points at the live screen from `onCreate` until its own `onDestroy`.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.vondear.rxui.view.RxTitle;

public class ActivitySQSH extends ActivityBase {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no screen of this kind is
     * alive.
     */
    public static ActivitySQSH instance;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rl_thhh)
    RelativeLayout rlgoods;
    @BindView(R.id.rl_hh)
    RelativeLayout rlexchange;
    String json;
    String order_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqsh);
        instance = this;
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);

        json = getIntent().getStringExtra("json");
        // The "json" extra must be present and valid, since its fields are read without null
        // checks.
        JSONObject data = JSON.parseObject(json);
        // The cost is formatted by DataUtils.mprice and prefixed with the yuan sign.
        tvMoney.setText("￥" + DataUtils.mprice(data.getString("goods_cost")));
        tvGg.setText(data.getString("goods_norms"));
        tvNumber.setText("X" + data.getString("goods_count"));
        tvTitle.setText(data.getString("goods_name"));
        // goods_icon is a path relative to Cofig.CDN.
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + data.getString("goods_icon"), 0);
        order_index = getIntent().getStringExtra("order_index");

        String refund_button = getIntent().getStringExtra("refund_button");
        String barter_button = getIntent().getStringExtra("barter_button");
        //1展示，0不展示
        Log.d("dddddfff", "onCreate: " + refund_button + "||" + barter_button);

        // Both flag extras must be present, because equals is called on them directly. "1" shows
        // the row, and any other value hides it.
        if (refund_button.equals("1")) {
            rlgoods.setVisibility(View.VISIBLE);
        } else {
            rlgoods.setVisibility(View.GONE);
        }
        if (barter_button.equals("1")) {
            rlexchange.setVisibility(View.VISIBLE);
        } else {
            rlexchange.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so destroying an older screen does not null out a
        // newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_thhh, R.id.rl_hh})
    public void onViewClicked(View view) {
        // Sends type 0 for the exchange row (rl_hh) and 1 for the refund row (rl_thhh). Both carry
        // the same json and order_index.
        Intent i = new Intent(mContext, ActivitySQTH.class);
        switch (view.getId()) {
            case R.id.rl_hh:
                i.putExtra("type", 0);
                i.putExtra("json", json);
                i.putExtra("order_index", order_index);
                break;
            case R.id.rl_thhh:

                i.putExtra("type", 1);
                i.putExtra("json", json);
                i.putExtra("order_index", order_index);
                break;
        }
        startActivity(i);
    }
}
