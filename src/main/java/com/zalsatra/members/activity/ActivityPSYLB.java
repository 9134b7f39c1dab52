/*
 * Lists a merchant's delivery staff from the distributionList endpoint and lets the user delete
 * one, open one for editing, or add one through ActivityPSYSZ. The list loads once, in onCreate;
 * ActivityPSYSZ refreshes it by finishing the instance held in the static field and starting a new
 * one. Deleting posts editDistribution with type 1 and drops the row locally only once the request
 * succeeds.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.PSYLBAdapter;
import com.zalsatra.members.bean.ApiPSYLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.TestBean;
import com.zalsatra.members.dialog.SureETDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityPSYLB extends ActivityBase {
    /**
     * Latest live instance, read by ActivityPSYSZ after a save; onDestroy clears it.
     */
    public static ActivityPSYLB instance;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    List<ApiPSYLB.ListBean> listBeans;
    private PSYLBAdapter mAdapter;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    SureETDialog sureETDialog;
    List<TestBean> list = new ArrayList<>();
    boolean flog = true;
    String psylbType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spfl);
        ButterKnife.bind(this);
        instance = this;
        psylbType = getIntent().getStringExtra("psylb");
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("配送员列表");
        tvAdd.setText("添加配送员");
        sureETDialog = new SureETDialog(mContext);
        mAdapter = new PSYLBAdapter();
        // Pull-to-refresh is off, so the only reload is a new instance running initdata.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's id is stored in the field before the switch, so both branches
                // use it.
                ApiPSYLB.ListBean listBean = (ApiPSYLB.ListBean) adapter.getItem(position);
                distribution_id = listBean.getDistribution_id();
                switch (view.getId()) {
                    case R.id.tv_delete:


                        // The adapter position is passed along so the same row can be removed once
                        // the server confirms.
                        delete(position,distribution_id);


                        break;
                    case R.id.tv_flmc:

                        // Passing the id makes ActivityPSYSZ update this staff member instead of
                        // creating one.
                        Intent intent = new Intent(mContext, ActivityPSYSZ.class);
                        intent.putExtra("name",listBean.getDistribution_name());
                        intent.putExtra("phone",listBean.getDistribution_phone());
                        intent.putExtra("distribution_id",distribution_id);
                        startActivity(intent);
                        break;
                }
            }
        });
        initdata();


    }

    @Override
    protected void onDestroy() {
        // Clears the static only while it still points here, so a newer instance started by
        // ActivityPSYSZ is not wiped by this one's later destroy.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initdata() {
        // merchant_id comes from the stored merchant info; the response data string is parsed into
        // ApiPSYLB and its list replaces the adapter contents.
        OkHttpUtils
                .post()
                .url(Cofig.url("distributionList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .build()
                .execute(new MyCallBack3(mContext, false,true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        ApiPSYLB apiPSYLB = JSON.parseObject(bean.getData(), ApiPSYLB.class);
                        listBeans = apiPSYLB.getList();
                        mAdapter.setNewData(listBeans);

                    }
                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }
                });
    }


    String distribution_id = "";

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // Starts the editor with no extras, which sends it down its add path.
        startActivity(new Intent(mContext,ActivityPSYSZ.class));
    }


    /**
     * 删除配送员
     */
    public void delete(int position, String distribution_id) {
        // Same endpoint that ActivityPSYSZ.edit uses, with type "1" here for delete against "0"
        // there for edit.
        OkHttpUtils
                .post()
                .url(Cofig.url("editDistribution"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("distribution_id", distribution_id)
                .addParams("type", "1")
                .build()
                .execute(new MyCallBack3(mContext, true,true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {

                        // Removes only the local row; the list is not fetched again.
                        mAdapter.remove(position);


                    }
                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }
                });
    }


}
