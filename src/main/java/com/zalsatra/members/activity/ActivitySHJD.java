/*
 * Shows the review progress of an application from the intent extras "status", "type",
 * "submit_time", "audit_time" and a refusal reason. Status 0 shows only the submit date. Any other
 * number shows the audit date and the reason, with a "type" of "0" picking refuse_reason and
 * anything else picking merchant_refuse. The resubmit button and main both use the same "type"
 * test to choose between two flows.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.zalsatra.members.tools.DateUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;

/**
 * 审核进度
 */
public class ActivitySHJD extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_audit)
    TextView tvAudit;
    @BindView(R.id.tv_shjg)
    TextView tvShjg;
    @BindView(R.id.ll_shz)
    FrameLayout llShz;
    @BindView(R.id.tv_jjyy)
    TextView tvJjyy;
    @BindView(R.id.ll_shjj)
    FrameLayout llShjj;
    @BindView(R.id.tv_cxtj)
    TextView tvCxtj;
    /**
     * Compared only with "0"; null or any other value takes the second branch everywhere.
     */
    String type = "";
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shjd);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // The title's back icon and the system back key both go through main, not a plain finish.
        rxTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main();
            }
        });
        String statues = getIntent().getStringExtra("status");
        type = getIntent().getStringExtra("type");
        // A missing or empty status leaves every view as the layout defines it.
        if (!RxDataTool.isEmpty(statues)) {
            status = Integer.parseInt(statues);
            if (status == 0) {
                tvSubmit.setText(DateUtils.timedate(getIntent().getStringExtra("submit_time")));//提交审核日期
                llShz.setVisibility(View.GONE);
            } else {
                tvSubmit.setText(DateUtils.timedate(getIntent().getStringExtra("submit_time")));//提交审核日期
                tvAudit.setText(DateUtils.timedate(getIntent().getStringExtra("audit_time")));//审核日期
                llShz.setVisibility(View.VISIBLE);
                llShjj.setVisibility(View.VISIBLE);
                if ("0".equals(type)) {
                    tvJjyy.setText(getIntent().getStringExtra("refuse_reason"));
                } else {
                    tvJjyy.setText(getIntent().getStringExtra("merchant_refuse"));
                }
            }
        }

    }

    @OnClick(R.id.tv_cxtj)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cxtj:
                if ("0".equals(type)) {
                    startActivity(new Intent(mContext, ActivitySQDL.class));
                } else {
                    startActivity(new Intent(mContext, ActivitySJRZ.class));
                }
                break;
        }
    }

    /**
     * Finishes the running instance of the parent screen, opens a fresh one, then closes this
     * screen. If that static instance is null, nothing happens and this screen stays open on back.
     */
    private void main() {
        if ("0".equals(type)) {
            if (ActivitySJZX.instance != null) {
                ActivitySJZX.instance.finish();
                startActivity(new Intent(mContext, ActivitySJZX.class));
                finish();
            }
        } else {
            if (ActivityLJRZ.instance != null) {
                ActivityLJRZ.instance.finish();
                startActivity(new Intent(mContext, ActivityLJRZ.class));
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        main();
    }
}
