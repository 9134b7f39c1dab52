/*
 * Confirms a submitted withdrawal and shows the customer-service phone number, read from the
 * "JSON" entry cached in PreferencesManager. The back icon, tv_3 and the system back button all go
 * through main. main opens the balance screen ActivityWDYE and finishes this one, so going back
 * never returns to the withdrawal form.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiJSON;
import com.zalsatra.members.tools.PreferencesManager;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;

public class ActivityTXCG extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_dui)
    ImageView ivDui;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txcg);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Registered after setLeftFinish so that the left icon runs main.
        rxTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main();
            }
        });
        String s = PreferencesManager.getInstance().getString("JSON");
        Logger.d(s);
        // With no cached JSON, the hotline text keeps its layout default.
        if (!RxDataTool.isEmpty(s)){
            ApiJSON apiJSON = JSON.parseObject(s, ApiJSON.class);
            tvKf.setText("客服热线："+apiJSON.getService_phone());
        }
    }

    @OnClick(R.id.tv_3)
    public void onViewClicked() {
        main();
    }

    private void main() {
        startActivity(new Intent(mContext, ActivityWDYE.class));
        finish();
    }

    /**
     * Replaces the default back behaviour, sending the user to ActivityWDYE instead.
     */
    @Override
    public void onBackPressed() {
        main();
    }
}
