/*
 * Result screen for two flows, chosen by the "type" extra. With "zr", the title, message and
 * button are relabelled for a transfer-in, and any other value keeps the layout's text. The
 * tv_next button then either closes the screen or opens a goods detail screen built from values in
 * PreferencesManager.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.PreferencesManager;
import com.vondear.rxui.view.RxTitle;

/**
 * @description 页面描述:转入成功页面
 */
public class ActivityResult extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Overwritten in onCreate with the extra, which may be null.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        type = getIntent().getStringExtra("type");
        // Calling equals on the literal means a missing extra simply takes the default path.
        if ("zr".equals(type)) {
            rxTitle.setTitle("转入成功");
            tvContent.setText("转入成功");
            tvNext.setText("查看详情");
        }
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // With "zr" the screen just closes; otherwise ActivityXXDPSPXQ opens first, on the new
        // dish ActivitySPFB stored and the merchant's shop (SJXX).
        if ("zr".equals(type)) {
            finish();
        } else {
            Intent intent = new Intent(mContext, ActivityXXDPSPXQ.class);
            // Both values are read from preferences when the button is clicked, not when the
            // screen opens.
            intent.putExtra("goods_id", PreferencesManager.getInstance().getString("dishes_id"));
            intent.putExtra("merinfo", PreferencesManager.getInstance().getString(Cofig.SJXX));
            startActivity(intent);
            finish();
        }
    }
}
