/*
 * Parses the "data" extra as JSON into ApiPSJL and writes its fields into the text views. The add
 * time is converted with DateUtils.timedate first, and the loss_pic string is split into a list
 * for the image adapter.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.IMGAdapter;
import com.zalsatra.members.bean.ApiPSJL;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.vondear.rxui.view.RxTitle;

/**
 * Detail screen of the loss record ActivityBSJL hands on as "data" (ApiPSJL), with its pictures
 * in a horizontal image list.
 */
public class ActivityJLXQ extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_spmc)
    TextView tvSpmc;
    @BindView(R.id.tv_spgg)
    TextView tvSpgg;
    @BindView(R.id.tv_spyy)
    TextView tvSpyy;
    @BindView(R.id.tv_bssj)
    TextView tvBssj;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_tjsj)
    TextView tvTjsj;
    @BindView(R.id.tv_bssl)
    TextView tvBssl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    IMGAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jlxq);
        ButterKnife.bind(this);

        // The images scroll side by side in the recycler view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the images scroll side by side.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new IMGAdapter();
        recyclerView.setAdapter(mAdapter);
        // The "data" extra must hold a JSON object that can be mapped to ApiPSJL; the lines below
        // read it at once.
        ApiPSJL data = JSON.parseObject(getIntent().getStringExtra("data"), ApiPSJL.class);
        tvSpmc.setText(data.getGoods_name());
        tvSpgg.setText(data.getGood_jinghan());
        tvSpyy.setText(data.getLoss_reason());
        tvBssj.setText(data.getLoss_time());
        tvBz.setText(data.getLoss_remarks());
        // add_time is formatted through DateUtils.timedate before display; the other fields are
        // shown as received.
        tvTjsj.setText(DateUtils.timedate(data.getAdd_time()));
        tvBssl.setText(data.getLoss_number());
        // loss_pic is a single string that DataUtils.splitString turns into the list the adapter
        // displays.
        mAdapter.setNewData(DataUtils.splitString(data.getLoss_pic()));
    }
}
