/*
 * Shows a two-column grid of goods from the "goods/merGoodsLists" endpoint below a fixed header
 * image, with pull-to-refresh and paged load-more. Refresh and load-more each adjust page and
 * isRefresh, then call initdata after a delay. The response callback reads isRefresh when the
 * response arrives and passes the list to setData, or calls setDataFail on error. Tapping an item
 * opens ActivitySPXQ with its goods_index.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.zalsatra.members.adapter.XPSSLBAdapter;
import com.zalsatra.members.bean.ApiXPSSLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityXPSS extends ActivityBase {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    View view;
    private XPSSLBAdapter mAdapter;
    /**
     * Zero-based page number sent with each request; refresh resets it to 0 and each load-more
     * adds 1.
     */
    int page = 0;
    int PAGE_SIZE = 20;
    /**
     * Shared between the triggers and the callbacks: true means the next result replaces the list,
     * false means it is appended.
     */
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdzq);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        rxTitle.setTitle("新品上市");
        view = LinearLayout.inflate(mContext, R.layout.layout_img, null);
        ((ImageView)view.findViewById(R.id.iv_img)).setBackgroundResource(R.mipmap.icon_xpss);
        mSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#0C051A"));
        initAdapter();
        // Posting to the layout delays the first request until the view is attached, so the
        // refresh spinner shows while it runs.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();

            }
        });
    }

    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("goods/merGoodsLists"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean data, int key) {
                        ApiXPSSLB apiXPSSLB = JSON.parseObject(data.getData(), ApiXPSSLB.class);
                        List<ApiXPSSLB.ListBean> list = apiXPSSLB.getList();
                        setData(isRefresh, list);

                    }

                    @Override
                    public void myError(Call call, Exception e, int key) {
                        setDataFail(isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new XPSSLBAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during a refresh so that reaching the end of the list
                // cannot start a request for another page at the same time.
                page = 0;
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 1000);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; setDataFail undoes it when the request fails.
                page++;
                isRefresh = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata();
                    }
                }, 500);
            }
        });
        mAdapter.addHeaderView(view);
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        //点击，进入详情页
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ApiXPSSLB.ListBean item = (ApiXPSSLB.ListBean) adapter.getItem(position);
                    Intent toIntent = new Intent(mContext, ActivitySPXQ.class);
                    toIntent.putExtra("goods_index", item.getGoods_index());
                    startActivity(toIntent );
                }
            }
        });
    }


    private void setData(boolean isRefresh, List<ApiXPSSLB.ListBean> data) {
        // Null data is treated as an empty page.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {//true,刷新 false加载更多
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
            if (size > 0) {
                mAdapter.setEnableLoadMore(true);
            } else {
                // An empty first page shows an empty view, and tapping it retries the request with
                // the current page.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A page shorter than PAGE_SIZE (20) ends paging, and loadMoreEnd receives isRefresh, so a
        // short first page passes true. Example: 20 items call loadMoreComplete and paging
        // continues; 7 items stop further loads.
        if (size < PAGE_SIZE) {
            //the end data
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            // a full page was returned
            mAdapter.loadMoreComplete();
        }
    }

    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {//true,刷新 false加载更多
            // A failed refresh re-enables load-more and shows the retry empty view.
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            // Rolls back the increment made by the load-more listener, so a retry asks for the
            // same page: if page 3 fails, page drops to 2 and the next load-more requests 3 again.
            page--;
            mAdapter.loadMoreFail();
        }
    }

}
