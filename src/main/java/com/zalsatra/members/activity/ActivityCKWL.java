/*
 * Shows express tracking for one shipment: it reads a courier company, a tracking number and an
 * order index from the launching intent, posts them to the searchExpress endpoint, and fills two
 * header text views and a vertical list from the parsed reply. The request goes out only from
 * onCreate, so the screen holds one result for its lifetime, and a failed request leaves the list
 * and headers untouched.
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
import com.zalsatra.members.adapter.WLAdapter;
import com.zalsatra.members.bean.ApiCKWL;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityCKWL extends ActivityBase {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private WLAdapter mAdapter;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_gncyr)
    TextView tvGncyr;
    /**
     * Courier company, tracking number and order index, each taken from an intent extra and null
     * when that extra is absent.
     */
    String kdgs;
    String kddh;
    String order_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckwl);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        kdgs = (String) getIntent().getStringExtra("kdgs");
        kddh = (String) getIntent().getStringExtra("kddh");
        //关键参数
        order_index = (String) getIntent().getStringExtra("order_index");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new WLAdapter();
        mRecyclerView.setAdapter(mAdapter);


        // The request is skipped only when all three values are empty; any one present is enough,
        // and each missing one is sent as an empty string rather than null.
        if (RxDataTool.isEmpty(kdgs) && RxDataTool.isEmpty(kddh) && RxDataTool.isEmpty(order_index)) {
            RxToast.info("参数为空");
        } else {
            OkHttpUtils.post().url(Cofig.url("searchExpress"))
                    .addParams("token", MovieUtils.gettk())
                    .addParams("device", MovieUtils.getDevice())
                    .addParams("express_number", kddh == null ? "" : kddh)
                    .addParams("express_company", kdgs == null ? "" : kdgs)
                    .addParams("order_index", order_index == null ? "" : order_index)
                    .build().execute(new MyCallBack3(mContext, false, true) {
                @Override
                protected void myResponse(BaseBean data, int id) {
                    ApiCKWL apiCKWL = JSON.parseObject(data.getData(), ApiCKWL.class);
                    ApiCKWL.ResultBean result = apiCKWL.getResult();
                    List<ApiCKWL.ResultBean.ListBean> list = result.getList();
                    // The order number and carrier headers are set before the list check, so they
                    // show even when the tracking list is empty.
                    tvDdbh.setText("订单编号：" + result.getNumber());
                    tvGncyr.setText("国内承运人：" + result.getExpName());

                    if (RxDataTool.isEmpty(list)) {
                        RxToast.info("信息为空");
                    } else {
                        // setNewData replaces whatever the adapter held with this reply's entries.
                        mAdapter.setNewData(list);
                    }
                }

                @Override
                public void myError(Call call, Exception e, int id) {

                }
            });
        }


    }
}
