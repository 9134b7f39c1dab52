/*
 * Creates or updates one delivery staff member from a name and a phone number. onCreate reads
 * distribution_id from the Intent and, when it is present, fills the fields with the passed name
 * and phone; the next button then calls edit when an id exists and add otherwise. After either
 * request succeeds, any open ActivityPSYLB is finished and started anew so its list reloads, and
 * this screen closes.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityPSYSZ extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psysz);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Replaces the field's default with the extra; the list's add button passes no extras,
        // while a row tap passes the id with name and phone.
        distribution_id = getIntent().getStringExtra("distribution_id");
        if (!RxDataTool.isEmpty(distribution_id)) {
            tvName.setText(getIntent().getStringExtra("name"));
            tvPhone.setText(getIntent().getStringExtra("phone"));
        }

    }


    String distribution_id = "";

    /**
     * Clicks on the name and phone views match no case, so only the next button acts.
     */
    @OnClick({R.id.tv_next, R.id.tv_name, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Checks run in order: empty name, then empty phone, and only then does the id
                // pick add or edit.
                if (RxDataTool.isEmpty(tvName.getText().toString())) {
                    RxToast.info("请输入姓名");
                } else if (RxDataTool.isEmpty(tvPhone.getText().toString())) {
                    RxToast.info("请输入手机号");

                } else if (RxDataTool.isEmpty(distribution_id)) {
                    add();
                } else {
                    edit();
                }
                break;
        }
    }

    /**
     * 添加配送员
     */
    public void add() {
        // merchant_id from the stored merchant info ties the new staff member to this merchant.
        OkHttpUtils
                .post()
                .url(Cofig.url("addDistribution"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("name", tvName.getText().toString())
                .addParams("phone", tvPhone.getText().toString())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {

                        // The list loads only in its onCreate, so it is finished and a new one
                        // started to show the change; with no list open, only this screen closes.
                        if (ActivityPSYLB.instance != null) {
                            ActivityPSYLB.instance.finish();
                            startActivity(new Intent(mContext, ActivityPSYLB.class));
                        }
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }
                });
    }

    public void edit() {
        // Sends type "0" to editDistribution, the endpoint ActivityPSYLB.delete calls with type
        // "1".
        OkHttpUtils
                .post()
                .url(Cofig.url("editDistribution"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("distribution_id", distribution_id)
                .addParams("type", "0")
                .addParams("name", tvName.getText().toString())
                .addParams("phone", tvPhone.getText().toString())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {

                        // Same refresh as in add: restart the list screen, then close this one.
                        if (ActivityPSYLB.instance != null) {
                            ActivityPSYLB.instance.finish();
                            startActivity(new Intent(mContext, ActivityPSYLB.class));
                        }
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }
                });
    }
}
