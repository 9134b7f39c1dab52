/*
 * Shows a result screen built from a JSON string passed in the "data" extra. The price and message
 * views are filled from that JSON. The title back icon, the system back key and the home text all
 * go through main(). The other text opens the order list screen, with a type read from the same
 * JSON.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxActivityTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;

public class ActivityXXSJSPZFCG extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    /**
     * Parsed in onCreate and read again when the order-list text is clicked, so it must stay set
     * for the whole life of the screen.
     */
    JSONObject jsonObject;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ms)
    TextView tvMs;
    @BindView(R.id.tv_ckdd)
    TextView tvCkdd;
    @BindView(R.id.tv_home)
    TextView tvHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxsjspzfcg);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main();
            }
        });
        // The extra is parsed once. When the result is empty, the two text views keep their layout
        // text.
        jsonObject = JSON.parseObject(getIntent().getStringExtra("data"));
        if (!RxDataTool.isEmpty(jsonObject)) {
            tvPrice.setText("￥" + DataUtils.mprice(jsonObject.getString("order_total_price")));
            tvMs.setText(jsonObject.getString("ms"));
        }
    }

    private void main() {
        // Acts only when a MainActivity instance exists: that instance is finished and a new one
        // is started with the "main" extra set to 4. When no instance exists, nothing happens and
        // this screen stays open.
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("main", 4);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        main();
    }

    @OnClick({R.id.tv_home, R.id.tv_ckdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                main();
                break;
            case R.id.tv_ckdd:
                // Other activities are closed before the order list opens. The "type" extra is
                // added only when the JSON is non-empty, and it is converted from the string field
                // "type" into an Integer.
                RxActivityTool.finishAllActivityMain();
                Intent intent = new Intent(mContext, ActivityXXDPDDLB.class);
                if (!RxDataTool.isEmpty(jsonObject)) {
                    intent.putExtra("type", Integer.valueOf(jsonObject.getString("type")));
                }
                startActivity(intent);
                break;
        }
    }
}
