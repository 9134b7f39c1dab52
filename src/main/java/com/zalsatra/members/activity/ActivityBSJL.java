/*
 * Shows the records from getLossList in a RecyclerView through BSJLAdapter. The list is fetched
 * once in onCreate with the token and device from MovieUtils. An empty result shows an empty-state
 * view instead of rows. Tapping a row hands that record, serialized to JSON, to ActivityJLXQ in
 * the "data" extra.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.BSJLAdapter;
import com.zalsatra.members.bean.ApiPSJL;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

//补损记录
public class ActivityBSJL extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BSJLAdapter bsjlAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsjl);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // The adapter is attached before initdata runs, so the reply always has an adapter to
        // fill.
        bsjlAdapter = new BSJLAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(bsjlAdapter);
        // A record opens the detail screen.
        bsjlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is turned back into a JSON string with fastjson, so the detail screen
                // has to parse the "data" string to get the fields.
                startActivity(new Intent(mContext, ActivityJLXQ.class)
                        .putExtra("data", JSON.toJSONString(bsjlAdapter.getItem(position))));
            }
        });
        initdata();
    }

    private void initdata() {
        OkHttpUtils.post()
                .url(Cofig.url("getLossList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // Parses the data field into ApiPSJL objects. A non-empty list replaces
                        // the adapter contents. An empty list leaves them unchanged and installs
                        // DataView's empty view with an empty message.
                        List<ApiPSJL> listdata = JSON.parseArray(bean.getData(), ApiPSJL.class);
                        if (listdata.size() != 0) {
                            bsjlAdapter.setNewData(listdata);
                        } else {
                            bsjlAdapter.setEmptyView(DataView.Empty(mContext, ""));
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }
}
