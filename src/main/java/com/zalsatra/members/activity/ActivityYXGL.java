/*
 * Lists a merchant's activities page by page from "merchantActivityList", with pull-to-refresh and
 * load-more. Two fields are shared state: page and isRefresh. Pulling to refresh resets page to 0
 * and sets isRefresh; loading more increments page and clears it. Both schedule initdata after a
 * delay, and its callback passes the current isRefresh to setData or setDataFail. Tapping an item
 * opens a detail screen chosen by its activity type and passes the activity id.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.YXGLAdapter;
import com.zalsatra.members.bean.ApiHDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityYXGL extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private YXGLAdapter mAdapter;
    /**
     * Sent as the page parameter. A failed load-more decrements it again, so the next attempt asks
     * for the same page.
     */
    int page = 0;
    /**
     * A response with fewer items than this is treated as the last page.
     */
    int PAGE_SIZE = 20;
    /**
     * Read when the response arrives, not when the request is made, so it must not change while a
     * request is in flight.
     */
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxgl);
        ButterKnife.bind(this);

        rxTitle.setLeftFinish(mContext);
        initAdapter();

        // Queued on the refresh layout's message queue rather than run inline, so the spinner is
        // shown and the first page with page 0 is loaded.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                initdata();
            }
        });
    }

    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("merchantActivityList")).addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("page", String.valueOf(page))
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean baseBean, int id) {
                // A null list is handled by setData as an empty page.
                List<ApiHDLB.ListBean> list = JSON.parseObject(baseBean.getData(), ApiHDLB.class).getList();
                setData(isRefresh, list);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                setDataFail(isRefresh);

            }
        });
    }

    private void initAdapter() {
        mAdapter = new YXGLAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isRefresh = true;
                // Load-more is turned off during a refresh so it cannot change page and isRefresh
                // before this request returns. setData (on a non-empty page) or setDataFail turns
                // it back on.
                mAdapter.setEnableLoadMore(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //请求网络数据
                        initdata();
                    }
                }, 1000);
            }
        });
        //加载更多监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, for example from 0 to 1 for the second page;
                // setDataFail undoes this if the request fails.
                page++;
                isRefresh = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //请求网络数据
                        initdata();
                    }
                }, 500);
            }
        });
        //把适配器绑定在RecyclerView上
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiHDLB.ListBean item = (ApiHDLB.ListBean) adapter.getItem(position);
                // Matches the type as a string. Types "1" to "4" each open their own screen with
                // the activity id, and any other value does nothing. Each launch is skipped when
                // NoDoubleClickUtils reports a repeated click.
                switch (item.getActivity_type()) {
                    case "1":
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            //红包赠券
                            Intent intent = new Intent(mContext, ActivityHBC.class);
                            intent.putExtra("activity_id", item.getMerchant_activity_id());
                            startActivity(intent);
                        }
                        break;
                    case "2":
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            //满减活动
                            Intent intent = new Intent(mContext, ActivityMJHD.class);
                            intent.putExtra("activity_id", item.getMerchant_activity_id());
                            startActivity(intent);
                        }
                        break;
                    case "3":
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            //满赠活动
                            Intent intent = new Intent(mContext, ActivityMZHD.class);
                            intent.putExtra("activity_id", item.getMerchant_activity_id());
                            startActivity(intent);
                        }
                        break;
                    case "4":
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            //首单优惠
                            Intent intent = new Intent(mContext, ActivitySDYH.class);
                            intent.putExtra("activity_id", item.getMerchant_activity_id());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * On refresh, a non-empty page replaces the adapter data and re-enables load-more, while an
     * empty page shows an empty view with a retry. On load-more, non-empty data is appended.
     * Either way, the page size decides whether more pages are offered. For example, a refresh
     * returning 20 items ends with loadMoreComplete, 7 items ends with loadMoreEnd(true), and an
     * empty load-more page ends with loadMoreEnd(false).
     */
    private void setData(boolean isRefresh, List<ApiHDLB.ListBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {
                Logger.d("是下拉刷新");
                mAdapter.setNewData(data);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                // The retry calls initdata with the current page and isRefresh, which after a
                // refresh are 0 and true.
                mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                    @Override
                    public void onClick() {
                        initdata();
                    }
                }));
            }
            // Stops the spinner in both the empty and non-empty refresh cases.
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                Logger.d("是上拉加载");
                mAdapter.addData(data);
            }
        }
        // Passing isRefresh lets the adapter end a short first page differently from a short later
        // page.
        if (size < PAGE_SIZE) {
            Logger.d("不够一页就不显示没有更多数据布局");
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            Logger.d("显示更多数据布局");
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * On refresh failure, stops the spinner, re-enables load-more and shows the retry view. On
     * load-more failure, it rolls page back and marks the load-more footer as failed.
     */
    private void setDataFail(boolean isRefresh) {
        if (isRefresh) {
            Logger.d("首次进入和下拉刷新时数据加载错误显示错误布局");
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEmptyView(DataView.Empty(mContext, new DataView.MyOnClickListener() {
                @Override
                public void onClick() {
                    initdata();
                }
            }));
        } else {
            Logger.d("显示加载异常布局");
            // Undoes the increment from onLoadMoreRequested, so page again names the last page
            // that loaded.
            page--;
            mAdapter.loadMoreFail();
        }
    }

}
