/*
 * Shows a result screen that routes the user onward: one button opens `ActivityDDLB` for the order
 * received in the launching intent, and another returns to `MainActivity` tab 0. The title arrow
 * and the system back key both return to `MainActivity` with tab 4 instead of only closing this
 * screen.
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
import com.vondear.rxui.view.RxTitle;

public class ActivitySPZFCG extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    private String order_index;
    @BindView(R.id.iv_dui)
    ImageView ivDui;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spzfcg);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Read under the key "orderindex" and forwarded under "order_index". The two keys differ.
        order_index = getIntent().getStringExtra("orderindex");

        // Set after setLeftFinish, so it replaces that listener and navigates to MainActivity
        // rather than simply finishing.
        rxTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, MainActivity.class);
                i.putExtra("main", 4);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Each branch finishes this screen after starting the next one, so it is not left on the back
     * stack.
     */
    @OnClick({R.id.tv_3, R.id.tv_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_3:
                Intent i = new Intent(mContext, ActivityDDLB.class);
                i.putExtra("order_index",order_index);
                i.putExtra("sss",1);
                startActivity(i);
                finish();
                break;
            case R.id.tv_4:
                Intent i1 = new Intent(mContext, MainActivity.class);
                i1.putExtra("main", 0);
                startActivity(i1);
                finish();
                break;
        }
    }

    /**
     * Back does the same thing as the title arrow.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(mContext, MainActivity.class);
        i.putExtra("main", 4);
        startActivity(i);
        finish();
    }
}
