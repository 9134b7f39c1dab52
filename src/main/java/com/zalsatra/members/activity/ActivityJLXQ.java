package com.zalsatra.members.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.adapter.IMGAdapter;
import com.vondear.rxui.view.RxTitle;

/**
 * Detail screen. Only a horizontal image list is set up here, and the bound text views are not
 * filled in this class.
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

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the images scroll side by side. The adapter starts with no
        // data.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new IMGAdapter();
        recyclerView.setAdapter(mAdapter);
    }
}
