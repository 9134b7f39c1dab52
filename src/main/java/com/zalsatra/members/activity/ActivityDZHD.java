/*
 * Loads the goods of one category from "goods/goodsZone" and shows them as an expandable
 * two-column grid, with each group heading spanning the full width above its goods. onCreate reads
 * category_id and requests data once the layout is posted. Pull-to-refresh repeats the request
 * after a one-second delay. Each response rebuilds the adapter, header image and layout manager
 * from scratch and expands every group, so nothing from the previous response is kept. Every
 * request asks for page "0".
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.DZHDExpandableItemAdapter;
import com.zalsatra.members.bean.ApiHDZQLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.Level0Item;
import com.zalsatra.members.bean.Level1Item;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.mylibrary.adapter.base.entity.MultiItemEntity;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityDZHD extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DZHDExpandableItemAdapter adapter;
    /**
     * Overwritten in onCreate by the intent extra, which is null if the caller did not supply it.
     */
    String category_id ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzzq);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        category_id=getIntent().getStringExtra("category_id");
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // The spinner is cleared before the request rather than when the response arrives,
                // so it does not stay visible while data loads.
                mSwipeRefreshLayout.setRefreshing(false);
                initdata();
            }
        });
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // adapter stays null until the first successful response, because only the
                // response callback creates it.
                if (adapter != null) {
                    adapter.setEnableLoadMore(false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is turned off when the delay ends, again before the request
                        // rather than after its result.
                        mSwipeRefreshLayout.setRefreshing(false);
                        initdata();
                    }
                }, 1000);
            }
        });

    }

    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("goods/goodsZone"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("category_id", category_id)
                .addParams("page", "0")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int requestId) {
                        ApiHDZQLB apiHDZQLB = JSON.parseObject(bean.getData(), ApiHDZQLB.class);
                        List<ApiHDZQLB.ListBean> listBeans = apiHDZQLB.getList();


                        // Each ListBean becomes a Level0Item heading, and its Sort2 goods become
                        // Level1Item children. For example, a category with 3 goods adds one
                        // heading and, once expanded, 3 child cells.
                        List mList = new ArrayList<MultiItemEntity>();
                        for (int i = 0; i < listBeans.size(); i++) {
                            Level0Item level0Item = new Level0Item(listBeans.get(i).getName());
                            List<ApiHDZQLB.ListBean.Sort2Bean> listBean = listBeans.get(i).getSort2();

                            // Each child gets the goods name, cost, icon and index from the
                            // matching Sort2Bean.
                            for (int j = 0; j < listBean.size(); j++) {
                                level0Item.addSubItem(new Level1Item(listBean.get(j).getGoods_name(),
                                        listBean.get(j).getGoods_cost(), listBean.get(j).getGoods_icon(),
                                        listBean.get(j).getGoods_index()));

                            }
                            mList.add(level0Item);
                        }

                        // A new adapter on every response also replaces the one whose load-more
                        // was disabled in onRefresh.
                        adapter = new DZHDExpandableItemAdapter(mList);
                        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                        // With a span count of 2, headings and the header image take both columns,
                        // while Level1Item cells (view type 1) sit two per row.
                        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // level-1 items take one column, everything else the full row
                                return adapter.getItemViewType(position) != 1 ? manager.getSpanCount() : 1;
                            }
                        });

                        adapter.removeAllHeaderView();
                        // The header is a single image row inflated from layout_img and filled
                        // with the icon_dzzq drawable.
                        View view =  LinearLayout.inflate(mContext, R.layout.layout_img, null);
                        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
                        iv_img.setBackgroundResource(R.mipmap.icon_dzzq);
                        adapter.addHeaderView(view);

                        mRecyclerView.setAdapter(adapter);
                        mRecyclerView.setLayoutManager(manager);
                        // Every group starts expanded, so all goods cells show without tapping a
                        // heading.
                        adapter.expandAll();

                    }

                    @Override
                    public void myError(Call call, Exception e, int requestId) {

                    }
                });
    }


}
