/*
 * Confirms a completed recharge by showing the score extra formatted through DataUtils.mprice. The
 * title's back icon, the tv_kf text and the system back button all call main, which opens
 * ActivityMyScore and closes this screen.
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

import com.zalsatra.members.R;
import com.zalsatra.members.tools.DataUtils;
import com.vondear.rxui.view.RxTitle;

public class ActivityRechargeSuccess extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_dui)
    ImageView ivDui;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_kf)
    TextView tvKf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_sccuess);
        ButterKnife.bind(this);
        String score = getIntent().getStringExtra("score");
        tv2.setText("获得积分：" + DataUtils.mprice(score));
        rxTitle.setLeftFinish(mContext);
        // The icon's click listener is set to main, so the back icon also leads to the score
        // screen.
        rxTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main();
            }
        });
    }

    @OnClick(R.id.tv_kf)
    public void onViewClicked() {
        main();

    }

    private void main() {
        startActivity(new Intent(mContext, ActivityMyScore.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so pressing back always goes through main instead of simply
        // closing.
        main();
    }
}
